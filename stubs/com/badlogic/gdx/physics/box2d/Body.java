// Stand-in for Box2D's Body (com.badlogic.gdx.physics.box2d): a body tied to one engine entity, moved by the stand-in PhysicsWorld.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class Body {
    private final org.andengine.c.a_2 entity;
    private final BodyDef.BodyType type;
    private final FixtureDef fixtureDef;
    private float vx;
    private float vy;
    private boolean active = true;
    private boolean onGround;

    public Body(org.andengine.c.a_2 entity, BodyDef.BodyType type, FixtureDef fixtureDef) {
        this.entity = entity;
        this.type = type;
        this.fixtureDef = fixtureDef;
    }

    /** A copy of the velocity (changing it does not change the body). */
    public Vector2 getLinearVelocity() {
        return new Vector2(vx, vy);
    }

    public void setLinearVelocity(float vx, float vy) {
        this.vx = vx;
        this.vy = vy;
    }

    public void setActive(boolean active) {
        // Only stores the flag, where Box2D also takes an inactive body out of stepping and
        // collisions.
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public BodyDef.BodyType getType() {
        return type;
    }

    public boolean isOnGround() {
        return onGround;
    }

    /** Set by the PhysicsWorld each step. */
    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public org.andengine.c.a_2 getEntity() {
        return entity;
    }

    public FixtureDef getFixtureDef() {
        return fixtureDef;
    }
}
