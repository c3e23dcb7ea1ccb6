/*
 * A power-up that rises like the other pickups and, once its rise is done, gets a dynamic body
 * sliding right at 100. Collecting it raises powerLevel by one, capped at 2, and destroys that
 * body if it exists.
 */
package com.dalnera.e;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/** The first power-up: once risen it gets a body and slides off the block. */
final class MushroomItem extends PickupItem {
    private final org.andengine.d.a.a.e physicsWorld;
    private final FixtureDef fixtureDef;
    private com.badlogic.gdx.physics.box2d.Body body;

    MushroomItem(BlockPickupHandler block, float x, float y, org.andengine.opengl.c.c.TextureRegion region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        super(block, x, y, region, vbom);
        this.physicsWorld = physicsWorld;
        this.fixtureDef = fixtureDef;
    }

    @Override
    void collect(GameHud hud) {
        // Capped at 2: 0 becomes 1, 1 becomes 2, 2 stays 2.
        hud.player.powerLevel = Math.min(2, hud.player.powerLevel + 1);
        // In the frame the rise ends, the modifier count reaches 0 only inside super.onUpdate,
        // after the check below. A touch in that frame therefore collects the item before any body
        // exists.
        if (body != null) {
            physicsWorld.destroyBody(body);
        }
    }

    @Override
    public void onUpdate(float dt) {
        // The body is created once, in the first frame that starts with no modifier left.
        if (body == null && getEntityModifierCount() == 0) {
            body = org.andengine.d.a.a.d.createBody(physicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
            body.setLinearVelocity(100.0f, 0.0f);
        }
        super.onUpdate(dt);
    }
}
