// Stand-in for the engine's Camera (obfuscated org.andengine.b.a.b): the visible world rectangle, with HUD and chase entity.
package org.andengine.b.a;

public class b {
    public org.andengine.b.a.a.a_2 o;
    public org.andengine.c.b_2 p;
    private float xMin;
    private float yMin;
    private final float width;
    private final float height;

    public b(float xMin, float yMin, float width, float height) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.width = width;
        this.height = height;
    }

    public float m() {
        return xMin + width / 2;
    }

    public float n() {
        return yMin + height / 2;
    }

    public void a(float cx, float cy) {
        xMin = cx - width / 2;
        yMin = cy - height / 2;
    }

    public void a(org.andengine.b.a.a.a_2 hud) {
        o = hud;
    }

    public float getXMin() {
        return xMin;
    }

    public float getYMin() {
        return yMin;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void onUpdate(float dt) {
        // Only a chase target that is an a_2 is followed, where AndEngine follows the scene centre
        // of any IEntity.
        if (p instanceof org.andengine.c.a_2 chased) {
            a(chased.getSceneX(), chased.getSceneY());
        }
        if (o != null) {
            o.onUpdate(dt);
        }
    }
}
