// Stand-in for the engine's MenuScene animator (never named by the game): lays the menu items out in a centred column.
package org.andengine.c.c.b;

import java.util.ArrayList;
import java.util.List;

public class MenuAnimator {
    public MenuAnimator() {
    }

    public void a(a_2 menu) {
        List<org.andengine.c.c.b.b.a_2> items = new ArrayList<>();
        for (org.andengine.c.b_2 child : menu.getChildren()) {
            if (child instanceof org.andengine.c.c.b.b.a_2 item) {
                items.add(item);
            }
        }
        float cx = menu.menuCamera == null ? 0 : menu.menuCamera.m();
        float cy = menu.menuCamera == null ? 0 : menu.menuCamera.n();
        float total = 0;
        for (org.andengine.c.c.b.b.a_2 item : items) {
            total += height(item);
        }
        float top = cy + total / 2;
        for (org.andengine.c.c.b.b.a_2 item : items) {
            float h = height(item);
            item.b(cx, top - h / 2);
            top -= h;
        }
    }

    private static float height(org.andengine.c.c.b.b.a_2 item) {
        return item instanceof org.andengine.c.a_2 entity ? entity.D() : 0;
    }
}
