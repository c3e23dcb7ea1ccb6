// Stand-in for the engine's AnimatedSprite (obfuscated org.andengine.c.e.a_2): a TiledSprite stepping through its tiles over time.
package org.andengine.c.e;

public class a_2 extends f {
    public boolean aF;
    private long[] durations;
    private boolean loop;
    private int frame;
    private float frameElapsedMs;
    private AnimationListener listener;

    public a_2(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
    }

    public void b(long[] frameDurationsMs, AnimationListener l) {
        start(frameDurationsMs, false, l);
    }

    public void animate(long frameDurationMs) {
        long[] d = new long[Math.max(1, ac())];
        java.util.Arrays.fill(d, frameDurationMs);
        start(d, true, null);
    }

    private void start(long[] d, boolean looping, AnimationListener l) {
        durations = d;
        loop = looping;
        listener = l;
        frame = 0;
        frameElapsedMs = 0;
        aM = 0;
        aF = d != null && d.length > 0;
    }

    @Override
    public void onUpdate(float dt) {
        if (aF && durations != null) {
            frameElapsedMs += dt * 1000;
            for (int guard = 0; guard < 10000 && frameElapsedMs >= durations[frame]; guard++) {
                frameElapsedMs -= durations[frame];
                if (frame + 1 < durations.length) {
                    frame++;
                } else if (loop) {
                    frame = 0;
                } else {
                    aF = false;
                    if (listener != null) {
                        // Only the end is reported; AndEngine's IAnimationListener also hears the
                        // start, each frame change and each loop's end.
                        listener.onAnimationFinished(this);
                    }
                    break;
                }
                aM = frame;
            }
        }
        super.onUpdate(dt);
    }
}
