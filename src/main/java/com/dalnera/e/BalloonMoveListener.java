/*
 * Reaches the player through the block's hud, so the block's level must still be running when the
 * rise ends. The start callback stays empty.
 */
package com.dalnera.e;

/** At the end of the balloon's rise the balloon goes and the player gets a life. */
final class BalloonMoveListener implements org.andengine.c.a.h.a_2 {
    final BlockPickupHandler block;
    final org.andengine.c.e.e balloon;

    BalloonMoveListener(BlockPickupHandler block, org.andengine.c.e.e balloon) {
        this.block = block;
        this.balloon = balloon;
    }

    @Override
    public final void a(Object item) {
    }

    @Override
    public final void a(org.andengine.g.g.g modifier, Object item) {
        balloon.detachSelf();
        block.hud.player.lives += 1;
    }
}
