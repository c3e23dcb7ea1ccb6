// Stand-in for the engine's TextureManager (obfuscated org.andengine.opengl.c): tracks which textures are loaded; no GL.
package org.andengine.opengl.c;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
    private final List<Texture> loaded = new ArrayList<>();

    public synchronized void load(Texture t) {
        if (!loaded.contains(t)) loaded.add(t);
    }

    public synchronized void unload(Texture t) {
        loaded.remove(t);
    }

    public synchronized boolean isLoaded(Texture t) {
        return loaded.contains(t);
    }

    public synchronized int getLoadedCount() {
        return loaded.size();
    }
}
