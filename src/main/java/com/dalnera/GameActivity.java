/*
 * Hosts the game on Android. It builds or reuses the engine held in GameContext, sets up ads, the
 * sign-in client and billing, then loads the menu resources and hands control to SceneManager's
 * main menu. Purchase results come back through onActivityResult to the billing helper, which
 * calls purchaseListener. That listener writes what was bought into shared preferences and
 * refreshes an open store's coin label. The ad methods read the same remove_ads flag the listener
 * writes, and releaseResources nulls every sound it frees.
 */
package com.dalnera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.widget.Toast;

import billing.IabHelper;
import billing.IabResult;
import billing.Purchase;

import com.dalnera.core.GameContext;
import com.dalnera.core.SceneManager;
import com.dalnera.e.LoadingScene;
import com.dalnera.e.MainMenuScene;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;

/**
 * The activity Android launches. The engine, camera and buffer manager live as long as the process,
 * since SceneManager keeps the engine it saw first.
 */
public class GameActivity extends org.andengine.ui.BaseGameActivity {

    /** Coins each coin pack adds, in the order of COIN_PACK_SKUS (store items 8, 9 and 10). */
    private static final String[] COIN_PACK_SKUS = {"mushroom", "flower", "star"};
    /**
     * purchaseListener uses the index that indexOf finds in COIN_PACK_SKUS to read this array, so
     * the two arrays must keep the same length and order.
     */
    private static final int[] COIN_PACK_COINS = {1000, 5000, 10000};

    public ads.AdController adController;
    public ads.AdPlacement adPlacement;
    public ads.OfferWall offerwall;
    public com.facebook.e callbackManager;
    /**
     * Created and started in onCreateGame, handed purchase results by onActivityResult and
     * disposed in releaseResources.
     */
    public IabHelper billingHelper;

    /** Tells the player why a purchase failed, or grants what was bought. */
    public IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(final IabResult result, Purchase purchase) {
            // On failure the purchase is never read. The toast goes through runOnUiThread because
            // a Toast must be shown from the UI thread.
            if (result.isFailure()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GameActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
                return;
            }
            String sku = purchase.getSku();
            // This is looked up for every SKU but used only in the last branch. A result of -1
            // means the SKU is no coin pack; "flower" gives 1, so COIN_PACK_COINS[1] adds 5000
            // coins.
            int pack = Arrays.asList(COIN_PACK_SKUS).indexOf(sku);
            // The number after the prefix is parsed, so unlock_world_3 stores world_unlocked2 =
            // true. commit() writes synchronously, so the flag is stored before the listener
            // returns.
            if (sku.startsWith("unlock_world_")) {
                // World N of the store is the level select's world N - 1 (the first is 0).
                billingPrefs().edit().putBoolean("world_unlocked" + (Integer.parseInt(sku.substring("unlock_world_".length())) - 1), true).commit();
            } else if (sku.equals("remove_ads")) {
                billingPrefs().edit().putBoolean("remove_ads", true).commit();
                // Hides the banner now. Every later setBannerVisible call keeps it hidden, because
                // it reads the same flag.
                setBannerVisible(false);
            } else if (pack >= 0) {
                SharedPreferences playGamesPrefs = getSharedPreferences("play_games", MODE_PRIVATE);
                // The wallet is the play_games key coinsCollectedGP, the same key GameHud loads
                // and saves and VideoAdHelper adds to. A missing key counts as 0, so the first
                // 1000 pack leaves 1000.
                playGamesPrefs.edit().putInt("coinsCollectedGP", playGamesPrefs.getInt("coinsCollectedGP", 0) + COIN_PACK_COINS[pack]).commit();
                // activeStore is null when no store is open. The new total is simply read the next
                // time the wallet is loaded.
                if (GameContext.getInstance().activeStore != null) {
                    GameContext.getInstance().activeStore.refreshCoinsLabel();
                }
            }
        }
    };

    @Override
    protected org.andengine.b.a_2 onCreateEngine() {
        // A null engine marks the first start. The camera then spans 0..1200 by 0..704 with
        // GameContext's default screen size, not the device's.
        GameContext game = GameContext.getInstance();
        if (game.engine == null) {
            game.camera = new org.andengine.b.a.a_2(0, 0, game.screenWidth, game.screenHeight);
            game.engine = new org.andengine.b.a_2(game.camera);
            game.vertexBufferObjectManager = new org.andengine.opengl.d.e();
        } else {
            // A new start on the kept engine: the camera as it starts, without an earlier level's HUD and chase.
            game.camera.a((org.andengine.b.a.a.a_2) null);
            game.camera.p = null;
            game.camera.a(0, game.screenWidth, game.screenHeight);
            // Centres on half the screen size, which is 600 by 352 with the defaults. These are
            // the same resets GameHud.reset makes, plus the size and centre.
            game.camera.a(game.screenWidth / 2, game.screenHeight / 2);
        }
        return game.engine;
    }

    @Override
    protected void onCreateGame() {
        // Must come first, because loadMenuResources and every scene reach the activity through
        // GameContext.
        GameContext.activity = this;
        // Masking keeps only the size bits of screenLayout, so LARGE and XLARGE count as a tablet
        // and NORMAL or SMALL do not.
        GameContext.getInstance().isTablet = (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // The client is kept in a static field, so only the first start of the process builds one.
        if (GameContext.googleApiClient == null) {
            GameContext.googleApiClient = new GoogleApiClient(this);
        }
        adController = new ads.AdController(this);
        adPlacement = new ads.AdPlacement("level_select");
        offerwall = new ads.OfferWall(this);
        callbackManager = new com.facebook.b.f();
        billingHelper = new IabHelper(this);
        // Setup starts with no listener, so nothing here waits for it. Purchases report later
        // through purchaseListener.
        billingHelper.startSetup(null);

        // loadMenuResources calls engine.c() and engine.d() for its sounds, so onCreateEngine must
        // have run before this line.
        GameContext.getInstance().loadMenuResources();
        SceneManager.getInstance().splashScene = new LoadingScene();
        SceneManager.getInstance().menuScene = new MainMenuScene();
        SceneManager.getInstance().resumeMainMenu(n);
    }

    /** Shows (main menu) or hides (level select) the banner ad; it stays hidden once ads are removed. */
    public void setBannerVisible(boolean show) {
        // Once remove_ads is stored, this always passes false, whatever show is.
        adController.setBannerVisible(show && !billingPrefs().getBoolean("remove_ads", false));
    }

    /** An interstitial ad, unless ads were removed. */
    public void showAd() {
        if (!billingPrefs().getBoolean("remove_ads", false)) {
            adController.showAd(adPlacement);
        }
    }

    /** Pauses the level's music. */
    public void onGamePaused() {
        // music stays null until loadGame runs for the first level, so before that this does
        // nothing.
        if (GameContext.getInstance().music != null && GameContext.getInstance().music.k()) {
            GameContext.getInstance().music.f();
        }
    }

    /** Releases the musics, the sounds and the billing helper before the process ends; nothing holds them after. */
    public void releaseResources() {
        GameContext game = GameContext.getInstance();
        // After release, the fields are nulled below. That way loadGame, which reloads only when
        // music is null, builds fresh objects instead of reusing released ones.
        for (org.andengine.a.b.a_2 music : new org.andengine.a.b.a_2[] {game.menuMusic, game.music}) {
            if (music != null) {
                music.release();
            }
        }
        for (org.andengine.a.c.Sound sound : new org.andengine.a.c.Sound[] {game.clickSound, game.coinSound,
                game.itemSound, game.powerUpSound, game.balloonSound, game.hurryUpSound, game.levelCompleteSound,
                game.boss1WalkSound, game.boss2WalkSound, game.boss2GroundSound, game.boss2JumpSound,
                game.boss2StartFightSound, game.boss5Sound, game.boss6AttackSound, game.boss7CatchSound,
                game.boss7ShotSound}) {
            if (sound != null) {
                sound.release();
            }
        }
        game.menuMusic = game.music = null;
        game.clickSound = game.coinSound = game.itemSound = game.powerUpSound = game.balloonSound = game.hurryUpSound =
                game.levelCompleteSound = game.boss1WalkSound = game.boss2WalkSound = game.boss2GroundSound =
                game.boss2JumpSound = game.boss2StartFightSound = game.boss5Sound = game.boss6AttackSound =
                game.boss7CatchSound = game.boss7ShotSound = null;
        // billingHelper is null only if onCreateGame never ran.
        if (billingHelper != null) {
            billingHelper.dispose();
        }
    }

    /** 10001: a purchase; 1234567 and 123456: the Play Games screens, which need nothing on return. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this code reaches the billing helper, which in turn calls purchaseListener. Every
        // other code goes to BaseGameActivity unchanged.
        if (requestCode == 10001) {
            billingHelper.handleActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The back key goes to the scene shown, on the engine's update thread. */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never finishes the activity here. The shown
        // scene's onResume decides what happens; in a level, for example, GameHud opens its pause
        // menu.
        GameContext.getInstance().engine.a(new Runnable() {
            @Override
            public void run() {
                SceneManager.getInstance().currentScene.onResume();
            }
        });
    }

    /**
     * The store's flags: remove_ads, world_unlockedN, and the item flags that GameHud reads and
     * clears at level start.
     */
    private SharedPreferences billingPrefs() {
        return getSharedPreferences("in_app_billing_prefs", MODE_PRIVATE);
    }
}
