/*
 * Drives the main menu through Robolectric on top of the activity GameTest has started. It covers
 * the first-run cookie dialog and its stored flag, the Play button's path from splash to level
 * select, the exit prompt's No button, and the release of menu music, click sound and billing
 * helper. Each test reads the screen through shown() and its child scene and acts through tap() at
 * screen coordinates, so the taps depend on the menu layout.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.dalnera.e.LevelSelectScene;
import com.dalnera.e.LoadingScene;
import com.dalnera.results.ExitDialogMenu;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The cookie notice, Play, the exit prompt and what leaving releases. */
public class MainMenuTest extends GameTest {

    @Test
    public void cookieNoticeShowsUntilClosed() {
        // The notice is expected to be the latest alert dialog and already open, since nothing was
        // tapped to bring it up.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("Cookies", shadowOf(notice).getTitle().toString());
        assertTrue(shadowOf(notice).getMessage().toString().contains("how Google uses data"));
        notice.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling the main looper lets the dismissal queued by the click run before isShowing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        assertFalse(activity.getSharedPreferences("cookie_google_play_policy", 0).getBoolean("isFirstRun", true));

        // A second activity is built after isFirstRun was stored as false. The unchanged count of
        // shown dialogs proves the notice is not offered again.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(GameActivity.class).setup();
        run(1);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void playShowsSplashThenLevelSelect() {
        int clicks = game.clickSound.getPlayCount();
        tap(600, 130);
        assertTrue(shown() instanceof LoadingScene);
        run(1);
        assertTrue(shown() instanceof LevelSelectScene);
        // Exactly one click sound is counted for the Play tap.
        assertEquals(clicks + 1, game.clickSound.getPlayCount());
        assertFalse(activity.adController.isBannerVisible());
    }

    @Test
    public void exitPromptNoPutsTheMenuBack() {
        // The menu object is kept so the check after No can require this same object back, not a
        // new one.
        org.andengine.c.c.e menu = shown().getChildScene();
        tap(880, 130);
        org.andengine.c.c.e prompt = shown().getChildScene();
        assertTrue(prompt instanceof ExitDialogMenu);
        assertEquals(Arrays.asList("Do you want to leave the game?"), texts(prompt));
        tap(750, 250);
        assertSame(menu, shown().getChildScene());
    }

    /** Yes, Quit and the back key release what the activity holds, then exit (System.exit can't be trapped here). */
    @Test
    public void leavingReleasesMusicSoundsAndBilling() {
        org.andengine.a.b.a_2 menuMusic = game.menuMusic;
        final org.andengine.a.c.Sound click = game.clickSound;
        // releaseResources is called directly because Yes, Quit and the back key would end in
        // System.exit.
        activity.releaseResources();
        assertTrue(menuMusic.isReleased());
        // After the release, calling e() on the kept sound reference is expected to throw
        // IllegalStateException, and so is the billing helper's disposal check.
        assertThrows(IllegalStateException.class, () -> click.e());
        assertThrows(IllegalStateException.class, () -> activity.billingHelper.checkNotDisposed());
    }
}
