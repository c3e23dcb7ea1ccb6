// Stand-in for the engine's TimerHandler (obfuscated org.andengine.b.b.b.b): fires its callback after a delay, optionally repeating.
package org.andengine.b.b.b;

import org.andengine.b.b.IUpdateHandler;

public class b implements IUpdateHandler {
    private final float seconds;
    private final boolean autoReset;
    private final a_2 callback;
    private float elapsed;
    private boolean fired;

    public b(float seconds, a_2 callback) {
        this(seconds, false, callback);
    }

    public b(float seconds, boolean autoReset, a_2 callback) {
        this.seconds = seconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (autoReset) {
            elapsed += secondsElapsed;
            if (seconds <= 0) {
                elapsed = 0;
                callback.a(this);
                return;
            }
            while (elapsed >= seconds) {
                elapsed -= seconds;
                callback.a(this);
            }
        } else if (!fired) {
            elapsed += secondsElapsed;
            if (elapsed >= seconds) {
                fired = true;
                callback.a(this);
            }
        }
    }

    @Override
    public void reset() {
        elapsed = 0;
        fired = false;
    }
}
