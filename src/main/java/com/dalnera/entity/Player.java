/*
 * Holds the player's dynamic body and the flags that other code reads. dead and levelFinished make
 * the HUD controls ignore input, power-ups raise powerLevel up to 2, and lives starts at 3.
 */
package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/** The player: a dynamic body that the HUD's controls move. powerLevel 0 is small, 2 the most powered. */
public class Player extends org.andengine.c.e.a_2 {
    public Body body;
    public boolean dead;
    public boolean levelFinished;
    public int powerLevel;
    public int lives = 3;

    public Player(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        super(x, y, region, vbom);
        body = org.andengine.d.a.a.d.createBody(physicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
    }

    public void stopMovement() {
        // Only horizontal motion stops; the vertical velocity is kept, so a falling player keeps
        // falling.
        body.setLinearVelocity(0.0f, body.getLinearVelocity().b);
        aF = false;
    }
}
