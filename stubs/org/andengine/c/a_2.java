// Stand-in for the engine's Entity (obfuscated org.andengine.c.a_2): position, scale, alpha, children, modifiers, update handlers.
package org.andengine.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.andengine.b.b.IUpdateHandler;

public class a_2 implements b_2 {
    private float x;
    private float y;
    private float scaleX = 1;
    private float scaleY = 1;
    private float alpha = 1;
    private float rotation;
    private boolean visible = true;
    private org.andengine.g.a.c.a_2 color = org.andengine.g.a.c.a_2.a;
    private b_2 parent;
    private final List<b_2> children = new ArrayList<>();
    private final List<org.andengine.c.a.h> modifiers = new ArrayList<>();
    private final List<IUpdateHandler> updateHandlers = new ArrayList<>();

    public a_2() {
    }

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float z() {
        return x;
    }

    public float A() {
        return y;
    }

    public void b(float x) {
        this.x = x;
    }

    public void c(float y) {
        this.y = y;
    }

    public void b(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float B() {
        return 0;
    }

    public float D() {
        return 0;
    }

    public void g(float s) {
        scaleX = s;
        scaleY = s;
    }

    public float I() {
        return scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void h(float a) {
        alpha = a;
    }

    public float getAlpha() {
        return alpha;
    }

    public void a(org.andengine.g.a.c.a_2 color) {
        this.color = color;
    }

    public org.andengine.g.a.c.a_2 getColor() {
        return color;
    }

    public void b(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getRotation() {
        return rotation;
    }

    public b_2 getParent() {
        return parent;
    }

    public void c(b_2 child) {
        if (child.getParent() != null) {
            throw new IllegalStateException("The entity already has a parent");
        }
        if (!(child instanceof a_2 entity)) {
            throw new IllegalArgumentException("Only engine entities can be attached");
        }
        entity.parent = this;
        children.add(child);
    }

    public boolean d(b_2 child) {
        if (!children.remove(child)) {
            return false;
        }
        if (child instanceof a_2 entity) {
            entity.parent = null;
        }
        return true;
    }

    public boolean detachSelf() {
        return parent instanceof a_2 p && p.d(this);
    }

    public int getChildCount() {
        return children.size();
    }

    public b_2 getChild(int index) {
        return children.get(index);
    }

    public List<b_2> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public void a(org.andengine.c.a.h modifier) {
        if (modifier != null) {
            modifiers.add(modifier);
        }
    }

    public void clearEntityModifiers() {
        modifiers.clear();
    }

    public int getEntityModifierCount() {
        return modifiers.size();
    }

    public void J() {
        modifiers.clear();
    }

    public void a(IUpdateHandler h) {
        if (h != null) {
            updateHandlers.add(h);
        }
    }

    public boolean unregisterUpdateHandler(IUpdateHandler h) {
        return updateHandlers.remove(h);
    }

    public void Q() {
        updateHandlers.clear();
    }

    /**
     * Children are not reset here, unlike AndEngine's reset, which resets each child too.
     */
    public void r() {
        visible = true;
        alpha = 1;
        scaleX = 1;
        scaleY = 1;
        rotation = 0;
        for (org.andengine.c.a.h m : modifiers) {
            m.reset();
        }
    }

    public float[] toScene(float localX, float localY) {
        return localToScene(localX, localY);
    }

    public float[] toLocal(float sceneX, float sceneY) {
        return sceneToLocal(sceneX, sceneY);
    }

    public float getSceneX() {
        return localToScene(B() / 2, D() / 2)[0];
    }

    public float getSceneY() {
        return localToScene(B() / 2, D() / 2)[1];
    }

    // Transforms walk the parent chain through these private helpers, so overriding toLocal/toScene is safe.
    private float[] localToScene(float lx, float ly) {
        // Rotation is ignored in both transforms here, unlike AndEngine, whose entity matrices
        // include rotation and skew.
        float px;
        float py;
        if (this instanceof org.andengine.c.c.e) {
            px = x + lx;
            py = y + ly;
        } else {
            px = x + (lx - B() / 2) * scaleX;
            py = y + (ly - D() / 2) * scaleY;
        }
        if (parent instanceof a_2 p) {
            return p.localToScene(px, py);
        }
        return new float[] {px, py};
    }

    private float[] sceneToLocal(float sx, float sy) {
        float[] p = parent instanceof a_2 pe ? pe.sceneToLocal(sx, sy) : new float[] {sx, sy};
        if (this instanceof org.andengine.c.c.e) {
            return new float[] {p[0] - x, p[1] - y};
        }
        return new float[] {(p[0] - x) / scaleX + B() / 2, (p[1] - y) / scaleY + D() / 2};
    }

    public void onUpdate(float dt) {
        for (IUpdateHandler h : new ArrayList<>(updateHandlers)) {
            if (updateHandlers.contains(h)) {
                h.onUpdate(dt);
            }
        }
        for (org.andengine.c.a.h m : new ArrayList<>(modifiers)) {
            if (!modifiers.contains(m)) {
                continue;
            }
            m.onUpdate(dt, this);
            if (m.isFinished()) {
                modifiers.remove(m);
            }
        }
        for (b_2 child : new ArrayList<>(children)) {
            child.onUpdate(dt);
        }
    }

    /**
     * Nothing is drawn and nothing is culled here, and only invisible subtrees are skipped, where
     * AndEngine renders each entity with OpenGL.
     */
    public void onDraw(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {
        if (!visible) {
            return;
        }
        for (b_2 child : new ArrayList<>(children)) {
            if (child instanceof a_2 entity) {
                entity.onDraw(glState, camera);
            }
        }
    }
}
