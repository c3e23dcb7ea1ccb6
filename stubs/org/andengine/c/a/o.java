// Stand-in for the engine's ScaleModifier (obfuscated org.andengine.c.a.o): scales an entity between two values.
package org.andengine.c.a;

public class o extends BaseEntityModifier {
    private final float from;
    private final float to;
    private final p.b endListener;

    public o(float d, float from, float to) {
        this(d, from, to, null);
    }

    public o(float d, float from, float to, p.b listener) {
        super(d, null);
        this.from = from;
        this.to = to;
        this.endListener = listener;
    }

    @Override
    public float onUpdate(float dt, org.andengine.c.a_2 entity) {
        boolean wasFinished = isFinished();
        float used = super.onUpdate(dt, entity);
        if (!wasFinished && isFinished() && endListener != null) {
            // Passes null where AndEngine's ScaleModifier passes itself, and no start call matches
            // onModifierStarted.
            endListener.a(null, entity);
        }
        return used;
    }

    @Override
    protected void apply(org.andengine.c.a_2 entity, float fraction) {
        entity.g(from + (to - from) * fraction);
    }
}
