/*
 * A boss body starts moving left at 100. In each update it is sent back toward startX once it is
 * more than 200 away, so it paces between roughly startX - 200 and startX + 200. Each hit takes
 * one health. Reaching 0 marks it defeated, stops the body and starts the subclass's death
 * animation exactly once. Subclasses check contacts every frame and decide what follows defeat.
 */
package com.dalnera.entity.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.e.GameHud;
import com.dalnera.entity.Player;

/** A boss that walks back and forth around its start until its health is gone. */
public abstract class Boss extends org.andengine.c.e.a_2 {
    public Body body;
    public boolean defeated;
    private int health;
    private final float startX;

    public Boss(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, int health, Player player, GameHud ownerScene) {
        super(x, y, region, vbom);
        this.health = health;
        startX = x;
        body = org.andengine.d.a.a.d.createBody(physicsWorld, this, bodyType, fixtureDef);
        body.setLinearVelocity(-100.0f, 0.0f);
        animate(150L);
    }

    /** Checked every frame: the contact with the player and the player's bullets. */
    public abstract void checkCollisions();

    public abstract void onDefeated();

    public abstract void startDeathAnimation();

    public void hit() {
        // defeated blocks a second death animation. With health 3, hits take it to 2, 1 and then
        // 0, so the third hit defeats; health 0 or less at construction defeats on the first hit.
        if (!defeated && --health <= 0) {
            defeated = true;
            body.setLinearVelocity(0.0f, 0.0f);
            startDeathAnimation();
        }
    }

    public void setRemoved(boolean removed) {
        // The body's active flag follows the same value, so a removed boss no longer collides.
        b(!removed);
        body.setActive(!removed);
    }

    @Override
    public void onUpdate(float dt) {
        // Example: startX 500 and z() 701 is more than 200 to the right, so velocity becomes -100
        // (back left); at z() 299 it becomes +100. A defeated boss is never redirected.
        if (!defeated && Math.abs(z() - startX) > 200.0f) {
            body.setLinearVelocity(z() < startX ? 100.0f : -100.0f, 0.0f);
        }
        super.onUpdate(dt);
    }
}
