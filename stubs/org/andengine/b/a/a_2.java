// Stand-in for the engine's BoundCamera (obfuscated org.andengine.b.a.a_2): a Camera whose centre is kept inside bounds.
package org.andengine.b.a;

public class a_2 extends b {
    private boolean boundsEnabled;
    private float boundsXMin;
    private float boundsXMax;
    private float boundsYMax;

    public a_2(float xMin, float yMin, float width, float height) {
        super(xMin, yMin, width, height);
    }

    /**
     * Setting bounds also enables them here; AndEngine's BoundCamera needs setBoundsEnabled(true)
     * before it clamps.
     */
    public void a(float xMin, float xMax, float yMax) {
        boundsXMin = xMin;
        boundsXMax = xMax;
        boundsYMax = yMax;
        boundsEnabled = true;
    }

    @Override
    public void a(float cx, float cy) {
        if (boundsEnabled) {
            cx = clamp(cx, boundsXMin, boundsXMax, getWidth());
            cy = clamp(cy, 0, boundsYMax, getHeight());
        }
        super.a(cx, cy);
    }

    private static float clamp(float c, float min, float max, float size) {
        if (max - min <= size) {
            return (min + max) / 2;
        }
        return Math.max(min + size / 2, Math.min(max - size / 2, c));
    }
}
