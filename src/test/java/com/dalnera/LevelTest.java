/*
 * Base class for tests that play a level. playLevel goes from the main menu through the level
 * select into a level and waits out the count-down. The helpers find buttons by the texture region
 * they draw, so tests tap them by their art. After each test, the state that outlives the activity
 * is put back.
 */
package com.dalnera;

import android.view.MotionEvent;

import com.dalnera.core.GameContext;
import com.dalnera.e.GameHud;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;

/** A level reached as a player reaches it, and the buttons of its screens found by their art. */
public abstract class LevelTest extends GameTest {

    /** What lives as long as the process (GameContext, the Play Games client) is put back for the next test. */
    @After
    public void forgetProcessState() {
        // These live longer than the activity, so without this a test would see the previous
        // test's achievements, leaderboards, rating flag and congrats message.
        GameContext.googleApiClient.disconnect();
        com.google.android.gms.games.Games.Achievements.clear();
        com.google.android.gms.games.Games.Leaderboards.clear();
        game.rateDismissed = false;
        game.showCongrats = false;
        game.congratsMessage = null;
    }

    /** Main menu Play, the level select's level button at this scene point, then the count-down. */
    protected GameHud playLevel(float x, float y) {
        tap(600, 130);
        run(1);
        tap(x, y);
        // Four seconds cover the change to the level and its count-down.
        run(4);
        return (GameHud) shown();
    }

    protected GameHud playLevel1() {
        // Level 1 is world 0, place 0, which is (300, 590).
        return playLevel(300, 590);
    }

    /** The back key, as GameActivity hands it to the shown scene. */
    protected void backKey() {
        activity.onBackPressed();
        run(0.5f);
    }

    /** Holds the HUD's right arrow (the one not flipped) until the player reaches the finish, then waits for the results. */
    protected void walkToTheFinish(GameHud hud) {
        org.andengine.c.e.c right = null;
        // Of the arrow150Region buttons under game.camera.o, the unflipped one is kept;
        // isFlippedHorizontal() is what tells the two arrows apart.
        for (org.andengine.c.e.c b : buttons(game.camera.o, game.arrow150Region)) {
            if (!b.isFlippedHorizontal()) {
                right = b;
            }
        }
        // Only the press is sent, so the arrow stays held until the release below.
        touch(MotionEvent.ACTION_DOWN, right.getSceneX(), right.getSceneY());
        // At most 60 half-second steps, 30 s of game time, so a level that never completes still
        // ends the loop.
        for (int i = 0; i < 60 && !hud.levelCompleted; i++) {
            run(0.5f);
        }
        touch(MotionEvent.ACTION_UP, right.getSceneX(), right.getSceneY());
        // 1.5 s lets the results screen appear after the release.
        run(1.5f);
    }

    protected void tap(org.andengine.c.a_2 entity) {
        // Taps the entity's scene position, which must lie inside the camera's view.
        tap(entity.getSceneX(), entity.getSceneY());
    }

    /** Every button under an entity drawn with this region, in tree order. */
    protected static List<org.andengine.c.e.c> buttons(org.andengine.c.a_2 root, Object region) {
        List<org.andengine.c.e.c> out = new ArrayList<org.andengine.c.e.c>();
        for (org.andengine.c.b_2 child : root.getChildren()) {
            // Regions are compared by identity, so the button must draw exactly this region
            // object.
            if (child instanceof org.andengine.c.e.c && ((org.andengine.c.e.c) child).getTextureRegion() == region) {
                out.add((org.andengine.c.e.c) child);
            }
            // Recurses into every child, so nested buttons come after their parent in depth-first
            // order.
            out.addAll(buttons((org.andengine.c.a_2) child, region));
        }
        return out;
    }

    protected static org.andengine.c.e.c button(org.andengine.c.a_2 root, Object region) {
        // With no match, get(0) throws IndexOutOfBoundsException, and the test fails at the
        // lookup.
        return buttons(root, region).get(0);
    }

    /** The first entity of this type under an entity. */
    protected static <T> T find(org.andengine.c.a_2 root, Class<T> type) {
        for (org.andengine.c.b_2 child : root.getChildren()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            // Depth-first: a match deeper under an earlier child wins over a later sibling. The
            // result is null when nothing matches.
            T found = find((org.andengine.c.a_2) child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
