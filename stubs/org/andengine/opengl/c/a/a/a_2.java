// Stand-in for the engine's BitmapTextureAtlas (obfuscated org.andengine.opengl.c.a.a.a_2): a plain atlas; no GL.
package org.andengine.opengl.c.a.a;

import org.andengine.opengl.c.Texture;
import org.andengine.opengl.c.TextureManager;
import org.andengine.opengl.c.f;

/**
 * Creates no GL texture and uploads no bitmap, unlike the engine's atlas.
 */
public class a_2 extends Texture {
    public a_2(TextureManager tm, int w, int h, f options) {
        super(tm, w, h, options);
    }
}
