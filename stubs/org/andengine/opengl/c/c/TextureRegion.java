// Stand-in for the engine's TextureRegion (obfuscated org.andengine.opengl.c.c): one image placed on a texture atlas.
package org.andengine.opengl.c.c;

import org.andengine.opengl.c.Texture;

/**
 * Keeps no x, y on the texture and no texture coordinates, unlike the engine's region.
 */
public class TextureRegion {
    private final Texture texture;
    private final String file;
    private final int imageWidth;
    private final int imageHeight;

    public TextureRegion(Texture texture, String file, int imageWidth, int imageHeight) {
        this.texture = texture;
        this.file = file;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public float getWidth() {
        return imageWidth;
    }

    public float getHeight() {
        return imageHeight;
    }

    /** Size of the whole image on the atlas (for a tiled region: all tiles). */
    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public Texture getTexture() {
        return texture;
    }

    public String getFile() {
        return file;
    }
}
