// Stand-in for the engine's ScaleMenuItemDecorator (obfuscated org.andengine.c.c.b.b.a.b): wraps an item, scales it while selected.
package org.andengine.c.c.b.b.a;

import org.andengine.c.c.b.b.a_2;

public class b extends org.andengine.c.a_2 implements a_2 {
    private final a_2 item;

    public b(a_2 item) {
        this.item = item;
        if (item instanceof org.andengine.c.a_2 entity) {
            entity.b(B() / 2, D() / 2);
        }
        c(item);
    }

    @Override
    public float B() {
        return item instanceof org.andengine.c.a_2 entity ? entity.B() : 0;
    }

    @Override
    public float D() {
        return item instanceof org.andengine.c.a_2 entity ? entity.D() : 0;
    }

    @Override
    public int b() {
        return item.b();
    }

    @Override
    public boolean contains(float sceneX, float sceneY) {
        return item.contains(sceneX, sceneY);
    }

    @Override
    public float[] toLocal(float sceneX, float sceneY) {
        return item.toLocal(sceneX, sceneY);
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 ev, float localX, float localY) {
        return item.a(ev, localX, localY);
    }

    @Override
    public void onSelected() {
        if (item instanceof org.andengine.c.a_2 entity) {
            // Scale is fixed at 1.2 selected and 1 unselected here; AndEngine's
            // ScaleMenuItemDecorator takes both as constructor arguments.
            entity.g(1.2f);
        }
        item.onSelected();
    }

    @Override
    public void onUnselected() {
        if (item instanceof org.andengine.c.a_2 entity) {
            entity.g(1);
        }
        item.onUnselected();
    }
}
