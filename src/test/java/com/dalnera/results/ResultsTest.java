/*
 * Plays levels 1, 10 and 80 to their end and checks what the result screens save and show. Each
 * test starts a level with LevelTest helpers and sets up the outcome: either a score put on the
 * HUD before walking to the finish, or three hits on the boss. It then advances the clock with run
 * and taps buttons found by their texture regions. Progress is read from the "levels" preferences,
 * where each world key holds one "score,stars;" entry per finished level, in order.
 */
package com.dalnera.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalnera.GameActivity;
import com.dalnera.LevelTest;
import com.dalnera.e.GameHud;
import com.dalnera.e.LevelSelectScene;
import com.dalnera.entity.enemy.Boss;
import com.dalnera.core.GameContext;
import com.google.android.gms.games.Games;
import com.superpj.worldmasks.newgames2016.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The result screens of a finished level and of a beaten boss. */
public class ResultsTest extends LevelTest {

    /**
     * Mode 0 is Context.MODE_PRIVATE. The tests read and write the per-world points strings and
     * the gameRated and world_unlocked flags in this file.
     */
    private SharedPreferences levels() {
        return activity.getSharedPreferences("levels", 0);
    }

    /** Walks level 1 to its finish; the score is set as if the run had earned it (level 1 asks 1000). */
    private LevelCompleteScene finish(GameHud hud, int score) {
        // Set before the walk so that the finish saves and shows this value; 850 is later saved as
        // "850,3;" and 700 as "700,2;".
        hud.score = score;
        walkToTheFinish(hud);
        return find(hud, LevelCompleteScene.class);
    }

    /** The tiles shown by the star sprites under an entity drawn with this region. */
    private static List<Integer> stars(org.andengine.c.a_2 root, Object region) {
        List<Integer> out = new ArrayList<Integer>();
        // The search is depth first: a matching child's aM is added before its own children are
        // searched, and every child is cast to a_2 for the recursion.
        for (org.andengine.c.b_2 child : root.getChildren()) {
            // Regions are compared by identity, so only sprites built from this exact region
            // object count.
            if (child instanceof org.andengine.c.e.f && ((org.andengine.c.e.f) child).getTextureRegion() == region) {
                out.add(((org.andengine.c.e.f) child).aM);
            }
            out.addAll(stars((org.andengine.c.a_2) child, region));
        }
        return out;
    }

    private void answerRating(int which) {
        // The latest dialog must be the rating prompt, checked by its message, so the click never
        // goes to some other dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.rate), shadowOf(dialog).getMessage().toString());
        dialog.getButton(which).performClick();
        run(0.1f);
    }

    /** Beats the boss of the running level: the three hits a player's landings on it give. */
    private void beatBoss(GameHud hud) {
        Boss boss = find(hud, Boss.class);
        for (int i = 0; i < 3; i++) {
            boss.hit();
        }
        // Two seconds pass after the last hit before the caller looks for the result scene.
        run(2);
    }

    @Test
    public void reachingTheFinishSavesTheLevelShowsTheResultAndBackWaitsForTheAdStep() {
        GameHud hud = playLevel1();
        // Connected before the finish, so the score reaches the leaderboard and the play_games
        // total that are checked below.
        GameContext.googleApiClient.connect();
        LevelCompleteScene done = finish(hud, 850);
        // 850 earns three stars on level 1, stored as the world's first entry.
        assertEquals("850,3;", levels().getString("points0", ""));
        assertEquals(850, Games.Leaderboards.getScore(activity.getString(R.string.leaderboard_total_score)));
        assertEquals(850, activity.getSharedPreferences("play_games", 0).getInt("totalScoreGP", 0));
        // The neutral answer also sets gameRated.
        answerRating(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(levels().getBoolean("gameRated", false));

        // Tapped while the result is still counting: the HUD stays shown, and the same button
        // works after the three seconds below.
        tap(button(done, game.selectLevelButtonRegion));
        assertSame(hud, shown());
        run(3);
        assertTrue(texts(done).contains(activity.getString(R.string.newhigh)));
        for (org.andengine.c.b_2 child : done.getChildren()) {
            if (child instanceof org.andengine.c.f.b_2 text && text.getText().toString().equals(activity.getString(R.string.newhigh))) {
                // Screen y is the text's scene y minus the camera's minimum y, so the text must
                // land between 0 and screenHeight to be seen.
                float y = text.getSceneY() - game.camera.getYMin();
                assertTrue("new high text on the screen", 0 < y && y < game.screenHeight);
            }
        }
        assertEquals(List.of(0, 0, 0), stars(done, game.starRegion));
        tap(button(done, game.selectLevelButtonRegion));
        run(1);
        LevelSelectScene select = (LevelSelectScene) shown();
        assertEquals(List.of(2), stars(select, game.starsRegion));
        List<org.andengine.c.e.c> levelButtons = buttons(select, game.blankButtonRegion);
        assertTrue(levelButtons.get(1).aM != 2);
        assertEquals(2, levelButtons.get(2).aM);
    }

    @Test
    public void aScoreUnderFortyStillCountsUpToTheHighScoreText() {
        // A score of 30 is far under level 1's 1000, yet after three seconds the result must still
        // reach the new-high text.
        LevelCompleteScene done = finish(playLevel1(), 30);
        run(3);
        assertTrue(texts(done).contains(activity.getString(R.string.newhigh)));
    }

    @Test
    public void starsAndBestScoreFollowTheRulesRatingAnswersAndRetryAndNextPlayOn() {
        GameHud hud = playLevel1();
        LevelCompleteScene done = finish(hud, 700);
        assertEquals("700,2;", levels().getString("points0", ""));
        answerRating(DialogInterface.BUTTON_NEGATIVE);
        // A negative answer sets rateDismissed; the dialog is kept so a later check can show that
        // no new prompt replaced it.
        assertTrue(game.rateDismissed);
        AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();

        run(3);
        tap(button(done, game.restartButtonRegion));
        run(4);
        GameHud again = (GameHud) shown();
        assertNotSame(hud, again);
        done = finish(again, 650);
        run(3);
        // 650 is under the saved 700, so the entry keeps 700 and the screen shows 700 as the high
        // score.
        assertEquals("700,2;", levels().getString("points0", ""));
        assertTrue(texts(done).contains(activity.getString(R.string.highscore) + " 700"));
        // While rateDismissed is set, the second finish opens no new alert dialog.
        assertSame(later, ShadowAlertDialog.getLatestAlertDialog());

        game.rateDismissed = false; // Later lasts until the next start of the process
        tap(button(done, game.restartButtonRegion));
        run(4);
        done = finish((GameHud) shown(), 780);
        // 780 beats 700 and replaces the entry, still with two stars.
        assertEquals("780,2;", levels().getString("points0", ""));
        answerRating(DialogInterface.BUTTON_POSITIVE);
        assertTrue(levels().getBoolean("gameRated", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The positive answer opens this package's store page through a market: URI.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        run(3);
        tap(button(done, game.resumeButtonRegion));
        run(1);
        assertEquals(2, ((GameHud) shown()).levelNumber);
    }

    @Test
    public void beatingABossSavesTheLevelAndTheNextButtonPlaysTheNextLevel() {
        // Nine entries mark levels 1 to 9 as done, so the level opened next is level 10, a boss
        // level.
        levels().edit().putString("points0", "100,1;100,1;100,1;100,1;100,1;100,1;100,1;100,1;100,1;").commit();
        GameHud hud = playLevel(900, 440);
        assertEquals(10, hud.levelNumber);
        beatBoss(hud);
        LevelFinishedScene result = find(hud, LevelFinishedScene.class);
        // String.split drops the trailing empty string, so ten entries give a length of 10: the
        // boss level was added as the tenth.
        assertEquals(10, levels().getString("points0", "").split(";").length);
        assertTrue(texts(result).contains(activity.getString(R.string.game_finished_title)));
        // Beating a boss before the last one leaves showCongrats unset.
        assertFalse(game.showCongrats);

        tap(button(result, game.resumeButtonRegion));
        run(1);
        assertEquals(11, ((GameHud) shown()).levelNumber);
        assertNull(result.getParent());
    }

    @Test
    public void beatingTheLastBossFinishesTheGameAndTheMainMenuCongratulates() {
        SharedPreferences.Editor played = levels().edit();
        // Twenty entries fill a world. Three full worlds (60 levels) plus 19 levels in the fourth
        // leave level 80 (60 + 20) as the next one to play.
        String world = "100,1;".repeat(20);
        played.putString("points0", world).putString("points1", world).putString("points2", world)
                .putString("points3", "100,1;".repeat(19));
        // The unlock flags start at 1; world 0 is given no flag here.
        for (int i = 1; i < 4; i++) {
            played.putBoolean("world_unlocked" + i, true);
        }
        played.commit();
        GameHud hud = playLevel(900, 140); // the level select opens on world 4, whose last button is level 80
        assertEquals(80, hud.levelNumber);
        GameContext.googleApiClient.connect();
        beatBoss(hud);
        assertTrue(Games.Achievements.isUnlocked(activity.getString(R.string.achievement_8th_boss_killed)));
        assertTrue(game.showCongrats);

        // A new activity is set up to check that the next start shows the game-finished message.
        Robolectric.buildActivity(GameActivity.class).setup();
        run(1);
        boolean congratulated = false;
        // Every shown dialog is checked, because dialogs from earlier steps stay in the list;
        // String.valueOf turns a null message into "null" so equals never throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            congratulated |= dialog instanceof AlertDialog && dialog.isShowing()
                    && activity.getString(R.string.game_finished).equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
        }
        assertTrue(congratulated);
    }
}
