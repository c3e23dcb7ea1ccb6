// Stand-in for the engine's Music (obfuscated org.andengine.a.b.a_2): an opened music asset; playing/paused state kept, nothing is heard.
package org.andengine.a.b;

public class a_2 {
    private final MusicManager manager;
    private final String file;
    private boolean playing;
    private boolean looping;
    private boolean released;
    private int playCount;

    public a_2(MusicManager manager, String file) {
        this.manager = manager;
        this.file = file;
    }

    /** play */
    public synchronized void e() {
        checkNotReleased();
        if (!playing) {
            playing = true;
            playCount++;
        }
    }

    /** pause */
    public synchronized void f() {
        checkNotReleased();
        playing = false;
    }

    /** resume (plays) */
    public synchronized void g() {
        checkNotReleased();
        playing = true;
    }

    /** isPlaying */
    public synchronized boolean k() {
        return playing;
    }

    /** rewind to the start (stops) */
    public synchronized void l() {
        // This only stops playback, where AndEngine's rewind seeks to the start without stopping.
        checkNotReleased();
        playing = false;
    }

    public synchronized void setLooping(boolean looping) {
        this.looping = looping;
    }

    public float getVolume() {
        return manager == null ? 1f : manager.getMasterVolume();
    }

    public synchronized void release() {
        playing = false;
        released = true;
    }

    public synchronized boolean isReleased() {
        return released;
    }

    public synchronized int getPlayCount() {
        return playCount;
    }

    public String getFile() {
        return file;
    }

    private void checkNotReleased() {
        // This throws IllegalStateException, where AndEngine throws MusicReleasedException.
        if (released) throw new IllegalStateException("Music already released: " + file);
    }
}
