/*
 * Exercises purchases through the store of level 1's pause menu. Billing results are fed straight
 * into onActivityResult with request code 10001, and the rewarded-video card is tapped with and
 * without fill. The paid and fill switches are static and shared across tests, so the @After
 * method turns both off after every test.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import billing.BillingServiceStandIn;

import com.dalnera.e.StoreScene;


import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** What GameActivity does for in-app purchases (unpaid and paid) and the rewarded video. */
public class PurchaseTest extends LevelTest {

    @After
    public void unpaid() {
        BillingServiceStandIn.setPaidForTest(false);
        ads.RewardedVideo.setFillForTest(false);
    }

    /** Level 1, the back key, the pause menu's store button. */
    private StoreScene openStore() {
        playLevel1();
        backKey();
        org.andengine.c.c.e pause = shown().getChildScene();
        // The store is the pause menu's child scene, opened by its plus-coins button.
        tap(button(pause, game.plusCoinsButtonRegion));
        return (StoreScene) pause.getChildScene();
    }

    private int wallet() {
        // The coin wallet is kept in the play_games preferences; 0 is read when nothing has been
        // stored yet.
        return activity.getSharedPreferences("play_games", 0).getInt("coinsCollectedGP", 0);
    }

    @Test
    public void paidPurchasesAreGranted() {
        StoreScene store = openStore();
        BillingServiceStandIn.setPaidForTest(true);
        tap(buttons(store, game.buyRegion).get(0));
        // After the first buy card is tapped, a result with no product id is expected to set
        // remove_ads.
        activity.onActivityResult(10001, Activity.RESULT_OK, BillingServiceStandIn.resultDataForTest(null));
        SharedPreferences billing = activity.getSharedPreferences("in_app_billing_prefs", 0);
        assertTrue(billing.getBoolean("remove_ads", false));
        int ads = activity.adController.getRequestCount();
        activity.showAd();
        activity.setBannerVisible(true);
        // With remove_ads stored, showAd makes no new ad request, and the banner stays hidden even
        // when asked to show.
        assertEquals(ads, activity.adController.getRequestCount());
        assertFalse(activity.adController.isBannerVisible());

        activity.onActivityResult(10001, Activity.RESULT_OK, BillingServiceStandIn.resultDataForTest("unlock_world_3"));
        assertTrue(billing.getBoolean("world_unlocked2", false));
        int coins = wallet();
        activity.onActivityResult(10001, Activity.RESULT_OK, BillingServiceStandIn.resultDataForTest("flower"));
        // The flower product pays 5000 coins, and the store's coin label shows the new total at
        // once.
        assertEquals(coins + 5000, wallet());
        assertTrue(texts(store).contains("Coins " + (coins + 5000)));
    }

    @Test
    public void rewardedVideoAddsTwentyCoinsOnceWatched() {
        StoreScene store = openStore();
        int coins = wallet();
        tap(buttons(store, game.buyRegion).get(1));
        // Without fill, the second card only shows a toast and pays nothing. With fill, the same
        // tap pays 20 coins, for example 0 becomes 20.
        assertEquals("No video available right now", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, wallet());
        ads.RewardedVideo.setFillForTest(true);
        tap(buttons(store, game.buyRegion).get(1));
        assertEquals(coins + 20, wallet());
        assertTrue(texts(store).contains("Coins " + (coins + 20)));
    }
}
