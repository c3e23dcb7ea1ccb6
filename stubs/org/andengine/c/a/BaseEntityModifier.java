// Stand-in for the engine's BaseEntityModifier (never named by the game): timing, listener calls, apply(entity, fraction).
package org.andengine.c.a;

public abstract class BaseEntityModifier implements h {
    private final float duration;
    private final h.a_2 listener;
    private float elapsed;
    private boolean started;
    private boolean finished;

    protected BaseEntityModifier(float duration, h.a_2 listener) {
        this.duration = duration;
        this.listener = listener;
    }

    @Override
    public float onUpdate(float dt, org.andengine.c.a_2 entity) {
        if (finished) {
            return 0;
        }
        if (!started) {
            started = true;
            if (listener != null) {
                listener.a(entity);
            }
        }
        float remaining = duration - elapsed;
        float used;
        if (dt >= remaining) {
            used = Math.max(0, remaining);
            elapsed = duration;
        } else {
            used = dt;
            elapsed += dt;
        }
        apply(entity, duration <= 0 ? 1 : elapsed / duration);
        if (elapsed >= duration) {
            finished = true;
            if (listener != null) {
                listener.a(this, entity);
            }
        }
        return used;
    }

    protected abstract void apply(org.andengine.c.a_2 entity, float fraction);

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public float getDuration() {
        return duration;
    }

    @Override
    public void reset() {
        elapsed = 0;
        started = false;
        finished = false;
    }
}
