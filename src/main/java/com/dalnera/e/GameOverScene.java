/*
 * Builds a game-over overlay in its constructor. It may show an ad, depending on a string
 * resource, then pauses the activity and sets game.gameOver. It puts a full-screen rectangle, the
 * message and five buttons on one layer centred on the camera. Retry reloads the same level;
 * levels returns to the level select for that level's world; achievements and leaderboards open
 * Google Play Games screens or start connecting the client; and store opens a StoreScene from this
 * scene. Each touch handler acts on the event f() reports and plays the click sound on the one e()
 * reports.
 */
package com.dalnera.e;

import com.google.android.gms.games.Games;
import com.dalnera.core.GameContext;
import com.dalnera.core.SceneManager;
import com.superpj.worldmasks.newgames2016.R;

import org.andengine.c.f.b_2;

public final class GameOverScene
extends org.andengine.c.c.e {
    org.andengine.b.a.a_2 camera;
    GameContext game;
    org.andengine.opengl.d.e vertexBufferManager;
    GameHud hud;
    org.andengine.b.a_2 engine;
    int levelNumber;
    private String message;

    public GameOverScene(org.andengine.b.a.a_2 camera, GameContext game, org.andengine.opengl.d.e vertexBufferManager, GameHud hud, org.andengine.b.a_2 engine, int levelNumber, String message) {
        this.camera = camera;
        this.game = game;
        this.vertexBufferManager = vertexBufferManager;
        this.hud = hud;
        this.engine = engine;
        this.levelNumber = levelNumber;
        this.message = message;
        // The ad is shown only when the resource string equals exactly "true"; any other value
        // skips it.
        if (GameContext.activity.getString(R.string.show_ad_in_game_over_scene).equals("true")) {
            GameContext.activity.showAd();
        }
        GameContext.activity.onGamePaused();
        // gameOver is set on the shared GameContext, and nothing in this scene clears it.
        this.game.gameOver = true;
        aK = false;
        org.andengine.c.a_2 layer = new org.andengine.c.a_2();
        // The layer sits at the camera's centre, and every child offset below, such as
        // -120,-250 or 0,250, is relative to that point.
        layer.b(camera.m(), camera.n());
        layer.h(0.0f);
        // The rectangle's size comes from the game's screen size, not from the camera.
        float width = game.screenWidth;
        float height = game.screenHeight;
        org.andengine.c.b.b recT = new org.andengine.c.b.b(0.0f, 0.0f, width, height, vertexBufferManager);
        recT.a(org.andengine.g.a.c.a_2.b_3);
        recT.h(0.5f);
        layer.c(recT);
        b_2 messageText = new b_2(0.0f, 0.0f, game.font, message, vertexBufferManager);
        layer.c(messageText);
        org.andengine.c.e.c retryButton = new org.andengine.c.e.c(-120.0f, -250.0f, this.game.restartButtonRegion, vertexBufferManager){

            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                // Only the f() event starts a reload; on an e() event the click sound plays if
                // game.clickSound is set.
                if (pSceneTouchEvent.f()) {
                    // Resets the camera and moves it back to the screen centre before the level is
                    // reloaded.
                    GameOverScene.this.camera.a(0.0f, GameOverScene.this.game.screenWidth, GameOverScene.this.game.screenHeight);
                    GameOverScene.this.camera.p = null;
                    // Unlike the levels button, which uses y 240, retry centres the camera at half
                    // the screen height.
                    GameOverScene.this.camera.a(GameOverScene.this.game.screenWidth / 2, GameOverScene.this.game.screenHeight / 2);
                    GameOverScene.this.hud.reset();
                    // This scene is disposed before loadLevel replays the same levelNumber.
                    GameOverScene.this.game.disposeScene(GameOverScene.this);
                    SceneManager.getInstance().loadLevel(GameOverScene.this.engine, levelNumber);
                } else if (pSceneTouchEvent.e() && GameOverScene.this.game.clickSound != null) {
                    GameOverScene.this.game.clickSound.e();
                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        org.andengine.c.e.c levelsButton = new org.andengine.c.e.c(120.0f, -250.0f, this.game.selectLevelButtonRegion, vertexBufferManager){

            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f()) {
                    // Besides the steps retry also takes, this clears the camera's a_2 reference
                    // with null before resetting it.
                    GameOverScene.this.camera.a((org.andengine.b.a.a.a_2)null);
                    GameOverScene.this.camera.a(0.0f, GameOverScene.this.game.screenWidth, GameOverScene.this.game.screenHeight);
                    GameOverScene.this.camera.p = null;
                    GameOverScene.this.camera.a(GameOverScene.this.game.screenWidth / 2, 240.0f);
                    // Integer division maps each run of 20 levels to one world index: levels 1 to
                    // 20 give 0, 21 gives 1, 40 gives 1 and 41 gives 2.
                    GameOverScene.this.game.selectedWorld = (GameOverScene.this.levelNumber - 1) / 20;
                    // prepareLevel is called only after selectedWorld holds the new index.
                    GameContext.prepareLevel();
                    GameOverScene.this.hud.reset();
                    GameOverScene.this.game.disposeScene(GameOverScene.this);
                    // inLevel is cleared before the level select loads, so it does not treat the
                    // player as still inside a level.
                    GameOverScene.this.game.inLevel = false;
                    SceneManager.getInstance().showLevelSelect(GameOverScene.this.engine);
                } else if (pSceneTouchEvent.e() && GameOverScene.this.game.clickSound != null) {
                    GameOverScene.this.game.clickSound.e();
                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        // By default the three icon buttons sit in one row at y 250, with x at -120, 0 and 120.
        float achievementsX = -120.0f;
        float leaderboardsX = 0.0f;
        float storeX = 120.0f;
        // On tablets the achievements and leaderboards buttons are moved off screen
        if (this.game.isTablet) {
            achievementsX = -1000.0f;
            leaderboardsX = -1000.0f;
            // The store button then takes the centre slot.
            storeX = 0.0f;
        }
        org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(achievementsX, 250.0f, this.game.achievementsRegion, vertexBufferManager){
            // pressed becomes true on the first e() event and stays true; an f() event acts only
            // once it is set.
            boolean pressed;

            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e()) {
                    if (GameOverScene.this.game.clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                    this.pressed = true;
                } else {
                    if (pSceneTouchEvent.f() && this.pressed) {
                        if (GameContext.googleApiClient.isConnected()) {
                            // The activity sees request code 1234567 when the achievements screen
                            // returns; the leaderboards button uses 123456.
                            GameContext.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(GameContext.googleApiClient), 1234567);
                        } else {
                            // When the client is not connected, the tap only starts connecting and
                            // no screen opens, so the player must tap again once the connection is
                            // made.
                            GameContext.googleApiClient.connect();
                        }
                    }
                }
                // Always consumes the touch, unlike retry and levels, which return the parent's
                // result.
                return true;
            }
        };
        org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c(leaderboardsX, 250.0f, this.game.leaderboardsRegion, vertexBufferManager){
            boolean pressed;

            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e()) {
                    if (GameOverScene.this.game.clickSound != null) {
                    	GameContext.getInstance().clickSound.e();
                    }
                    this.pressed = true;
                } else {
                    if (pSceneTouchEvent.f() && this.pressed) {
                        if (GameContext.googleApiClient.isConnected()) {
                        	GameContext.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameContext.googleApiClient), 123456);
                        } else {
                            GameContext.googleApiClient.connect();
                        }
                    }
                }
                return true;
            }
        };
        // Follows the same pressed and e()/f() pattern as the two Play Games buttons, but the
        // action stays inside the engine rather than starting an activity.
        org.andengine.c.e.c storeButton = new org.andengine.c.e.c(storeX, 250.0f, this.game.plusCoinsButtonRegion, vertexBufferManager){
            boolean pressed;

            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e()) {
                    if (GameOverScene.this.game.clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                    this.pressed = true;
                } else if (pSceneTouchEvent.f() && this.pressed) {
                    // The store opens from this scene with this scene and engine passed in,
                    // and gets the same world index as the menu button.
                    GameOverScene.this.a(new StoreScene(GameOverScene.this.camera, GameOverScene.this.game, GameOverScene.this.vertexBufferManager, GameOverScene.this, GameOverScene.this.engine, false, (GameOverScene.this.levelNumber - 1) / 20, null, false), false, true, true);
                }
                return true;
            }
        };
        // Only the three icon buttons get this 0.6f value; retry and levels keep their defaults.
        achievementsButton.g(0.6f);
        leaderboardsButton.g(0.6f);
        storeButton.g(0.6f);
        layer.c(achievementsButton);
        layer.c(leaderboardsButton);
        layer.c(storeButton);
        // Each of the five buttons is passed both to this scene's a() and to layer's c(), which
        // keeps its touch handling in this scene and its position relative to the layer.
        this.a((org.andengine.c.c.d) achievementsButton);
        this.a((org.andengine.c.c.d) leaderboardsButton);
        this.a((org.andengine.c.c.d) storeButton);
        this.a((org.andengine.c.c.d) retryButton);
        this.a((org.andengine.c.c.d) levelsButton);
        layer.c(retryButton);
        layer.c(levelsButton);
        aL = true;
        this.c(layer);
        // The modifier is attached after every child is in place; the layer was given h(0.0f) when
        // it was set up.
        layer.a(new org.andengine.c.a.a_2(1.0f, 0.0f, 1.0f));
    }
}
