// Stand-in for the engine's TiledSprite (obfuscated org.andengine.c.e.f): a Sprite showing one tile (aM) of a tiled region.
package org.andengine.c.e;

public class f extends e {
    public int aM;

    public f(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
    }

    public int ac() {
        return getTextureRegion() instanceof org.andengine.opengl.c.c.c tiled ? tiled.getTileCount() : 1;
    }
}
