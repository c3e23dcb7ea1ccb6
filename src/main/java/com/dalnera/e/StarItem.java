/*
 * A pickup whose only effect is adding 500 through hud.addScore. It has no body, so it stays where
 * it rose.
 */
package com.dalnera.e;

final class StarItem extends PickupItem {

    StarItem(BlockPickupHandler block, float x, float y, org.andengine.opengl.c.c.TextureRegion region, org.andengine.opengl.d.e vbom) {
        super(block, x, y, region, vbom);
    }

    @Override
    void collect(GameHud hud) {
        hud.addScore(500);
    }
}
