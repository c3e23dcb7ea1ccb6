// Stand-in for libgdx's Vector2 (com.badlogic.gdx.math, as the obfuscated build names its fields): a = x, b = y.
package com.badlogic.gdx.math;

public class Vector2 {
    public float a;
    public float b;

    public Vector2(float x, float y) {
        this.a = x;
        this.b = y;
    }
}
