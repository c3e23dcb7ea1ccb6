// Stand-in for the engine's ITouchArea (obfuscated org.andengine.c.c.d): something a Scene can hit-test and send touches to.
package org.andengine.c.c;

public interface d {
    boolean contains(float sceneX, float sceneY);

    float[] toLocal(float sceneX, float sceneY);

    boolean a(org.andengine.e.b.a_2 ev, float localX, float localY);
}
