// Stand-in for the engine's HUD (obfuscated org.andengine.b.a.a.a_2): a Scene drawn and touched in camera-relative coordinates.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {
    public a_2() {
    }
}
