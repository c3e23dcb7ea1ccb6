// Stand-in for the engine's Color (obfuscated org.andengine.g.a.c.a_2): RGBA floats with WHITE (a), BLACK (b_3), TRANSPARENT (i).
package org.andengine.g.a.c;

public class a_2 {
    public static final a_2 a = new a_2(1, 1, 1, 1);
    public static final a_2 b_3 = new a_2(0, 0, 0, 1);
    public static final a_2 i = new a_2(0, 0, 0, 0);
    /**
     * These are final here, while AndEngine's Color also has setters.
     */
    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;

    public a_2(float r, float g, float b, float a) {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }
}
