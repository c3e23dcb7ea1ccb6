/*
 * Shows a scrollable row of store cards and carries out purchases. Six parallel arrays, one entry
 * per item at the same index, hold title, price text, product id, icon index, coin cost and unlock
 * key. The constructor filters them by freeItemsOnly and device type into cards inside
 * itemContainer, and the scene's own touch handler scrolls that container sideways. A buy tap with
 * a product id goes to the offerwall, a Facebook invite, a rewarded video or the in-app billing
 * purchase flow; an item without one is paid in coins from the "play_games" preferences and
 * unlocked in "in_app_billing_prefs". game.storeOpen and game.activeStore are set while the store
 * is up, and the close button clears them and hands back to parentScene.
 */
package com.dalnera.e;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import billing.IabHelper;
import billing.IabResult;

import com.facebook.share.model.AppInviteContent;
import com.dalnera.VideoAdHelper;
import com.dalnera.core.GameContext;
import com.superpj.worldmasks.newgames2016.R;

import org.andengine.c.f.b_2;

public final class StoreScene extends org.andengine.c.c.e {
    /**
     * Value written into each card icon's aM field, one per item.
     */
    private int[] itemTextureIndices;
    /**
     * Product id per item. null marks a coin-priced item; INVITE_FRIENDS, TAPJOY_OFFERWALL and
     * WATCH_VIDEO_REWARDED are handled inside the app, and any other id is sent to billing as the
     * SKU.
     */
    String[] itemProductIds;
    private String[] itemPrices;
    /**
     * Key set true in "in_app_billing_prefs" when a coin item is bought. It is non-null exactly at
     * the indices whose product id is null, 3 to 6.
     */
    String[] itemUnlockKeys;
    /**
     * Coin price per item. Only indices 3 to 6 are non-zero, and those are the only indices the
     * coin branch can reach.
     */
    int[] itemCosts;
    private int maxItems;
    private String[] itemTitles;
    private org.andengine.c.a_2 itemContainer;
    /**
     * Drag bounds for itemContainer. scrollMax is the container's z() before any scrolling;
     * scrollMin stays 0 until a card is placed.
     */
    private float scrollMax;
    private float scrollMin;
    /**
     * 0 means no drag is in progress. A press records event.a() here, so a press where a() returns
     * 0 or less never starts a drag.
     */
    private float touchStartX;
    /**
     * itemContainer's z() at the moment of the press; every move in the same drag is measured from
     * it.
     */
    private float scrollOrigin;
    private float scrollPosition;
    org.andengine.b.a.a_2 camera;
    /**
     * Scene that o() is called on when the store closes; the pause menu passes itself.
     */
    org.andengine.c.c.e parentScene;
    private org.andengine.b.a_2 engine;
    private boolean freeItemsOnly;
    private int world;
    /**
     * When true, closing also calls c(0.0f) on camera.o, as the pause menu's resume does; the
     * pause menu opens its store with false.
     */
    boolean returnToGame;
    /**
     * Shared by every buy button. Each press sets it true and that press's 0.3 s timer sets it
     * false; it is read when the tap completes.
     */
    boolean purchaseEnabled;
    b_2 coinsLabel;
    /**
     * Cached coin balance. Each coin purchase writes it through to preferences, and
     * refreshCoinsLabel reloads it from them.
     */
    int coins;
    org.andengine.a.b.a_2 levelMusic;
    private org.andengine.opengl.d.e vertexBufferManager;
    GameContext game;
    android.app.Activity activity;
    SharedPreferences playGamesPrefs;

    public StoreScene(org.andengine.b.a.a_2 camera, GameContext game, org.andengine.opengl.d.e vertexBufferManager, org.andengine.c.c.e parentScene, org.andengine.b.a_2 engine, boolean returnToGame, int world, org.andengine.a.b.a_2 levelMusic, boolean freeItemsOnly) {
        super();
        this.purchaseEnabled = true;
        this.maxItems = 11;
        this.activity = GameContext.activity;
        // The six item arrays below are parallel and each has 14 entries. The card loop runs over
        // itemProductIds.length, so adding an item needs an entry at the same index in all six.
        this.itemTitles = new String[]{this.activity.getString(R.string.store_remove_ads), this.activity.getString(R.string.store_20_coins), this.activity.getString(R.string.store_tapjoy_coins), this.activity.getString(R.string.store_strawberry), this.activity.getString(R.string.store_lollipop), this.activity.getString(R.string.store_shield), this.activity.getString(R.string.store_show_hidden), this.activity.getString(R.string.store_100_coins), this.activity.getString(R.string.store_1000_coins), this.activity.getString(R.string.store_5000_coins), this.activity.getString(R.string.store_10000_coins), this.activity.getString(R.string.store_unlock_world2), this.activity.getString(R.string.store_unlock_world3), this.activity.getString(R.string.store_unlock_world4)};
        this.itemPrices = new String[]{"1$", this.activity.getString(R.string.store_free), this.activity.getString(R.string.store_free_tapjoy), this.activity.getString(R.string.store_200_coins), this.activity.getString(R.string.store_300_coins), this.activity.getString(R.string.store_250_coins), this.activity.getString(R.string.store_300_coins), this.activity.getString(R.string.store_free_invite), "3$", "9$", "13$", "3$", "3$", "3$"};
        this.itemProductIds = new String[]{"remove_ads", "WATCH_VIDEO_REWARDED", "TAPJOY_OFFERWALL", null, null, null, null, "INVITE_FRIENDS", "mushroom", "flower", "star", "unlock_world_2", "unlock_world_3", "unlock_world_4"};
        this.itemTextureIndices = new int[]{0, 8, 8, 1, 2, 3, 4, 8, 8, 8, 8, 5, 6, 7};
        this.itemCosts = new int[]{0, 0, 0, 200, 300, 250, 300, 0, 0, 0, 0, 0, 0, 0};
        this.itemUnlockKeys = new String[]{null, null, null, "mushroom", "flower", "star", "hidden_block", null, null, null, null, null, null, null};
        this.touchStartX = 0.0f;
        this.returnToGame = returnToGame;
        this.camera = camera;
        this.game = game;
        this.vertexBufferManager = vertexBufferManager;
        this.parentScene = parentScene;
        this.engine = engine;
        this.world = world;
        this.levelMusic = levelMusic;
        // Cleared only by the close button.
        this.game.storeOpen = true;
        // The coin balance lives in the "play_games" preferences under "coinsCollectedGP" and
        // defaults to 0.
        this.playGamesPrefs = GameContext.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        this.coins = this.playGamesPrefs.getInt("coinsCollectedGP", 0);
        this.freeItemsOnly = freeItemsOnly;
        // Holds the coin-item unlock flags. The buy handlers capture this local and write to it on
        // a coin purchase.
        SharedPreferences preferences = GameContext.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
        this.itemContainer = new org.andengine.c.a_2(this.z(), this.A());
        // The container's position before any scrolling becomes the upper drag bound.
        this.scrollMax = this.itemContainer.z();
        b(this.camera.m() - 600.0f, this.camera.n() - 352.0f);
        this.aK = false;
        org.andengine.c.e.e backgroundSprite = new org.andengine.c.e.e(2475.0f, 352.0f, 5000.0f, 730.0f, this.game.scrollingBackgroundRegion, this.vertexBufferManager) {
            @Override
            protected final void b(org.andengine.opengl.util.c glState, org.andengine.b.a.b drawCamera) {
                super.b(glState, drawCamera);
                glState.c();
            }
        };
        this.c(backgroundSprite);
        this.c(this.itemContainer);
        this.coinsLabel = new b_2(600.0f, 650.0f, this.game.font, GameContext.activity.getString(R.string.coins) + " XXXXXXXXXXXXXXXXX" + String.valueOf(this.coins), this.game.vertexBufferObjectManager);
        this.coinsLabel.a(GameContext.activity.getString(R.string.coins) + " " + String.valueOf(this.coins));
        this.c(this.coinsLabel);
        // Each world moves the background a further -1250 from 2475: world 1 gives 1225 and world
        // 2 gives -25. World 3, any higher world or a negative one gives -1275.
        if (this.world == 0) {
            backgroundSprite.b(2475.0f);
        } else if (this.world == 1) {
            backgroundSprite.b(1225.0f);
        } else if (this.world == 2) {
            backgroundSprite.b(-25.0f);
        } else {
            backgroundSprite.b(-1275.0f);
        }
        // cardCount counts the cards placed so far. A card's x is cardCount * 260 + leftMargin, so
        // the third phone card sits at 2 * 260 + 150 = 670.
        int cardCount = 0;
        int leftMargin = 150;
        // Tablets start the first card at 210 instead of 150.
        if (this.game.isTablet) {
            leftMargin = 210;
        }
        for(int i=0;i<itemProductIds.length;i++){
            // With freeItemsOnly set, only indices whose product id is one of the six listed pass,
            // which are 1, 2 and 7 to 10. Without it, every index passes.
            if(!this.freeItemsOnly||this.freeItemsOnly&&this.itemProductIds[i]!=null&&(this.itemProductIds[i].equals("INVITE_FRIENDS")||this.itemProductIds[i].equals("TAPJOY_OFFERWALL")||this.itemProductIds[i].equals("WATCH_VIDEO_REWARDED")||this.itemProductIds[i].equals("mushroom")||this.itemProductIds[i].equals("flower")||this.itemProductIds[i].equals("star")))
            {
                // On a tablet, only the coin items get a card (null product id, indices 3 to 6).
                // freeItemsOnly needs a non-null id, so a tablet with that flag gets no cards at
                // all.
                if(this.game.isTablet&&this.itemProductIds[i]==null||!this.game.isTablet)
                {
                    org.andengine.c.b.b itemBackground = new org.andengine.c.b.b(cardCount * 260 + leftMargin, 400.0f, 220.0f, 400.0f, this.vertexBufferManager);
                    itemBackground.a(org.andengine.g.a.c.a_2.b_3);
                    itemBackground.h(0.5f);
                    this.itemContainer.c(itemBackground);
                    // The icon, title, price and buy button are children of the card. All sit at
                    // B() / 2 across; vertically the title is at 7/8 of D(), the icon at 4/6, the
                    // price at 3/8 and the button at 1/8.
                    org.andengine.c.e.f itemIconSprite = new org.andengine.c.e.f(itemBackground.B() / 2.0f, itemBackground.D() / 6.0f * 4.0f, this.game.itemIconRegion, this.vertexBufferManager);
                    itemIconSprite.aM = this.itemTextureIndices[i];
                    itemIconSprite.g(1.4f);
                    itemBackground.c(itemIconSprite);
                    b_2 itemTitleText = new b_2(itemBackground.B() / 2.0f, itemBackground.D() / 8.0f * 7.0f, this.game.font, this.itemTitles[i], new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), this.vertexBufferManager);
                    itemTitleText.g(0.7f);
                    itemBackground.c(itemTitleText);
                    b_2 itemPriceText = new b_2(itemBackground.B() / 2.0f, itemBackground.D() / 8.0f * 3.0f, this.game.font, this.itemPrices[i], new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), this.vertexBufferManager);
                    itemPriceText.g(0.7f);
                    itemBackground.c(itemPriceText);
                    // Copied into an effectively final local because the anonymous handler below
                    // cannot capture the changing loop variable i; each button keeps its own
                    // index.
                    int itemIndex = i;
                    org.andengine.c.e.c buyButton = new org.andengine.c.e.c(itemBackground.B() / 2.0f, 1f * (itemBackground.D() / 8.0f), this.game.buyRegion, this.vertexBufferManager) {
                        boolean pressed;
                        @Override
                        public final boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
                            if(touchEvent.e()){
                                pressed = true;
                                StoreScene.this.purchaseEnabled = true;
                                // Purchases only go through when the finger is lifted within 0.3 s of pressing.
                                final org.andengine.b.b.b.b resetTimer = new org.andengine.b.b.b.b(0.3f,new org.andengine.b.b.b.a_2() {
                                    @Override
                                    public final void a(org.andengine.b.b.b.b handler) {
                                        StoreScene.this.purchaseEnabled = false;
                                        unregisterUpdateHandler(handler);
                                    }
                                });
                                // Registered on this button until it fires. Each press starts its
                                // own 0.3 s timer, and all of them write the one purchaseEnabled
                                // flag shared by every buy button.
                                a(resetTimer);
                            }else if(touchEvent.f()&&pressed){
                                // If the timer has already cleared purchaseEnabled, the tap does
                                // nothing, not even the click sound.
                                if(StoreScene.this.purchaseEnabled){
                                    if(StoreScene.this.game.clickSound!=null)
                                        StoreScene.this.game.clickSound.e();
                                    // Dispatch by product id. null means a coin item, handled by
                                    // the else-if below; otherwise the three special ids are
                                    // checked before falling through to billing.
                                    if(StoreScene.this.itemProductIds[itemIndex]!=null) {
                                        if(StoreScene.this.itemProductIds[itemIndex].equals("TAPJOY_OFFERWALL")){
                                            GameContext.activity.offerwall.requestContent();
                                        }else if(StoreScene.this.itemProductIds[itemIndex].equals("INVITE_FRIENDS")) {
                                            // The invite runs only when
                                            // com.facebook.share.a.a_2.c() returns true; otherwise
                                            // the tap does nothing further.
                                            if (com.facebook.share.a.a_2.c()) {
                                                AppInviteContent.a_2 builder = new AppInviteContent.a_2();
                                                builder.a = "https://invite.example/app";
                                                AppInviteContent content = new AppInviteContent(builder, (byte) 0);
                                                com.facebook.share.a.a_2 inviteDialog = new com.facebook.share.a.a_2(GameContext.activity);
                                                com.facebook.e callbackManager = GameContext.activity.callbackManager;
                                                com.facebook.g inviteCallback = new com.facebook.g<com.facebook.share.a.a_2.b>() {
                                                    @Override
                                                    public final void a() {
                                                        // Adds 100 to the balance read fresh from
                                                        // preferences. refreshCoinsLabel then reloads coins,
                                                        // so a later coin purchase spends the new total.
                                                        StoreScene.this.playGamesPrefs.edit().putInt("coinsCollectedGP", StoreScene.this.playGamesPrefs.getInt("coinsCollectedGP", 0) + 100).commit();
                                                        StoreScene.this.refreshCoinsLabel();
                                                    }
                                                    @Override
                                                    public final void b() {
                                                        // Callbacks b() and c() show the same short error
                                                        // toast, posted to the UI thread.
                                                        StoreScene.this.game.activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public final void run() {
                                                                Toast.makeText(StoreScene.this.game.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }
                                                    @Override
                                                    public final void c() {
                                                        StoreScene.this.game.activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public final void run() {
                                                                Toast.makeText(StoreScene.this.game.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }
                                                };
                                                // The register call below casts to com.facebook.b.f,
                                                // so any other CallbackManager is rejected with an
                                                // exception before the dialog is wired up.
                                                if (!(callbackManager instanceof com.facebook.b.f)) {
                                                    throw new com.facebook.i("Unexpected CallbackManager, please use the provided Factory.");
                                                }
                                                inviteDialog.a((com.facebook.b.f) callbackManager, inviteCallback);
                                                inviteDialog.a(content);
                                            }
                                        }else if(StoreScene.this.itemProductIds[itemIndex].equals("WATCH_VIDEO_REWARDED")){
                                            VideoAdHelper.show(false);
                                        }
                                        else
                                        {

                                            // Any other product id is bought through IabHelper,
                                            // with the id as the SKU and the activity's shared
                                            // purchaseListener receiving the result.
                                            IabHelper billingHelper = GameContext.activity.billingHelper;
                                            Activity activity = GameContext.activity;
                                            String sku = StoreScene.this.itemProductIds[itemIndex];
                                            IabHelper.OnIabPurchaseFinishedListener purchaseListener = GameContext.activity.purchaseListener;
                                            // These checks run before flagStartAsync. From there
                                            // on, every failure path calls flagEndAsync before
                                            // reporting to the listener, while the success path
                                            // leaves the flag set when it starts the purchase
                                            // screen.
                                            billingHelper.checkNotDisposed();
                                            billingHelper.checkSetupDone("launchPurchaseFlow");
                                            billingHelper.flagStartAsync("launchPurchaseFlow");
                                            if ("inapp".equals("subs") && !billingHelper.subscriptionsSupported) {
                                                IabResult result = new IabResult(-1009, "Subscriptions are not available.");
                                                billingHelper.flagEndAsync();
                                                if (purchaseListener != null) {
                                                    purchaseListener.onIabPurchaseFinished(result, null);
                                                }
                                            } else {
                                                try {
                                                    // Google Play billing API version 3, item type
                                                    // "inapp", empty developer payload.
                                                    Bundle buyIntentBundle = billingHelper.service.getBuyIntent(3, billingHelper.context.getPackageName(), sku, "inapp", "");
                                                    int responseCode = IabHelper.getResponseCodeFromBundle(buyIntentBundle);
                                                    // A non-zero response code from getBuyIntent is
                                                    // passed to the listener unchanged, as a failed
                                                    // IabResult.
                                                    if(responseCode != 0){
                                                        billingHelper.flagEndAsync();
                                                        IabResult result = new IabResult(responseCode, "Unable to buy item");
                                                        if(purchaseListener!=null){
                                                            purchaseListener.onIabPurchaseFinished(result,null);
                                                        }
                                                    } else {
                                                        PendingIntent buyIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                                                        // The helper keeps this purchase's request code,
                                                        // listener and item type; the same code goes to
                                                        // startIntentSenderForResult.
                                                        billingHelper.requestCode = 10001;
                                                        billingHelper.purchaseListener = purchaseListener;
                                                        billingHelper.purchasingItemType = "inapp";
                                                        activity.startIntentSenderForResult(buyIntent.getIntentSender(),10001,new Intent(),0,0,0);
                                                    }
                                                }catch(IntentSender.SendIntentException sendIntentException){
                                                    sendIntentException.printStackTrace();
                                                    billingHelper.flagEndAsync();
                                                    IabResult result = new IabResult(-1004, "Failed to send intent.");
                                                    if(purchaseListener!=null){
                                                        purchaseListener.onIabPurchaseFinished(result,null);
                                                    }
                                                } catch(RemoteException remoteException) {
                                                    remoteException.printStackTrace();
                                                    billingHelper.flagEndAsync();
                                                    IabResult result = new IabResult(-1001, "Remote exception while starting purchase flow");
                                                    if(purchaseListener!=null){
                                                        purchaseListener.onIabPurchaseFinished(result,null);
                                                    }
                                                }
                                            }
                                        }
                                    }else if(StoreScene.this.coins >= StoreScene.this.itemCosts[itemIndex]){
                                        StoreScene.this.coins -= StoreScene.this.itemCosts[itemIndex];
                                        // commit() writes synchronously, so the new balance is
                                        // stored before the unlock flag is written.
                                        StoreScene.this.playGamesPrefs.edit().putInt("coinsCollectedGP", StoreScene.this.coins).commit();
                                        StoreScene.this.coinsLabel.a(GameContext.activity.getString(R.string.coins)+ " " + String.valueOf(StoreScene.this.coins));
                                        preferences.edit().putBoolean(itemUnlockKeys[itemIndex],true).commit();
                                        GameContext.activity.runOnUiThread(new ToastRunnable(StoreScene.this, GameContext.activity.getString(R.string.store_purchase_successfull)));
                                    }else{
                                        GameContext.activity.runOnUiThread(new ToastRunnable(StoreScene.this, GameContext.activity.getString(R.string.store_purchase_no_coins)));
                                    }
                                }
                            }else if(touchEvent.i()){
                                pressed = false;
                            }else{
                                if(touchEvent.h())pressed = false;
                            }
                            // Unlike the close button, buy buttons return super.a's result.
                            return super.a(touchEvent, localX, localY);
                        }
                    };
                    this.a((org.andengine.c.c.d)buyButton);
                    itemBackground.c(buyButton);
                    // Recomputed for every card placed, so the value from the last card wins.
                    scrollMin = - (itemBackground.z() - 1200.0f + 150.0f);
                    cardCount += 1;
                }
            }
        }
        // Closing hands control back to parentScene, clears the store flags, plays the click and
        // resumes the level music if one was given.
        org.andengine.c.e.c closeButton = new org.andengine.c.e.c(600.0f, 85.0f, this.game.closeRegion, this.vertexBufferManager) {
            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
               // super.a runs first and its result is ignored; this handler always returns true.
               super.a(touchEvent,localX,localY);
               if(touchEvent.f()){
                   StoreScene.this.parentScene.o();
                   StoreScene.this.game.storeOpen=false;
                   if(StoreScene.this.game.clickSound!=null)
                    StoreScene.this.game.clickSound.e();
                   StoreScene.this.game.activeStore=null;
                   if(StoreScene.this.levelMusic!=null)
                    StoreScene.this.levelMusic.g();
                   // The HUD's coin count is overwritten with this store's coins and saved only
                   // when a HUD exists and game.levelStarted is false.
                   if(GameContext.getInstance().hud!=null&&!GameContext.getInstance().levelStarted){
                       GameContext.getInstance().hud.coinsCollected=StoreScene.this.coins;
                       GameContext.getInstance().hud.updateCoinText();
                       GameContext.getInstance().hud.save();
                   }
                   if(StoreScene.this.returnToGame)
                       StoreScene.this.camera.o.c(0.0f);
                   if(StoreScene.this.game.musicEnabled){
                       try {
                           StoreScene.this.game.music.g();
                       } catch (Exception e) {
                       }
                   }
               }
                return true;
            }
        };
        closeButton.g(0.7f);
        this.a((org.andengine.c.c.d)closeButton);
        this.c(closeButton);
        // Set only after every card and the close button are built.
        game.activeStore=this;
        this.aL=true;
    }
    // Horizontal drag scrolls the item row, clamped between scrollMin and scrollMax.
    @Override
    public final boolean a(org.andengine.e.b.a_2 event) {
        // A press records event.a() and the container's current z(); an f() event ends the drag by
        // zeroing touchStartX.
        if (event.e()) {
            this.touchStartX = event.a();
            this.scrollOrigin = this.itemContainer.z();
        } else if (event.f()) {
            this.touchStartX = 0.0f;
        } else if (event.g() && this.touchStartX > 0.0f) {
            // Example: a press at a() = 500 with the container at 0, then a move to a() = 300,
            // gives 0 - (500 - 300) = -200. A position below the origin is clamped to scrollMin
            // and one above it to scrollMax; -200 is kept when scrollMin is -200 or lower.
            this.scrollPosition = this.scrollOrigin - (this.touchStartX - event.a());
            if (this.scrollPosition < this.scrollOrigin) {
                if (this.scrollPosition >= this.scrollMin) {
                    this.itemContainer.b(this.scrollPosition);
                } else {
                    this.itemContainer.b(this.scrollMin);
                }
            } else if (this.scrollPosition <= this.scrollMax) {
                this.itemContainer.b(this.scrollPosition);
            } else {
                this.itemContainer.b(this.scrollMax);
            }
        }
        // The base handler runs for every event, whether or not the drag moved the container.
        return super.a(event);
    }
    /**
     * Reloads coins from the "play_games" preferences, so the cached value and the label match
     * whatever was last stored, then rewrites the label as the coins string, a space and the
     * number.
     */
    public final void refreshCoinsLabel() {
        this.coins = this.playGamesPrefs.getInt("coinsCollectedGP", 0);
        this.coinsLabel.a(GameContext.activity.getString(R.string.coins)+ " " + String.valueOf(this.coins));
    }
}
