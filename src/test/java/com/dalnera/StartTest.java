/*
 * Checks the first moments after launch: the splash, then the main menu with its child scene of
 * three elements. It also checks the menu music, the default volumes written to preferences and
 * applied to the engine, the start counters and the banner. Overriding startGame stops GameTest's
 * setup from letting time pass, so the splash is still on screen when the test begins.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.dalnera.core.GameContext;
import com.dalnera.e.LoadingScene;
import com.dalnera.e.MainMenuScene;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The start shows the main menu with its music and the sound settings. */
public class StartTest extends GameTest {

    /** The start without the game time that the other tests let pass first. */
    @Before
    @Override
    public void startGame() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        game = GameContext.getInstance();
    }

    @Test
    public void startShowsSplashThenMainMenuWithMusicAndSoundDefaults() {
        assertTrue(shown() instanceof LoadingScene);
        run(1);
        assertTrue(shown() instanceof MainMenuScene);
        // The main menu's child scene is expected to hold three elements in q.
        assertEquals(3, shown().getChildScene().q.size());
        assertTrue(game.menuMusic.k());
        SharedPreferences sound = activity.getSharedPreferences("sound", 0);
        // The -1 defaults make a missing key fail instead of matching. Music defaults to 0.2 and
        // effects to 1.
        assertEquals(0.2f, sound.getFloat("sound_music", -1), 1e-6);
        assertEquals(1f, sound.getFloat("sound_effects", -1), 1e-6);
        // The same two values are expected as the master volumes of the objects returned by d()
        // and c().
        assertEquals(0.2f, game.engine.d().getMasterVolume(), 1e-6);
        assertEquals(1f, game.engine.c().getMasterVolume(), 1e-6);
        // A first launch counts one start in both the sound and play_games preferences.
        assertEquals(1, sound.getInt("firstStart", 0));
        assertEquals(1, activity.getSharedPreferences("play_games", 0).getInt("timesPlayedGP", 0));
        assertTrue(activity.adController.isBannerVisible());
    }
}
