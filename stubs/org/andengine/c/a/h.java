// Stand-in for the engine's IEntityModifier (obfuscated org.andengine.c.a.h): a modifier applied to an Entity each frame.
package org.andengine.c.a;

public interface h extends org.andengine.g.g.g {
    float onUpdate(float dt, org.andengine.c.a_2 entity);

    interface a_2 {
        void a(Object item);

        void a(org.andengine.g.g.g modifier, Object item);
    }
}
