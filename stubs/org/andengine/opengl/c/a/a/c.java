// Stand-in for the engine's BuildableBitmapTextureAtlas (obfuscated org.andengine.opengl.c.a.a.c): packs its regions when built; no GL.
package org.andengine.opengl.c.a.a;

import java.util.List;
import org.andengine.opengl.c.Texture;
import org.andengine.opengl.c.TextureManager;
import org.andengine.opengl.c.c.TextureRegion;
import org.andengine.opengl.c.f;

public class c extends Texture {
    private int[][] placed = new int[0][];

    public c(TextureManager tm, int w, int h, f options) {
        super(tm, w, h, options);
    }

    /** build: packs every region with the builder; throws when they don't fit. */
    public void a(org.andengine.opengl.c.a.b.a.a_2 builder) throws org.andengine.opengl.c.a.b.a.b.a_2 {
        List<TextureRegion> regions = getRegions();
        int[][] sizes = new int[regions.size()][];
        String[] names = new String[regions.size()];
        for (int k = 0; k < sizes.length; k++) {
            TextureRegion r = regions.get(k);
            sizes[k] = new int[] {r.getImageWidth(), r.getImageHeight()};
            names[k] = r.getFile();
        }
        placed = builder.pack(getWidth(), getHeight(), sizes, names);
    }

    @Override
    public void clearRegions() {
        super.clearRegions();
        placed = new int[0][];
    }
}
