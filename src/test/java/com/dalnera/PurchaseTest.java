package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import billing.BillingServiceStandIn;

import com.dalnera.e.StoreScene;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Issue 7, the parts in GameActivity: in-app purchases (unpaid and paid) and the rewarded video. */
public class PurchaseTest extends GameTest {

    @After
    public void unpaid() {
        BillingServiceStandIn.setPaidForTest(false);
        ads.RewardedVideo.setFillForTest(false);
    }

    /** Level 1, the back key, the pause menu's store button. */
    private StoreScene openStore() {
        tap(600, 130);
        run(1);
        tap(300, 590);
        run(5);
        activity.onBackPressed();
        run(0.5f);
        org.andengine.c.c.e pause = shown().getChildScene();
        tapEntity(buttons(pause, game.plusCoinsButtonRegion).get(0));
        return (StoreScene) pause.getChildScene();
    }

    private static List<org.andengine.c.e.c> buttons(org.andengine.c.a_2 root, Object region) {
        List<org.andengine.c.e.c> out = new ArrayList<org.andengine.c.e.c>();
        for (org.andengine.c.b_2 child : root.getChildren()) {
            if (child instanceof org.andengine.c.e.c && ((org.andengine.c.e.c) child).getTextureRegion() == region) {
                out.add((org.andengine.c.e.c) child);
            }
            out.addAll(buttons((org.andengine.c.a_2) child, region));
        }
        return out;
    }

    private void tapEntity(org.andengine.c.a_2 entity) {
        tap(entity.getSceneX(), entity.getSceneY());
    }

    private int wallet() {
        return activity.getSharedPreferences("play_games", 0).getInt("coinsCollectedGP", 0);
    }

    @Test
    public void paidPurchasesAreGranted() {
        StoreScene store = openStore();
        BillingServiceStandIn.setPaidForTest(true);
        tapEntity(buttons(store, game.buyRegion).get(0));
        activity.onActivityResult(10001, Activity.RESULT_OK, BillingServiceStandIn.resultDataForTest(null));
        SharedPreferences billing = activity.getSharedPreferences("in_app_billing_prefs", 0);
        assertTrue(billing.getBoolean("remove_ads", false));
        int ads = activity.adController.getRequestCount();
        activity.showAd();
        activity.a(true);
        assertEquals(ads, activity.adController.getRequestCount());
        assertFalse(activity.adController.isBannerVisible());

        activity.onActivityResult(10001, Activity.RESULT_OK, BillingServiceStandIn.resultDataForTest("unlock_world_3"));
        assertTrue(billing.getBoolean("world_unlocked2", false));
        int coins = wallet();
        activity.onActivityResult(10001, Activity.RESULT_OK, BillingServiceStandIn.resultDataForTest("flower"));
        assertEquals(coins + 5000, wallet());
        assertTrue(texts(store).contains("Coins " + (coins + 5000)));
    }

    @Test
    public void rewardedVideoAddsTwentyCoinsOnceWatched() {
        StoreScene store = openStore();
        int coins = wallet();
        tapEntity(buttons(store, game.buyRegion).get(1));
        assertEquals("No video available right now", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, wallet());
        ads.RewardedVideo.setFillForTest(true);
        tapEntity(buttons(store, game.buyRegion).get(1));
        assertEquals(coins + 20, wallet());
        assertTrue(texts(store).contains("Coins " + (coins + 20)));
    }
}
