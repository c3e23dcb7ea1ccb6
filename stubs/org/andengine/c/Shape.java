// Stand-in for the engine's Shape (never named by the game): a sized Entity that can be touched, collide and be culled.
package org.andengine.c;

public abstract class Shape extends a_2 implements org.andengine.c.c.d {
    private float width;
    private float height;

    public Shape(float x, float y, float w, float h, org.andengine.opengl.d.e vbom) {
        super(x, y);
        this.width = w;
        this.height = h;
    }

    @Override
    public float B() {
        return width;
    }

    @Override
    public float D() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean a(b_2 other) {
        if (!(other instanceof a_2 o)) {
            return false;
        }
        // This compares axis-aligned scene boxes that ignore rotation, unlike AndEngine, which
        // tests the shapes' transformed corners.
        float[] m = sceneBox(this);
        float[] t = sceneBox(o);
        return m[0] <= t[2] && m[2] >= t[0] && m[1] <= t[3] && m[3] >= t[1];
    }

    public boolean a(org.andengine.b.a.b camera) {
        float[] m = sceneBox(this);
        float cx = camera.getXMin();
        float cy = camera.getYMin();
        return m[2] < cx || m[0] > cx + camera.getWidth() || m[3] < cy || m[1] > cy + camera.getHeight();
    }

    public boolean a(org.andengine.e.b.a_2 ev, float localX, float localY) {
        return false;
    }

    public boolean contains(float sceneX, float sceneY) {
        for (b_2 e = this; e != null; e = e.getParent()) {
            if (e instanceof a_2 entity && !entity.isVisible()) {
                return false;
            }
        }
        float[] l = toLocal(sceneX, sceneY);
        return l[0] >= 0 && l[0] <= B() && l[1] >= 0 && l[1] <= D();
    }

    // {minX, minY, maxX, maxY} of the entity's box in scene coordinates.
    private static float[] sceneBox(a_2 e) {
        float[] p = e.toScene(0, 0);
        float[] q = e.toScene(e.B(), e.D());
        return new float[] {Math.min(p[0], q[0]), Math.min(p[1], q[1]), Math.max(p[0], q[0]), Math.max(p[1], q[1])};
    }
}
