// Stand-in for the engine's SoundManager (obfuscated org.andengine.a.c): keeps the master volume; no playback device.
package org.andengine.a.c;

public class SoundManager {
    private volatile float masterVolume = 1f;

    /** setMasterVolume */
    public void a(float volume) {
        // No managed sound is told of the change here, unlike AndEngine.
        masterVolume = Math.max(0f, Math.min(1f, volume));
    }

    public float getMasterVolume() {
        return masterVolume;
    }
}
