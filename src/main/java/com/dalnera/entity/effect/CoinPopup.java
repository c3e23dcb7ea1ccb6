/*
 * Spawned when a hidden block gives a coin. It plays frames at 100 ms each and runs a 0.5 s
 * modifier built from y and y + 60. The first update with no modifier left detaches it, so it
 * lasts about half a second.
 */
package com.dalnera.entity.effect;

/** The coin that springs out of a hidden block: it spins, rises and is gone. */
public class CoinPopup extends org.andengine.c.e.a_2 {

    public CoinPopup(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
        animate(100L);
        a(new org.andengine.c.a.l(0.5f, y, y + 60.0f));
    }

    @Override
    public void onUpdate(float dt) {
        super.onUpdate(dt);
        if (getEntityModifierCount() == 0) {
            detachSelf();
        }
    }
}
