/*
 * Plays level 1 through LevelTest and checks the scenes laid over the HUD as its child scene: the
 * pause menu opened by the back key, the game-over scene after the clock runs out, and the
 * achievements and leaderboards buttons on both. Buttons are found by their texture region rather
 * than by fixed coordinates. The tests read the HUD's timeLeft and child scene directly. The last
 * test runs with the xlarge-land qualifier, where game.isTablet is set and the social buttons sit
 * left of the camera's view.
 */
package com.dalnera.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalnera.LevelTest;
import com.dalnera.core.GameContext;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The pause menu, game over, and the achievements and leaderboards buttons. */
public class PauseAndGameOverTest extends LevelTest {

    /** Lets the level's clock run out: the time is set to 2 s to spare the 200 s of level 1. */
    private GameOverScene timeOut(GameHud hud) {
        // With 2 s left, 4 s of game time is enough for the clock to reach zero and for the
        // game-over scene to be attached.
        hud.timeLeft = 2;
        run(4);
        return (GameOverScene) hud.getChildScene();
    }

    @Test
    public void backKeyPausesTheLevelAndThePauseMenuResumesRestartsAndLeaves() {
        GameHud hud = playLevel1();
        assertTrue(game.music.k());
        backKey();
        PauseMenuScene pause = (PauseMenuScene) hud.getChildScene();
        assertFalse(game.music.k());
        int time = hud.timeLeft;
        // While paused, the clock must keep its value through 2 s of game time.
        run(2);
        assertEquals(time, hud.timeLeft);

        tap(button(pause, game.resumeButtonRegion));
        assertNull(hud.getChildScene());
        assertTrue(game.music.k());
        assertEquals(0f, game.camera.o.A(), 0f);
        run(2);
        // After resuming, the clock counts down again.
        assertTrue(hud.timeLeft < time);

        backKey();
        tap(button(hud.getChildScene(), game.restartButtonRegion));
        run(1);
        GameHud again = (GameHud) shown();
        // Restart builds a new HUD for the same level rather than reusing the old one.
        assertNotSame(hud, again);
        assertEquals(1, again.levelNumber);

        // The 3 s let the new level's count-down pass before the back key is pressed again.
        run(3);
        backKey();
        tap(button(again.getChildScene(), game.selectLevelButtonRegion));
        run(1);
        assertTrue(shown() instanceof LevelSelectScene);
        // Leaving for level select clears game.hud.
        assertNull(game.hud);
    }

    @Test
    public void timeRunningOutShowsGameOverWhoseButtonsRetryAndLeave() {
        GameHud hud = playLevel1();
        GameOverScene over = timeOut(hud);
        assertTrue(texts(over).contains(activity.getString(com.superpj.worldmasks.newgames2016.R.string.time_up)));
        assertFalse(game.music.k());

        tap(button(over, game.restartButtonRegion));
        run(1);
        GameHud again = (GameHud) shown();
        assertNotSame(hud, again);
        assertEquals(1, again.levelNumber);

        run(3);
        tap(button(timeOut(again), game.selectLevelButtonRegion));
        run(1);
        assertTrue(shown() instanceof LevelSelectScene);
    }

    @Test
    public void achievementsAndLeaderboardsConnectOnTheFirstTapAndOpenOnTheNext() {
        ShadowActivity screens = shadowOf(activity);
        GameHud hud = playLevel1();
        backKey();
        PauseMenuScene pause = (PauseMenuScene) hud.getChildScene();
        tap(button(pause, game.achievementsRegion));
        // With no connection, the first tap only connects and starts no activity for result.
        assertTrue(GameContext.googleApiClient.isConnected());
        assertNull(screens.getNextStartedActivityForResult());
        tap(button(pause, game.achievementsRegion));
        // Once connected, the achievements button starts an activity for result with request code
        // 1234567, and leaderboards uses 123456. The game-over scene's buttons are expected to do
        // the same.
        assertEquals(1234567, screens.getNextStartedActivityForResult().requestCode);
        tap(button(pause, game.leaderboardsRegion));
        assertEquals(123456, screens.getNextStartedActivityForResult().requestCode);

        tap(button(pause, game.resumeButtonRegion));
        GameOverScene over = timeOut(hud);
        tap(button(over, game.achievementsRegion));
        assertEquals(1234567, screens.getNextStartedActivityForResult().requestCode);
        tap(button(over, game.leaderboardsRegion));
        assertEquals(123456, screens.getNextStartedActivityForResult().requestCode);

        // After a disconnect the rule repeats: the tap reconnects but opens nothing.
        GameContext.googleApiClient.disconnect();
        tap(button(over, game.leaderboardsRegion));
        assertTrue(GameContext.googleApiClient.isConnected());
        assertNull(screens.getNextStartedActivityForResult());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void onATabletTheSocialButtonsLeaveTheScreenAndTheStoreTakesTheMiddle() {
        assertTrue(game.isTablet);
        GameHud hud = playLevel1();
        backKey();
        PauseMenuScene pause = (PauseMenuScene) hud.getChildScene();
        assertTrue(button(pause, game.achievementsRegion).getSceneX() < game.camera.getXMin());
        assertTrue(button(pause, game.leaderboardsRegion).getSceneX() < game.camera.getXMin());
        // The store button is expected at the camera's m(), within one unit.
        assertEquals(game.camera.m(), button(pause, game.plusCoinsButtonRegion).getSceneX(), 1f);

        tap(button(pause, game.resumeButtonRegion));
        GameOverScene over = timeOut(hud);
        assertTrue(button(over, game.achievementsRegion).getSceneX() < game.camera.getXMin());
        assertEquals(game.camera.m(), button(over, game.plusCoinsButtonRegion).getSceneX(), 1f);
    }
}
