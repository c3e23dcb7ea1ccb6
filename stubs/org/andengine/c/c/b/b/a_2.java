// Stand-in for the engine's IMenuItem (obfuscated org.andengine.c.c.b.b.a_2): a touchable entity with an id.
package org.andengine.c.c.b.b;

public interface a_2 extends org.andengine.c.b_2, org.andengine.c.c.d {
    int b();

    void b(float x, float y);

    void onSelected();

    void onUnselected();
}
