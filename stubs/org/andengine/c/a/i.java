// Stand-in for the engine's LoopEntityModifier (obfuscated org.andengine.c.a.i): repeats a modifier forever.
package org.andengine.c.a;

public class i implements h {
    private final h modifier;

    public i(h m) {
        this.modifier = m;
    }

    @Override
    public float onUpdate(float dt, org.andengine.c.a_2 entity) {
        float used = 0;
        while (true) {
            used += modifier.onUpdate(dt - used, entity);
            if (!modifier.isFinished()) {
                break;
            }
            modifier.reset();
            if (used >= dt || modifier.getDuration() <= 0) {
                break;
            }
        }
        return dt;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public float getDuration() {
        return Float.POSITIVE_INFINITY;
    }

    @Override
    public void reset() {
        modifier.reset();
    }
}
