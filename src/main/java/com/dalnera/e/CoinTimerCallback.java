/*
 * Sets the hud's blockHitAllowed back to true one tick after a coin. GameHud also reopens it
 * whenever the player stands on the ground.
 */
package com.dalnera.e;

/** 0.1 s after a coin the next hidden block may be hit. */
final class CoinTimerCallback implements org.andengine.b.b.b.a_2 {
    final BlockPickupHandler block;

    CoinTimerCallback(BlockPickupHandler block) {
        this.block = block;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler) {
        block.hud.blockHitAllowed = true;
    }
}
