/*
 * Collecting adds one to powerLevel, capped at 2, the same sum as the mushroom. It has no body, so
 * nothing slides and nothing needs destroying.
 */
package com.dalnera.e;

/** The next power-up for a player who is already powered (2 at most). */
final class UpgradeItem extends PickupItem {

    UpgradeItem(BlockPickupHandler block, float x, float y, org.andengine.opengl.c.c.TextureRegion region, org.andengine.opengl.d.e vbom) {
        super(block, x, y, region, vbom);
    }

    @Override
    void collect(GameHud hud) {
        hud.player.powerLevel = Math.min(2, hud.player.powerLevel + 1);
    }
}
