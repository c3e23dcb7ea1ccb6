/*
 * Drives the level select as a player would, after writing progress straight into the levels and
 * billing preference files. putPoints writes completed-level entries. at finds an entity of
 * levelLayer from the grid position a level gets: 20 per world in five columns 150 apart, each
 * world 1200 wide. Tests then tap arrows, back, the reset dialog and level buttons. They check the
 * shown scene, the layer's x, selectedWorld and the aM of tiles and star sprites.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalnera.e.GameHud;
import com.dalnera.e.LevelSelectScene;
import com.dalnera.e.LoadingScene;
import com.dalnera.e.MainMenuScene;
import com.dalnera.results.PauseScene;

import java.util.Arrays;

import org.junit.Test;

/** The level select's pages, locks and stars, back, the reset dialog, and starting a level. */
public class LevelSelectTest extends GameTest {

    private LevelSelectScene openLevelSelect() {
        // The main menu's point (600, 130) opens the level select; one second covers the change.
        tap(600, 130);
        run(1);
        return (LevelSelectScene) shown();
    }

    private LevelSelectScene reopen() {
        // Going back to the menu and opening again rebuilds the screen, so it reads prefs written
        // since.
        activity.onBackPressed();
        run(1);
        return openLevelSelect();
    }

    private void putPoints(String key, int entries) {
        StringBuilder points = new StringBuilder();
        for (int i = 0; i < entries; i++) {
            // Entry i is "900 - 100i,3 - i % 3;", so three entries give "900,3;800,2;700,1;".
            points.append(900 - i * 100).append(',').append(3 - i % 3).append(';');
        }
        // commit writes at once, before the screen reads the file.
        activity.getSharedPreferences("levels", 0).edit().putString(key, points.toString()).commit();
    }

    /** What levelLayer holds at a level's place (dy below it), of that type (buttons: any subclass). */
    private static org.andengine.c.a_2 at(LevelSelectScene select, int level, float dy, Class<?> type) {
        // Level 30: world 1, place 9, so x = 300 + 4*150 + 1200 = 2100 and y = 590 - 150 = 440;
        // star sprites are found 50 lower, at 390.
        int world = (level - 1) / 20, place = (level - 1) % 20;
        float x = 300 + place % 5 * 150 + world * 1200, y = 590 - place / 5 * 150 - dy;
        for (org.andengine.c.b_2 child : select.levelLayer.getChildren()) {
            // Buttons match any subclass; other types must match the exact class, so a subclass at
            // the same point is not taken for the type asked.
            boolean kind = type == org.andengine.c.e.c.class ? type.isInstance(child) : child.getClass() == type;
            // Positions are compared with exact float equality, so entities must sit at exactly
            // these sums.
            if (kind && child.z() == x && child.A() == y) {
                return (org.andengine.c.a_2) child;
            }
        }
        return null;
    }

    private static int tile(LevelSelectScene select, int level) {
        return ((org.andengine.c.e.c) at(select, level, 0, org.andengine.c.e.c.class)).aM;
    }

    private static org.andengine.c.e.f stars(LevelSelectScene select, int level) {
        return (org.andengine.c.e.f) at(select, level, 50, org.andengine.c.e.f.class);
    }

    @Test
    public void pagesArrowsAndBackToTheMenu() {
        // Read before opening, so exactly one new ad request is expected from opening the screen.
        int ads = activity.adController.getRequestCount();
        LevelSelectScene select = openLevelSelect();
        assertEquals(ads + 1, activity.adController.getRequestCount());
        assertTrue(game.menuMusic.k());
        assertEquals(4, select.worldButtons.length);
        assertEquals(Arrays.asList("1 - 20", "1", "21 - 40", "41 - 60", "61 - 80"), texts(select));
        // The right arrow at (1120, 360) moves the layer one world, 1200, to the left; the left
        // arrow at (80, 360) moves it back.
        tap(1120, 360);
        assertEquals(-1200, select.levelLayer.z(), 0);
        tap(80, 360);
        assertEquals(0, select.levelLayer.z(), 0);
        // (120, 120) goes back to the main menu; the back key at the end must do the same.
        tap(120, 120);
        run(1);
        assertTrue(shown() instanceof MainMenuScene);
        assertTrue(activity.adController.isBannerVisible());
        openLevelSelect();
        activity.onBackPressed();
        run(1);
        assertTrue(shown() instanceof MainMenuScene);
    }

    @Test
    public void completedLevelsShowStarsAndOpenTheNext() {
        // Nine levels done in world 0; the first three entries carry star counts 3, 2 and 1, which
        // the tests read as star aM 2, 1 and 0.
        putPoints("points0", 9);
        LevelSelectScene select = openLevelSelect();
        assertEquals(2, stars(select, 1).aM);
        assertEquals(1, stars(select, 2).aM);
        assertEquals(0, stars(select, 3).aM);
        assertNull(stars(select, 10));
        assertNotNull(at(select, 10, 0, org.andengine.c.e.e.class));
        assertNotEquals(2, tile(select, 10));
        assertEquals(2, tile(select, 11));
        assertNull(at(select, 20, 0, org.andengine.c.e.e.class));
        // (300, 290) is level 11's place (place 10: x 300, y 590 - 2*150); tapping it leaves the
        // same screen shown.
        tap(300, 290);
        run(1);
        assertSame(select, shown());
    }

    @Test
    public void worldsUnlockAndTheScreenOpensOnTheWorldReached() {
        // With all 20 levels of world 0 done, the screen opens on world 1, at x -1200.
        putPoints("points0", 20);
        LevelSelectScene select = openLevelSelect();
        assertEquals(-1200, select.levelLayer.z(), 0);
        assertEquals(2, tile(select, 21));

        // World 1 is unlocked through the billing prefs and world 2 through the levels prefs.
        // selectedWorld 3 makes the screen open at -3600, and it returns to -1 once used.
        activity.getSharedPreferences("in_app_billing_prefs", 0).edit().putBoolean("world_unlocked1", true).commit();
        activity.getSharedPreferences("levels", 0).edit().putBoolean("world_unlocked2", true).commit();
        game.selectedWorld = 3;
        select = reopen();
        assertEquals(-3600, select.levelLayer.z(), 0);
        assertEquals(-1, game.selectedWorld);
        assertNotEquals(2, tile(select, 21));
        assertEquals(2, tile(select, 22));
        assertNotEquals(2, tile(select, 41));
        assertEquals(2, tile(select, 61));
    }

    @Test
    public void resetDialogClearsProgressOrClosesAndHoldsTheScreenUnderItWhileOpen() {
        putPoints("points0", 3);
        LevelSelectScene select = openLevelSelect();
        // (1160, 120) opens the reset dialog and (720, 200) confirms it. The levels file is empty
        // at once, and a second later a new level select is shown.
        tap(1160, 120);
        tap(720, 200);
        assertTrue(activity.getSharedPreferences("levels", 0).getAll().isEmpty());
        run(1);
        assertNotSame(select, shown());
        select = (LevelSelectScene) shown();
        assertNull(stars(select, 1));
        assertEquals(2, tile(select, 2));

        tap(1160, 120);
        PauseScene dialog = null;
        for (org.andengine.c.b_2 child : select.getChildren()) {
            if (child instanceof PauseScene) {
                dialog = (PauseScene) child;
            }
        }
        assertNotNull(dialog);
        assertEquals(game.screenHeight, dialog.D(), 0);
        // While the dialog is open, taps on level 1 and on the right arrow change nothing: the
        // same screen stays and the layer stays at 0.
        tap(300, 590);
        tap(1120, 360);
        run(1);
        assertSame(select, shown());
        assertEquals(0, select.levelLayer.z(), 0);
        // (480, 200) is the dialog's back; after 0.1 s the dialog has no parent.
        tap(480, 200);
        run(0.1f);
        assertNull(dialog.getParent());
        tap(720, 200); // where the closed dialog's restart stood
        run(1);
        assertSame(select, shown());
        tap(1160, 120); // opened again, its back closes it again
        tap(480, 200);
        run(0.1f);
        // With the dialog closed, the level 1 tap reaches the layer and starts the level.
        tap(300, 590);
        run(1);
        assertTrue(shown() instanceof GameHud);
    }

    @Test
    public void tappingAnOpenLevelShowsSplashThenTheLevel() {
        // World 0 is done, nine levels of world 1 are done and world 1 is unlocked. The screen
        // opens on world 1, so (900, 440) is layer point (2100, 440), level 30's place.
        putPoints("points0", 20);
        putPoints("points1", 9);
        activity.getSharedPreferences("in_app_billing_prefs", 0).edit().putBoolean("world_unlocked1", true).commit();
        openLevelSelect();
        tap(900, 440);
        // The loading scene shows straight after the tap, before any game time passes.
        assertTrue(shown() instanceof LoadingScene);
        assertEquals(1225, ((org.andengine.c.a_2) shown().getChild(0)).z(), 0);
        run(1);
        assertTrue(shown() instanceof GameHud);
        assertEquals(30, ((GameHud) shown()).levelNumber);
        assertNotNull(game.boss2WalkSound);
        assertEquals(7, game.backgroundType);
    }
}
