// Stand-in for the engine's MusicManager (obfuscated org.andengine.a.b): keeps the master volume; no playback device.
package org.andengine.a.b;

public class MusicManager {
    private volatile float masterVolume = 1f;

    /** setMasterVolume */
    public void a(float volume) {
        // No managed music is told of the change here, unlike AndEngine.
        masterVolume = Math.max(0f, Math.min(1f, volume));
    }

    public float getMasterVolume() {
        return masterVolume;
    }
}
