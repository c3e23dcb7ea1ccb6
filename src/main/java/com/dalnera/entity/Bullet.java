/*
 * A player shot with a kinematic body, which moves only by its set velocity and ignores gravity
 * and impacts. destroy switches the body off and then detaches the sprite.
 */
package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/** A shot of the player; a boss it hits destroys it. */
public class Bullet extends org.andengine.c.e.e {
    public Body body;

    public Bullet(float x, float y, org.andengine.opengl.c.c.TextureRegion region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        super(x, y, region, vbom);
        body = org.andengine.d.a.a.d.createBody(physicsWorld, this, BodyDef.BodyType.KinematicBody, fixtureDef);
    }

    public void destroy() {
        // Deactivated first, so the body stops colliding once the sprite is gone.
        body.setActive(false);
        detachSelf();
    }
}
