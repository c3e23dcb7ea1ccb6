// Stand-in for the engine's TouchEvent (obfuscated org.andengine.e.b.a_2): an action and a point in scene coordinates.
package org.andengine.e.b;

public class a_2 {
    public static final int ACTION_DOWN = 0;
    public static final int ACTION_UP = 1;
    public static final int ACTION_MOVE = 2;
    public static final int ACTION_CANCEL = 3;
    public static final int ACTION_OUTSIDE = 4;
    private final int action;
    private final float x;
    private final float y;

    /**
     * Carries no pointer id or MotionEvent, unlike AndEngine's TouchEvent, so multi-touch cannot
     * be told apart.
     */
    public a_2(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public boolean e() {
        return action == ACTION_DOWN;
    }

    public boolean f() {
        return action == ACTION_UP;
    }

    public boolean g() {
        return action == ACTION_MOVE;
    }

    public boolean h() {
        return action == ACTION_CANCEL;
    }

    public boolean i() {
        return action == ACTION_OUTSIDE;
    }

    public float a() {
        return x;
    }

    public float b() {
        return y;
    }

    public int getAction() {
        return action;
    }
}
