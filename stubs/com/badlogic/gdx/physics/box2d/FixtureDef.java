// Stand-in for Box2D's FixtureDef (com.badlogic.gdx.physics.box2d): plain fixture settings.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    public float density;
    public float restitution;
    public float friction = 0.2f;
    public boolean isSensor;
    public short categoryBits = 0x0001;
    public short maskBits = -1;
}
