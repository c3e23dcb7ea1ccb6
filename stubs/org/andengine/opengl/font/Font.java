// Stand-in for the engine's Font (never named by the game): just a size.
package org.andengine.opengl.font;

public class Font {
    private final org.andengine.opengl.c.TextureManager textureManager;
    private final float size;
    private boolean loaded;

    public Font(org.andengine.opengl.c.TextureManager tm, float size) {
        this.textureManager = tm;
        this.size = size;
    }

    public float getSize() {
        return size;
    }

    public void load() {
        loaded = true;
    }

    public void unload() {
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
