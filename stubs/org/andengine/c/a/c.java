// Stand-in for the engine's DelayModifier (obfuscated org.andengine.c.a.c): waits, then calls its listener.
package org.andengine.c.a;

public class c extends BaseEntityModifier {
    public c(float d) {
        super(d, null);
    }

    public c(float d, h.a_2 listener) {
        super(d, listener);
    }

    @Override
    protected void apply(org.andengine.c.a_2 entity, float fraction) {
    }
}
