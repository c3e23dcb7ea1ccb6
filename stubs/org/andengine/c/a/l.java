// Stand-in for the engine's MoveYModifier (obfuscated org.andengine.c.a.l): moves an entity's y between two values.
package org.andengine.c.a;

public class l extends BaseEntityModifier {
    private final float fromY;
    private final float toY;

    public l(float d, float fromY, float toY) {
        this(d, fromY, toY, null);
    }

    public l(float d, float fromY, float toY, h.a_2 listener) {
        super(d, listener);
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void apply(org.andengine.c.a_2 entity, float fraction) {
        entity.c(fromY + (toY - fromY) * fraction);
    }
}
