/*
 * Plays levels through the HUD's on-screen controls, pressed as touches at their scene positions.
 * It checks the count-down, the time limit, movement, hidden blocks and what they release, the
 * level-10 boss and the finish. The helpers build on each other: control finds an arrow or jump
 * button in the camera's o by region and flip, and press touches it. walkTo and jump hold a
 * control for game time. release jumps under a block and picks up the item, and touchItem moves
 * the player onto that item. Later levels are opened by writing played levels into the levels
 * preferences before playLevel.
 */
package com.dalnera.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.dalnera.LevelTest;
import com.dalnera.entity.Block;
import com.dalnera.entity.effect.CoinPopup;
import com.dalnera.entity.enemy.Boss;
import com.dalnera.results.LevelCompleteScene;
import com.dalnera.results.LevelFinishedScene;
import com.dalnera.core.GameContext;
import com.google.android.gms.games.Games;
import com.superpj.worldmasks.newgames2016.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A level played with the HUD's controls, its count-down, time, hidden blocks, boss and finish. */
public class PlayLevelTest extends LevelTest {

    private SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, 0);
    }

    /** A HUD control: a side arrow (flipped = left) or, with the jump art, jump. */
    private org.andengine.c.e.c control(Object region, boolean flipped) {
        // The left and right arrows share arrow150Region and differ only by horizontal flip, so
        // the flag picks one. The jump button is taken unflipped.
        for (org.andengine.c.e.c b : buttons(game.camera.o, region)) {
            if (b.isFlippedHorizontal() == flipped) {
                return b;
            }
        }
        // With no match the result is null, and a later press on it throws NullPointerException.
        return null;
    }

    private void press(org.andengine.c.e.c control, int action) {
        touch(action, control.getSceneX(), control.getSceneY());
    }

    /** Holds the right arrow until the player's centre reaches x. */
    private void walkTo(GameHud hud, float x) {
        org.andengine.c.e.c right = control(game.arrow150Region, false);
        press(right, MotionEvent.ACTION_DOWN);
        // Steps in 0.01 s slices and stops 2 units short of x to allow for the last frame's
        // overshoot. The cap of 2000 frames (20 s) ends the loop if the player is blocked.
        for (int frames = 0; frames < 2000 && hud.player.z() < x - 2; frames++) {
            run(0.01f);
        }
        press(right, MotionEvent.ACTION_UP);
        // The short run after letting go lets the player come to rest before the caller reads
        // positions.
        run(0.1f);
    }

    private void jump() {
        org.andengine.c.e.c jump = control(game.jumpArrowRegion, false);
        press(jump, MotionEvent.ACTION_DOWN);
        // The 1.5 s after the release is long enough for the player to land, as the movement test
        // checks.
        run(0.05f);
        press(jump, MotionEvent.ACTION_UP);
        run(1.5f);
    }

    /** The hidden blocks of a level, from left to right. */
    private static List<Block> blocks(GameHud hud) {
        List<Block> out = new ArrayList<Block>();
        // Nothing is sorted, so the order is the order of the HUD's children.
        for (org.andengine.c.b_2 child : hud.getChildren()) {
            if (child instanceof Block) {
                out.add((Block) child);
            }
        }
        return out;
    }

    /** A jump under the block; what it releases, the last of this type in the level, once it has risen. */
    private <T> T release(GameHud hud, Block block, Class<T> type) {
        walkTo(hud, block.z());
        org.andengine.c.e.c jump = control(game.jumpArrowRegion, false);
        press(jump, MotionEvent.ACTION_DOWN);
        // Holding jump for 0.3 s is the same press that lifts the player over 150 units in the
        // movement test, enough to reach the block.
        run(0.3f);
        press(jump, MotionEvent.ACTION_UP);
        T item = null;
        // The HUD and its itemLayer are both scanned, and each match overwrites the last. The
        // result is therefore the last instance found, with itemLayer matches winning, or null if
        // there is none.
        for (org.andengine.c.b_2 child : hud.getChildren()) {
            item = type.isInstance(child) ? type.cast(child) : item;
        }
        for (org.andengine.c.b_2 child : hud.itemLayer.getChildren()) {
            item = type.isInstance(child) ? type.cast(child) : item;
        }
        // The item is taken right after the hit; the 1.5 s afterwards lets it rise and the player
        // land.
        run(1.5f);
        return item;
    }

    /** The player put where an item is: a touch. */
    private void touchItem(GameHud hud, org.andengine.c.a_2 item) {
        // b is called with the item's scene coordinates. Within 0.1 s the item must be gone from
        // its parent.
        hud.player.b(item.getSceneX(), item.getSceneY());
        run(0.1f);
        assertNull(item.getParent());
    }

    /** Runs at the boss and jumps so as to come down on it where it will be a second later. */
    private void jumpOnto(GameHud hud, Boss boss) {
        // The direction follows which side the boss is on; the left arrow is the flipped one.
        boolean right = boss.z() > hud.player.z();
        org.andengine.c.e.c arrow = control(game.arrow150Region, !right);
        press(arrow, MotionEvent.ACTION_DOWN);
        // Closing speed is the player's 300, minus the boss body's velocity a when heading right
        // and plus it when heading left. For example, heading right at a boss moving at 100 gives
        // 200.
        float closing = 300 - (right ? 1 : -1) * boss.body.getLinearVelocity().a;
        // The jump starts once the gap is at most 1.03 times one second of closing, for example
        // 206 units at a closing speed of 200.
        for (int frames = 0; frames < 2000 && Math.abs(boss.z() - hud.player.z()) > 1.03f * closing; frames++) {
            run(0.01f);
        }
        jump();
        press(arrow, MotionEvent.ACTION_UP);
    }

    /** The level-10 boss level, opened by the nine levels before it being played. */
    private GameHud playLevel10() {
        // Nine "100,1;" entries in points0 mark levels 1 to 9 as played, so the tile at 900,440
        // opens level 10.
        prefs("levels").edit().putString("points0", "100,1;".repeat(9)).commit();
        GameHud hud = playLevel(900, 440);
        run(1);
        assertEquals(10, hud.levelNumber);
        return hud;
    }

    @Test
    public void theCountDownShows321ThenTheLevelRuns() {
        // Taps Play, waits out the splash, then taps the level tile at 300,590.
        tap(600, 130);
        run(1);
        tap(300, 590);
        run(0.5f);
        GameHud hud = (GameHud) shown();
        CountDownScene countDown = (CountDownScene) hud.getChildScene();
        // The count-down text is the resource string, a space and the digit, which changes once a
        // second.
        String ready = activity.getString(R.string.count_down_scene_text) + " ";
        assertTrue(texts(countDown).contains(ready + "3"));
        int time = hud.timeLeft;
        run(1);
        assertTrue(texts(countDown).contains(ready + "2"));
        run(1);
        assertTrue(texts(countDown).contains(ready + "1"));
        // The clock does not move during the count-down, and levelStarted stays false.
        assertEquals(time, hud.timeLeft);
        assertFalse(game.levelStarted);
        assertFalse(game.music.k());

        // After the last second the count-down scene is removed and levelStarted becomes true.
        run(2);
        assertNull(hud.getChildScene());
        assertTrue(game.levelStarted);
        assertTrue(game.music.k());
        assertFalse(game.menuMusic.k());
        run(1.5f);
        assertTrue(hud.timeLeft < time);
    }

    @Test
    public void theTimeTicksEachSecondHurriesAt50AndRunningOutFailsTheLevelOnce() {
        GameHud hud = playLevel1();
        run(1);
        String label = activity.getString(R.string.time) + "\n";
        // The shown value is parsed from after the label and its newline, so the test does not
        // depend on the level's starting time.
        int shown = Integer.parseInt(hud.timeText.getText().toString().substring(label.length()));
        run(1);
        assertEquals(label + (shown - 1), hud.timeText.getText().toString());
        assertFalse(texts(game.camera.o).contains(activity.getString(R.string.hurry_up)));

        // Running shown - 50 seconds brings the clock to 50. There the hurry-up text appears, its
        // sound plays exactly once and timeText gets an entity modifier.
        run(shown - 50);
        assertTrue(texts(game.camera.o).contains(activity.getString(R.string.hurry_up)));
        assertEquals(1, game.hurryUpSound.getPlayCount());
        assertTrue(hud.timeText.getEntityModifierCount() > 0);
        assertNull(hud.getChildScene());

        // The 51 further seconds pass zero and bring the game-over scene. The 3 s after that show
        // it is still the same scene and the clock stays put, so the level fails only once.
        run(51);
        GameOverScene over = (GameOverScene) hud.getChildScene();
        assertTrue(texts(over).contains(activity.getString(R.string.time_up)));
        assertFalse(game.music.k());
        int left = hud.timeLeft;
        run(3);
        assertSame(over, hud.getChildScene());
        assertEquals(left, hud.timeLeft);
    }

    @Test
    public void theHudArrowsAndJumpMoveThePlayerAndTheCameraFollows() {
        GameHud hud = playLevel1();
        run(1);
        float x = hud.player.z();
        float ground = hud.player.A();
        press(control(game.arrow150Region, false), MotionEvent.ACTION_DOWN);
        run(2);
        press(control(game.arrow150Region, false), MotionEvent.ACTION_UP);
        // Holding the right arrow for 2 s moves the player about 600 units, within 30. After the
        // 0.5 s that follow the release it is still there, so it does not slide.
        assertEquals(x + 600, hud.player.z(), 30);
        run(0.5f);
        assertEquals(x + 600, hud.player.z(), 30);
        // The camera's m() is expected to equal the player's scene x, within 1.
        assertEquals(hud.player.getSceneX(), game.camera.m(), 1);

        // Back past the start: the map's left end stops the player on the floor.
        press(control(game.arrow150Region, true), MotionEvent.ACTION_DOWN);
        run(3);
        press(control(game.arrow150Region, true), MotionEvent.ACTION_UP);
        // After 3 s held left, the player rests at B() / 2 and at its starting A().
        assertEquals(hud.player.B() / 2, hud.player.z(), 1);
        assertEquals(ground, hud.player.A(), 1);

        press(control(game.jumpArrowRegion, false), MotionEvent.ACTION_DOWN);
        run(0.3f);
        // Holding jump for 0.3 s puts the player over 150 above the ground, and within 1 of it
        // again 1.5 s later.
        assertTrue(hud.player.A() > ground + 150);
        run(1.5f);
        assertEquals(ground, hud.player.A(), 1);
    }

    @Test
    public void aJumpUnderAHiddenCoinBlockPaysTheCoinAndCountsTheBlock() {
        // Starting from 5 coins, the block's coin makes 6, which the HUD's coin text shows.
        prefs("play_games").edit().putInt("coinsCollectedGP", 5).commit();
        GameHud hud = playLevel1();
        // Connecting first lets the achievement for the first hidden block be unlocked.
        GameContext.googleApiClient.connect();
        run(1);
        Block block = find(hud, Block.class);
        assertFalse(block.isVisible());
        walkTo(hud, block.z());
        org.andengine.c.e.c jump = control(game.jumpArrowRegion, false);
        press(jump, MotionEvent.ACTION_DOWN);
        run(0.3f);
        press(jump, MotionEvent.ACTION_UP);
        assertEquals(6, hud.coinsCollected);
        assertEquals(50, hud.score);
        assertEquals(1, hud.hiddenBlocksFound);
        assertTrue(Games.Achievements.isUnlocked(activity.getString(R.string.achievement_first_hidden_block_found)));
        assertTrue(block.isVisible());
        assertNotNull(find(hud, CoinPopup.class));
        assertTrue(texts(game.camera.o).contains(activity.getString(R.string.coins) + "\n6"));
        run(1.5f);
        assertNull(find(hud, CoinPopup.class));
        // blockHitAllowed is true again once the popup has gone.
        assertTrue(hud.blockHitAllowed);
    }

    @Test
    public void theBossIsHitFromAboveHurtsFromTheSideAndItsDefeatUnlocksTheNextWorld() {
        GameHud hud = playLevel10();
        GameContext.googleApiClient.connect();
        Boss boss = find(hud, Boss.class);
        org.andengine.c.e.c right = control(game.arrow150Region, false);
        press(right, MotionEvent.ACTION_DOWN);
        // Walks right into the boss until a life is lost, capped at 2000 frames.
        for (int frames = 0; frames < 2000 && hud.player.lives == 3; frames++) {
            run(0.01f);
        }
        // Thrown back, the player lands within a second and the arrow still held walks it right again.
        run(0.1f);
        for (int frames = 0; frames < 100 && !hud.player.body.isOnGround(); frames++) {
            run(0.01f);
        }
        run(0.05f);
        // Back on the ground with the arrow still held, the player's velocity a is 300 again.
        assertEquals(300, hud.player.body.getLinearVelocity().a, 0);
        press(right, MotionEvent.ACTION_UP);
        // The player is still left of the boss when the arrow is let go, and after 2 s only one
        // life has been lost.
        assertTrue(hud.player.z() < boss.z());
        run(2);
        assertEquals(2, hud.player.lives);
        assertFalse(boss.defeated);

        // Up to ten attempts are made, and the boss must be beaten without losing another life.
        for (int tries = 0; tries < 10 && !boss.defeated; tries++) {
            jumpOnto(hud, boss);
        }
        assertTrue(boss.defeated);
        assertEquals(2, hud.player.lives);
        run(2);
        assertTrue(prefs("levels").getBoolean("world_unlocked1", false));
        assertTrue(Games.Achievements.isUnlocked(activity.getString(R.string.achievement_world_2_unlocked)));
        assertTrue(Games.Achievements.isUnlocked(activity.getString(R.string.achievement_1st_boss_killed)));
        assertNotNull(find(hud, LevelFinishedScene.class));
        // The score must reach at least 7000 + 500 * 2 = 8000.
        assertTrue(hud.score >= 7000 + 500 * 2);
    }

    @Test
    public void reachingTheFinishStopsThePlayerAndSavesItsStateAndTheLevel() {
        // playerState 1 and 7 bullets are stored before the level starts, which sets powerLevel to
        // 1.
        prefs("levels").edit().putInt("playerState", 1).putInt("bullets", 7).commit();
        GameHud hud = playLevel1();
        assertEquals(1, hud.player.powerLevel);
        hud.player.powerLevel = 2; // as if a power-up had been collected on the way
        walkToTheFinish(hud);
        assertEquals(0, hud.player.body.getLinearVelocity().a, 0);
        assertNotNull(find(hud, LevelCompleteScene.class));
        // The finish stores powerLevel 2 as playerState and the starting 1 as playerStateInLevel.
        // It keeps the 7 bullets and writes a single points0 entry.
        assertEquals(2, prefs("levels").getInt("playerState", 0));
        assertEquals(1, prefs("levels").getInt("playerStateInLevel", 0));
        assertEquals(7, prefs("levels").getInt("bullets", 0));
        assertEquals(1, prefs("levels").getString("points0", "").split(";").length);
    }

    @Test
    public void eachPickupKindComesOutOfItsBlockAndTheTouchedItemIsCollected() {
        // Two played levels in points0 open level 3 at tile 600,590. Its first three hidden blocks
        // release a diamond, a mushroom and a balloon.
        prefs("levels").edit().putString("points0", "100,1;100,1;").commit();
        GameHud hud = playLevel(600, 590);
        run(1);
        assertEquals(3, hud.levelNumber);
        List<Block> blocks = blocks(hud);
        int score = hud.score;
        touchItem(hud, release(hud, blocks.get(0), DiamondItem.class));
        // The diamond adds 1000 to the score.
        assertEquals(score + 1000, hud.score);

        assertEquals(0, hud.player.powerLevel);
        touchItem(hud, release(hud, blocks.get(1), MushroomItem.class));
        // The mushroom raises powerLevel from 0 to 1 and leaves no UpgradeItem behind.
        assertNull(find(hud, UpgradeItem.class));
        assertEquals(1, hud.player.powerLevel);

        // The balloon is looked up by the type org.andengine.c.e.e and told apart by
        // balloonRegion.
        org.andengine.c.e.e balloon = release(hud, blocks.get(2), org.andengine.c.e.e.class);
        assertSame(game.balloonRegion, balloon.getTextureRegion());
        assertEquals(3, hud.player.lives);
        // It goes without being touched within 2 s, and lives rise from 3 to 4.
        run(2);
        assertNull(balloon.getParent());
        assertEquals(4, hud.player.lives);
        assertEquals(3, hud.hiddenBlocksFound);
    }

    @Test
    public void onlyAJumpFromRightBelowFindsABlockOnceAndTheNextAfterALanding() {
        GameHud hud = playLevel1();
        run(1);
        List<Block> blocks = blocks(hud);
        Block coin = blocks.get(0);
        // A jump 40 units left of the block, then a walk 40 units past it, finds nothing and the
        // block stays hidden.
        walkTo(hud, coin.z() - 40);
        jump();
        walkTo(hud, coin.z() + 40);
        assertEquals(0, hud.hiddenBlocksFound);
        assertFalse(coin.isVisible());

        press(control(game.arrow150Region, true), MotionEvent.ACTION_DOWN);
        for (int frames = 0; frames < 2000 && hud.player.z() > coin.z() + 2; frames++) {
            run(0.01f);
        }
        press(control(game.arrow150Region, true), MotionEvent.ACTION_UP);
        // Two jumps from right below count the block only once: one find and 50 points.
        jump();
        jump();
        assertEquals(1, hud.hiddenBlocksFound);
        assertEquals(50, hud.score);

        walkTo(hud, blocks.get(1).z());
        org.andengine.c.e.c jump = control(game.jumpArrowRegion, false);
        press(jump, MotionEvent.ACTION_DOWN);
        run(0.3f);
        press(jump, MotionEvent.ACTION_UP);
        assertEquals(2, hud.hiddenBlocksFound);
        // Right after a hit, further block hits are blocked; they are allowed again within 1.5 s.
        assertFalse(hud.blockHitAllowed);
        StarItem star = find(hud, StarItem.class);
        run(1.5f);
        assertTrue(hud.blockHitAllowed);
        touchItem(hud, star);
        // The star adds 500, so 50 becomes 550.
        assertEquals(550, hud.score);
    }

    @Test
    public void bossContactsLandingHitsSideHurtsAndAContactCountsOnce() {
        GameHud hud = playLevel10();
        Boss boss = find(hud, Boss.class);
        // top is A() plus half of D() * I(); the landings below start 20 units above it.
        float top = boss.A() + boss.D() * boss.I() / 2;
        // From the starting position the contact result is 1. Landings give 2 and side contacts
        // give 3.
        assertEquals(1, hud.resolveBossContact(hud.player, boss, false, true));

        hud.player.b(boss.z() - 70, hud.player.A());
        // Standing 70 units left at the same height is a side contact: a life is lost and the
        // velocity a becomes -300. Repeating it with the third argument true costs nothing more.
        assertEquals(3, hud.resolveBossContact(hud.player, boss, false, true));
        assertEquals(2, hud.player.lives);
        assertEquals(-300, hud.player.body.getLinearVelocity().a, 0);
        assertEquals(3, hud.resolveBossContact(hud.player, boss, true, true));
        assertEquals(2, hud.player.lives);

        // Two landings, then one while the last contact still holds: the third hit, which beats it, is not given.
        for (int landing = 0; landing < 3; landing++) {
            hud.player.b(boss.z(), top + 20);
            hud.player.body.setLinearVelocity(0, -300);
            assertEquals(2, hud.resolveBossContact(hud.player, boss, landing == 2, true));
            // The first two landings bounce the player up at 600. The third, with the flag true,
            // leaves the downward -300 untouched, so the boss is not beaten.
            assertEquals(landing == 2 ? -300 : 600, hud.player.body.getLinearVelocity().b, 0);
        }
        assertFalse(boss.defeated);
        assertEquals(2, hud.player.lives);

        // A Shield bought in the store takes one side touch: the life stays, the Shield is used up.
        prefs("in_app_billing_prefs").edit().putBoolean("star", true).commit();
        hud.player.lives = 1;
        hud.player.b(boss.z() + 70, 96);
        assertEquals(3, hud.resolveBossContact(hud.player, boss, false, true));
        assertEquals(1, hud.player.lives);
        assertFalse(prefs("in_app_billing_prefs").getBoolean("star", true));
        // A second side touch, with one life and no Shield left, ends in game over.
        assertEquals(3, hud.resolveBossContact(hud.player, boss, false, true));
        GameOverScene over = (GameOverScene) hud.getChildScene();
        assertTrue(texts(over).contains(activity.getString(R.string.game_over)));
    }
}
