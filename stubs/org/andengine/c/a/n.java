// Stand-in for the engine's RotationByModifier (obfuscated org.andengine.c.a.n): turns an entity by a number of degrees.
package org.andengine.c.a;

public class n extends BaseEntityModifier {
    private final float delta;
    private float appliedFraction;

    public n(float d, float deltaDegrees) {
        super(d, null);
        this.delta = deltaDegrees;
    }

    @Override
    protected void apply(org.andengine.c.a_2 entity, float fraction) {
        entity.setRotation(entity.getRotation() + delta * (fraction - appliedFraction));
        appliedFraction = fraction;
    }

    @Override
    public void reset() {
        super.reset();
        appliedFraction = 0;
    }
}
