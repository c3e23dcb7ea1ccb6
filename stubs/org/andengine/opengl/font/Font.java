// Stand-in for the engine's Font (never named by the game): no glyph texture here, just a size.
package org.andengine.opengl.font;

public class Font {
    private final float size;

    /**
     * The texture manager argument is ignored.
     */
    public Font(org.andengine.opengl.c.TextureManager tm, float size) {
        this.size = size;
    }

    public float getSize() {
        return size;
    }
}
