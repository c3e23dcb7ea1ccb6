/*
 * Gives every level block a static Box2D body made from its sprite, inactive from construction so
 * the player passes through. Subclasses decide in checkHit when a hidden block is found; makeSolid
 * then switches the body on.
 */
package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/** A block of the level with a static body, inactive (passable) until the block is found. */
public abstract class Block extends org.andengine.c.e.a_2 {
    public Body body;

    public Block(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        super(x, y, region, vbom);
        body = org.andengine.d.a.a.d.createBody(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
        // An inactive Box2D body takes no part in collisions.
        body.setActive(false);
    }

    /** Checked every frame while the block is hidden. */
    public abstract void checkHit();

    /** A found block that is kept out of the block grid: it stays a solid block where it is. */
    public void makeSolid() {
        body.setActive(true);
    }
}
