// Stand-in for the engine's MenuScene (obfuscated org.andengine.c.c.b.a_2): a Scene of menu items reporting clicks to a listener.
package org.andengine.c.c.b;

public class a_2 extends org.andengine.c.c.e {
    public MenuAnimator d = new MenuAnimator();
    public a_3 c;
    final org.andengine.b.a.b menuCamera;
    private org.andengine.c.c.b.b.a_2 selected;

    public interface a_3 {
        boolean a(org.andengine.c.c.b.b.a_2 item);
    }

    public a_2(org.andengine.b.a.b camera) {
        this.menuCamera = camera;
    }

    public void a(org.andengine.c.c.b.b.a_2 item) {
        c(item);
        a((org.andengine.c.c.d) item);
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 ev) {
        boolean handled = super.a(ev);
        if (!handled && selected != null) {
            selected.onUnselected();
            selected = null;
        }
        return handled;
    }

    @Override
    protected boolean onAreaTouched(org.andengine.c.c.d area, org.andengine.e.b.a_2 ev, float localX, float localY) {
        if (!(area instanceof org.andengine.c.c.b.b.a_2 item)) {
            return super.onAreaTouched(area, ev, localX, localY);
        }
        if (ev.e() || ev.g()) {
            if (selected != null && selected != item) {
                selected.onUnselected();
            }
            selected = item;
            item.onSelected();
        } else if (ev.f()) {
            item.onUnselected();
            selected = null;
            if (c != null) {
                // The listener gets only the item here; AndEngine's click listener also receives
                // the menu scene and the local touch point.
                return c.a(item);
            }
        } else {
            item.onUnselected();
            selected = null;
        }
        return true;
    }
}
