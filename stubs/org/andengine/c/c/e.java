// Stand-in for the engine's Scene (obfuscated org.andengine.c.c.e): entity tree root with touch areas and child scenes.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.a_2 {
    public boolean aK = true;
    public boolean aL = false;
    public List<d> q = new ArrayList<>();
    private e childScene;
    private e parentScene;
    private boolean childModalDraw;
    private boolean childModalUpdate;
    private boolean childModalTouch;
    private d boundArea;

    public e() {
    }

    public void a(d area) {
        q.add(area);
    }

    public boolean unregisterTouchArea(d area) {
        if (boundArea == area) {
            boundArea = null;
        }
        return q.remove(area);
    }

    public void a(e child) {
        a(child, false, false, false);
    }

    public void a(e child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
        if (childScene != null && childScene != child) {
            childScene.parentScene = null;
        }
        childScene = child;
        childModalDraw = modalDraw;
        childModalUpdate = modalUpdate;
        childModalTouch = modalTouch;
        if (child != null) {
            child.parentScene = this;
        }
    }

    public void o() {
        if (childScene != null) {
            childScene.parentScene = null;
        }
        childScene = null;
    }

    public e getChildScene() {
        return childScene;
    }

    public e getParentScene() {
        return parentScene;
    }

    public boolean a(org.andengine.e.b.a_2 ev) {
        e child = childScene;
        if (child != null) {
            boolean modal = childModalTouch;
            if (child.a(ev) || modal) {
                return true;
            }
        }
        float x = ev.a();
        float y = ev.b();
        if (aL && boundArea != null && !ev.e()) {
            d bound = boundArea;
            if (!ev.g()) {
                boundArea = null;
            }
            float[] l = bound.toLocal(x, y);
            return onAreaTouched(bound, ev, l[0], l[1]);
        }
        List<d> areas = new ArrayList<>(q);
        for (int k = areas.size() - 1; k >= 0; k--) {
            d area = areas.get(k);
            if (area instanceof org.andengine.c.b_2 entity && entity.getParent() == null) {
                continue;
            }
            if (!area.contains(x, y)) {
                continue;
            }
            float[] l = area.toLocal(x, y);
            if (onAreaTouched(area, ev, l[0], l[1])) {
                if (aL && ev.e()) {
                    boundArea = area;
                }
                return true;
            }
        }
        // Unlike AndEngine's Scene, an event that no area handles is not passed on to an
        // OnSceneTouchListener here.
        return false;
    }

    protected boolean onAreaTouched(d area, org.andengine.e.b.a_2 ev, float localX, float localY) {
        return area.a(ev, localX, localY);
    }

    @Override
    public void onUpdate(float dt) {
        e child = childScene;
        if (child == null || !childModalUpdate) {
            super.onUpdate(dt);
        }
        if (child != null) {
            child.onUpdate(dt);
        }
    }

    @Override
    public void onDraw(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {
        e child = childScene;
        if (child == null || !childModalDraw) {
            // No background is drawn here; AndEngine's Scene draws its background before its
            // children.
            super.onDraw(glState, camera);
        }
        if (child != null) {
            child.onDraw(glState, camera);
        }
    }
}
