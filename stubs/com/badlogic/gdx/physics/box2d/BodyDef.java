// Stand-in for Box2D's BodyDef (com.badlogic.gdx.physics.box2d): only its body type enum.
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
    public enum BodyType { StaticBody, KinematicBody, DynamicBody }
}
