// Stand-in for the engine's Sprite (obfuscated org.andengine.c.e.e): a Shape showing a texture region.
package org.andengine.c.e;

public class e extends org.andengine.c.Shape {
    private final org.andengine.opengl.c.c.TextureRegion region;
    private boolean flippedHorizontal;

    public e(float x, float y, org.andengine.opengl.c.c.TextureRegion region, org.andengine.opengl.d.e vbom) {
        this(x, y, region == null ? 0 : region.getWidth(), region == null ? 0 : region.getHeight(), region, vbom);
    }

    public e(float x, float y, float w, float h, org.andengine.opengl.c.c.TextureRegion region, org.andengine.opengl.d.e vbom) {
        super(x, y, w, h, vbom);
        this.region = region;
    }

    protected void b(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {
    }

    @Override
    public void onDraw(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {
        if (!isVisible()) {
            return;
        }
        b(glState, camera);
        super.onDraw(glState, camera);
    }

    /**
     * Only the flag is stored here; AndEngine's Sprite also mirrors the texture coordinates when
     * flipped.
     */
    public void d(boolean flipped) {
        flippedHorizontal = flipped;
    }

    public boolean isFlippedHorizontal() {
        return flippedHorizontal;
    }

    public org.andengine.opengl.c.c.TextureRegion getTextureRegion() {
        return region;
    }
}
