// Stand-in for the engine's TiledTextureRegion (obfuscated org.andengine.opengl.c.c.c): an image cut into cols x rows tiles.
package org.andengine.opengl.c.c;

import org.andengine.opengl.c.Texture;

/**
 * Has no current tile index, so getWidth and getHeight always give one tile's size; the engine's
 * region tracks a current tile.
 */
public class c extends TextureRegion {
    private final int tileCount;
    private final float tileWidth;
    private final float tileHeight;

    public c(Texture texture, String file, int imageWidth, int imageHeight, int cols, int rows) {
        super(texture, file, imageWidth, imageHeight);
        if (cols < 1 || rows < 1) throw new IllegalArgumentException("Bad tile grid " + cols + "x" + rows + " for " + file);
        this.tileCount = cols * rows;
        this.tileWidth = imageWidth / (float) cols;
        this.tileHeight = imageHeight / (float) rows;
    }

    public int getTileCount() {
        return tileCount;
    }

    /** One tile's height. */
    public float c() {
        return tileHeight;
    }

    public float getTileWidth() {
        return tileWidth;
    }

    @Override
    public float getWidth() {
        return tileWidth;
    }

    @Override
    public float getHeight() {
        return tileHeight;
    }
}
