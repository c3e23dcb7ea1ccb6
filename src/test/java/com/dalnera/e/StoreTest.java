/*
 * Drives the store scene opened from level 1's pause menu: its 14 buy cards, horizontal scrolling
 * by drag, buying with coins from the play_games wallet, refusal of in-app items, other offers,
 * and closing back to the pause menu. Coin items are stored as booleans in in_app_billing_prefs;
 * the next level started uses them and clears them. All buy buttons share one purchase flag that
 * is cleared 0.3 s after a press, so the tests wait 0.5 s between buys. On a tablet only four coin
 * items are offered.
 */
package com.dalnera.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.dalnera.LevelTest;
import com.superpj.worldmasks.newgames2016.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The store, opened from the pause menu of a running level. */
public class StoreTest extends LevelTest {

    /** A drag across the store, in the camera's view. */
    private void drag(float fromX, float toX) {
        // Each step gets 0.05 s of game time so the scene handles down, move and up in separate
        // frames. The y of 500 is fixed.
        touch(MotionEvent.ACTION_DOWN, fromX, 500);
        run(0.05f);
        touch(MotionEvent.ACTION_MOVE, toX, 500);
        run(0.05f);
        touch(MotionEvent.ACTION_UP, toX, 500);
        run(0.05f);
    }

    /** Level 1 paused with the back key, and the store opened from its pause menu. */
    private PauseMenuScene openStore() {
        playLevel1();
        backKey();
        PauseMenuScene pause = (PauseMenuScene) game.hud.getChildScene();
        tap(button(pause, game.plusCoinsButtonRegion));
        return pause;
    }

    @Test
    public void storeShowsItsCardsScrollsSellsForCoinsRefusesInAppItemsAndCloses() {
        SharedPreferences wallet = activity.getSharedPreferences("play_games", 0);
        wallet.edit().putInt("coinsCollectedGP", 250).commit();
        PauseMenuScene pause = openStore();
        StoreScene store = (StoreScene) pause.getChildScene();
        assertSame(store, game.activeStore);
        assertTrue(texts(store).contains(activity.getString(R.string.store_strawberry)));
        assertTrue(texts(store).contains(activity.getString(R.string.coins) + " 250"));
        List<org.andengine.c.e.c> buy = buttons(store, game.buyRegion);
        assertEquals(14, buy.size());

        float first = buy.get(0).getSceneX();
        drag(900, 600);
        // A drag of 300 units to the left moves the cards by 300.
        assertEquals(first - 300, buy.get(0).getSceneX(), 1f);
        // Two long drags left end with the last card at xMin + 1050, where scrolling stops. Three
        // long drags right bring the first card back to its start.
        drag(1100, 0);
        drag(1100, 0);
        assertEquals(game.camera.getXMin() + 1050, buy.get(13).getSceneX(), 1f);
        drag(100, 1100);
        drag(100, 1100);
        drag(100, 1100);
        assertEquals(first, buy.get(0).getSceneX(), 1f);

        // Card 3 takes 200 of the 250 coins: 50 remain and mushroom is set.
        tap(buy.get(3));
        assertEquals(activity.getString(R.string.store_purchase_successfull), ShadowToast.getTextOfLatestToast());
        assertEquals(50, wallet.getInt("coinsCollectedGP", 0));
        assertTrue(texts(store).contains(activity.getString(R.string.coins) + " 50"));
        assertTrue(activity.getSharedPreferences("in_app_billing_prefs", 0).getBoolean("mushroom", false));

        // Card 4 costs more than 50, so nothing is charged or granted.
        tap(buy.get(4));
        assertEquals(activity.getString(R.string.store_purchase_no_coins), ShadowToast.getTextOfLatestToast());
        assertEquals(50, wallet.getInt("coinsCollectedGP", 0));
        assertFalse(activity.getSharedPreferences("in_app_billing_prefs", 0).getBoolean("flower", false));

        // Without a paid billing result, card 0 only shows a toast and remove_ads stays unset.
        tap(buy.get(0));
        assertEquals("Unable to buy item", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getSharedPreferences("in_app_billing_prefs", 0).getBoolean("remove_ads", false));

        tap(button(store, game.closeRegion));
        assertNull(pause.getChildScene());
        assertFalse(game.storeOpen);
        assertNull(game.activeStore);
        assertSame(pause, game.hud.getChildScene());
        // After closing, the HUD's coin count shows the wallet's 50.
        assertEquals(50, game.hud.coinsCollected);
    }

    @Test
    public void offerWallAndInviteAskTheirServicesAndAnInviteThatWentThroughPaysAHundredCoins() {
        PauseMenuScene pause = openStore();
        StoreScene store = (StoreScene) pause.getChildScene();
        List<org.andengine.c.e.c> buy = buttons(store, game.buyRegion);
        int asked = activity.offerwall.getRequestCount();
        // Card 2 makes exactly one offerwall request.
        tap(buy.get(2));
        assertEquals(asked + 1, activity.offerwall.getRequestCount());
        // Every press's 0.3 s timer clears the one purchase flag that all buy buttons share.
        run(0.5f);

        // Dragging 1000 units left brings card 7 into view.
        drag(1100, 100);
        tap(buy.get(7));
        assertEquals("Error while inviting friend", ShadowToast.getTextOfLatestToast());
        // With the share outcome set to success, the invite pays 100 coins and the store's label
        // follows.
        com.facebook.share.a.a_2.setOutcomeForTest("success");
        tap(buy.get(7));
        assertEquals(100, activity.getSharedPreferences("play_games", 0).getInt("coinsCollectedGP", 0));
        assertTrue(texts(store).contains(activity.getString(R.string.coins) + " 100"));
    }

    @Test
    public void coinItemsBoughtActInTheNextLevelStartedAndAreUsedUpThere() {
        activity.getSharedPreferences("play_games", 0).edit().putInt("coinsCollectedGP", 500).commit();
        PauseMenuScene pause = openStore();
        StoreScene store = (StoreScene) pause.getChildScene();
        List<org.andengine.c.e.c> buy = buttons(store, game.buyRegion);
        // Cards 3 and 6 together take all 500 coins, leaving exactly 0.
        tap(buy.get(3));
        run(0.5f);
        drag(1100, 500);
        tap(buy.get(6));
        assertEquals(0, activity.getSharedPreferences("play_games", 0).getInt("coinsCollectedGP", -1));
        tap(button(store, game.closeRegion));
        tap(button(pause, game.restartButtonRegion));
        run(1);
        GameHud again = (GameHud) shown();
        // In the restarted level the first block is visible from the start and powerLevel is 1,
        // after which both items are cleared.
        assertTrue(find(again, com.dalnera.entity.Block.class).isVisible());
        assertEquals(1, again.player.powerLevel);
        SharedPreferences items = activity.getSharedPreferences("in_app_billing_prefs", 0);
        assertFalse(items.getBoolean("hidden_block", true));
        assertFalse(items.getBoolean("mushroom", true));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void onATabletTheStoreSellsOnlyCoinItems() {
        PauseMenuScene pause = openStore();
        assertEquals(4, buttons(pause.getChildScene(), game.buyRegion).size());
    }
}
