// Stand-in for the engine's AlphaModifier (obfuscated org.andengine.c.a.a_2): fades alpha from one value to another.
package org.andengine.c.a;

public class a_2 extends BaseEntityModifier {
    private final float from;
    private final float to;

    public a_2(float d, float from, float to) {
        super(d, null);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void apply(org.andengine.c.a_2 entity, float fraction) {
        entity.h(from + (to - from) * fraction);
    }
}
