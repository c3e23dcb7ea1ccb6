/*
 * Base class of the pickups that come out of blocks. The constructor starts a 0.5 s modifier built
 * from y and y + D(). In each later update with no modifier left, a player hit calls the
 * subclass's collect with the block's hud and then detaches the item.
 */
package com.dalnera.e;

/** An item that rises out of its hidden block; once risen, the player touching it collects it. */
abstract class PickupItem extends org.andengine.c.e.e {
    final BlockPickupHandler block;

    PickupItem(BlockPickupHandler block, float x, float y, org.andengine.opengl.c.c.TextureRegion region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
        this.block = block;
        a(new org.andengine.c.a.l(0.5f, y, y + D()));
    }

    abstract void collect(GameHud hud);

    @Override
    public void onUpdate(float dt) {
        super.onUpdate(dt);
        // super.onUpdate runs first so this frame's modifier step counts. Requiring zero modifiers
        // makes the item uncollectable while it is still rising.
        if (getEntityModifierCount() == 0 && block.hud.player.a(this)) {
            collect(block.hud);
            detachSelf();
        }
    }
}
