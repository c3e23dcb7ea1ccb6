/*
 * Base class for the Robolectric game tests. Each test builds GameActivity, takes the GameContext
 * and lets one second of engine time pass. Game time advances only when run idles the main looper,
 * so a test must run after any input to see its effect. tap checks that a scene point is on
 * screen, shifts it into the camera's view and sends a press and a release through touch. touch
 * scales view coordinates to the render view's pixels and flips y.
 */
package com.dalnera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.core.GameContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts GameActivity under Robolectric and plays it as a player would: game time, taps, the back key. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected GameActivity activity;
    protected GameContext game;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        game = GameContext.getInstance();
        // The first second lets the opening scene appear before a test taps.
        run(1);
    }

    /** Lets the engine run this many seconds of game time. */
    protected void run(float seconds) {
        // Seconds become milliseconds, truncated: 0.05 gives 50 ms and 1.5 gives 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected org.andengine.c.c.e shown() {
        return activity.n.o;
    }

    /** A press and a release at a point of the scene, as a finger on the screen. */
    protected void tap(float sceneX, float sceneY) {
        org.andengine.b.a.b camera = activity.n.getCamera();
        // Fails the test instead of tapping outside the view. For example, with XMin 1200 and
        // width 1200, x must lie between 1200 and 2400.
        assertTrue("off the screen", camera.getXMin() <= sceneX && sceneX <= camera.getXMin() + camera.getWidth()
                && camera.getYMin() <= sceneY && sceneY <= camera.getYMin() + camera.getHeight());
        touch(MotionEvent.ACTION_DOWN, sceneX - camera.getXMin(), sceneY - camera.getYMin());
        // 50 ms between press and release lets the engine handle the press first.
        run(0.05f);
        touch(MotionEvent.ACTION_UP, sceneX - camera.getXMin(), sceneY - camera.getYMin());
        run(0.05f);
    }

    /** A touch at a point of the camera's view (the HUD's coordinates). */
    protected void touch(int action, float viewX, float viewY) {
        View view = activity.getRenderView();
        org.andengine.b.a.b camera = activity.n.getCamera();
        // The view can report size 0; the camera's size is used then, which makes the scale 1.
        float w = view.getWidth() == 0 ? camera.getWidth() : view.getWidth();
        float h = view.getHeight() == 0 ? camera.getHeight() : view.getHeight();
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, viewX * w / camera.getWidth(),
                h - viewY * h / camera.getHeight(), 0);
        view.dispatchTouchEvent(ev);
        // Events from MotionEvent.obtain go back to the pool once they have been dispatched.
        ev.recycle();
    }

    /** Every text under an entity, in tree order. */
    protected static List<String> texts(org.andengine.c.a_2 root) {
        List<String> out = new ArrayList<String>();
        for (org.andengine.c.b_2 child : root.getChildren()) {
            if (child instanceof org.andengine.c.f.b_2) {
                out.add(((org.andengine.c.f.b_2) child).getText().toString());
            }
            // Recurses into every child, text or not, so nested texts come right after their
            // parent's (depth-first).
            out.addAll(texts((org.andengine.c.a_2) child));
        }
        return out;
    }
}
