// Stand-in for the engine's Sound (obfuscated org.andengine.a.c): an opened sound asset; play counts kept, nothing is heard.
package org.andengine.a.c;

public class Sound {
    private final SoundManager manager;
    private final String file;
    private int playCount;
    private boolean released;

    public Sound(SoundManager manager, String file) {
        this.manager = manager;
        this.file = file;
    }

    /** play */
    public synchronized void e() {
        // This throws IllegalStateException, where AndEngine throws SoundReleasedException.
        if (released) throw new IllegalStateException("Sound already released: " + file);
        playCount++;
    }

    public synchronized int getPlayCount() {
        return playCount;
    }

    public synchronized void release() {
        released = true;
    }

    public float getVolume() {
        return manager == null ? 1f : manager.getMasterVolume();
    }

    public String getFile() {
        return file;
    }
}
