// Stand-in for the engine's IEntity (obfuscated org.andengine.c.b_2): a node of the entity tree.
package org.andengine.c;

public interface b_2 {
    float z();

    float A();

    b_2 getParent();

    void onUpdate(float dt);
}
