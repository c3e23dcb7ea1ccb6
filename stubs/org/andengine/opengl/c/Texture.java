// Stand-in for the engine's Texture base class (obfuscated org.andengine.opengl.c): size, options, regions and loaded state; no GL.
package org.andengine.opengl.c;

import java.util.ArrayList;
import java.util.List;
import org.andengine.opengl.c.c.TextureRegion;

public abstract class Texture {
    private final TextureManager manager;
    private final int width;
    private final int height;
    private final f options;
    private final List<TextureRegion> regions = new ArrayList<>();

    public Texture(TextureManager tm, int w, int h, f options) {
        if (w <= 0 || h <= 0) throw new IllegalArgumentException("Texture size must be positive: " + w + "x" + h);
        this.manager = tm;
        this.width = w;
        this.height = h;
        this.options = options;
    }

    /** load: marks this texture loaded in its manager. */
    public void f() {
        // Counts as loaded at once; AndEngine only queues it, and isLoaded turns true after the GL
        // thread uploads it.
        if (manager != null) manager.load(this);
    }

    public void unload() {
        if (manager != null) manager.unload(this);
    }

    public boolean isLoaded() {
        return manager != null && manager.isLoaded(this);
    }

    public List<TextureRegion> getRegions() {
        return regions;
    }

    public void clearRegions() {
        regions.clear();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
