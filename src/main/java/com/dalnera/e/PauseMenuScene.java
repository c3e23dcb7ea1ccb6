/*
 * Builds the pause menu shown over a running level and wires its buttons to leave it or open other
 * screens. The constructor reports the pause to the activity, then stacks a screen-sized
 * rectangle, the pause title and six buttons in one container. Resume, restart and select level
 * each hand this scene to disposeScene; restart and select level also reset the camera and HUD
 * first. The three smaller buttons open Play Games achievements, leaderboards, or a StoreScene as
 * a child of this scene. The GameContext, GameHud and camera passed in are shared with the running
 * game, and the handlers change them directly.
 */
package com.dalnera.e;

import com.google.android.gms.games.Games;
import com.dalnera.core.GameContext;
import com.dalnera.core.SceneManager;
import com.superpj.worldmasks.newgames2016.R;

import org.andengine.c.f.b_2;

public final class PauseMenuScene extends org.andengine.c.c.e {
    /**
     * Shared game state: screen size, fonts, texture regions, click sound, music, and the
     * pauseOpen, levelStarted and selectedWorld fields the button handlers write.
     */
    GameContext game;
    GameHud gameHud;
    /**
     * Number of the paused level. Restart passes it back to startLevel, and the world is (level -
     * 1) / 20, so level 41 gives world 2.
     */
    int level;
    org.andengine.opengl.d.e vertexBufferManager;
    org.andengine.b.a_2 engine;
    org.andengine.b.a.a_2 camera;
    /**
     * Music to call g() on when resuming; null skips that call. It is assigned only at the end of
     * the constructor, which still works because the handlers read it only when touched.
     */
    org.andengine.a.b.a_2 levelMusic;

    public PauseMenuScene(org.andengine.b.a.a_2 camera, GameContext game, org.andengine.opengl.d.e vertexBufferManager, GameHud gameHud, org.andengine.b.a_2 engine, int level, org.andengine.a.b.a_2 levelMusic) {
        super();
        this.camera = camera;
        this.game = game;
        this.vertexBufferManager = vertexBufferManager;
        this.gameHud = gameHud;
        this.engine = engine;
        this.level = level;
        // Called before any part of the menu is built, so every pause menu reports the pause as
        // soon as it is constructed.
        GameContext.activity.onGamePaused();
        aK = false;
        // Everything visible in the menu hangs off this one container, which is attached to the
        // scene near the end with c(modalContainer).
        org.andengine.c.a_2 modalContainer = new org.andengine.c.a_2();
        modalContainer.b(camera.m(), camera.n());
        modalContainer.h(0.0f);
        float screenWidth = this.game.screenWidth;
        float screenHeight = this.game.screenHeight;
        // Sized from game.screenWidth and game.screenHeight rather than from the camera.
        org.andengine.c.b.b overlay = new org.andengine.c.b.b(0.0f, 0.0f, screenWidth, screenHeight, this.vertexBufferManager);
        overlay.a(org.andengine.g.a.c.a_2.b_3);
        overlay.h(0.5f);
        modalContainer.c(overlay);
        modalContainer.c(new b_2(0.0f, 0.0f, this.game.pauseFont, GameContext.activity.getString(R.string.pause), this.vertexBufferManager));
        // The three main buttons sit on one row at x -200, 0 and 200, y -250. Each handler calls
        // super.a twice, once before its own logic and once for the return value, so the base
        // handler sees every event twice.
        org.andengine.c.e.c resumeButton = new org.andengine.c.e.c(-200.0f, -250.0f, this.game.resumeButtonRegion, this.vertexBufferManager) {
            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
                super.a(touchEvent, localX, localY);
                // An f() event runs the button's action; an e() event only plays the click, and
                // only when clickSound is not null.
                if (touchEvent.f()) {
                    // Leaving the pause menu reports this scene to the game, clears the HUD's
                    // child scene and resumes the level music when one was given.
                    PauseMenuScene.this.game.disposeScene(PauseMenuScene.this);
                    PauseMenuScene.this.gameHud.o();
                    PauseMenuScene.this.camera.o.c(0.0f);
                    if (PauseMenuScene.this.levelMusic != null) {
                        PauseMenuScene.this.levelMusic.g();
                    }
                    if (PauseMenuScene.this.game.musicEnabled) {
                        // Any exception from g() on the game music is swallowed, so a failing
                        // music call never stops the resume.
                        try {
                            PauseMenuScene.this.game.music.g();
                        } catch (Exception exception) {
                        }
                    }
                } else if (touchEvent.e() && PauseMenuScene.this.game.clickSound != null) {
                    PauseMenuScene.this.game.clickSound.e();
                }
                return super.a(touchEvent, localX, localY);
            }
        };
        org.andengine.c.e.c restartButton = new org.andengine.c.e.c(0.0f, -250.0f, this.game.restartButtonRegion, this.vertexBufferManager) {
            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
                super.a(touchEvent, localX, localY);
                if (touchEvent.f()) {
                    // Restart puts the camera back to the screen's bounds, centred on the screen's
                    // middle.
                    PauseMenuScene.this.camera.a(0.0f, PauseMenuScene.this.game.screenWidth, PauseMenuScene.this.game.screenHeight);
                    PauseMenuScene.this.camera.p = null;
                    PauseMenuScene.this.camera.a(PauseMenuScene.this.game.screenWidth / 2, PauseMenuScene.this.game.screenHeight / 2);
                    // The HUD is reset before the scene is disposed and before pauseOpen is
                    // cleared; startLevel runs last, with the same engine and level number.
                    PauseMenuScene.this.gameHud.reset();
                    PauseMenuScene.this.game.disposeScene(PauseMenuScene.this);
                    PauseMenuScene.this.game.pauseOpen = false;
                    SceneManager.getInstance().startLevel(PauseMenuScene.this.engine, PauseMenuScene.this.level);
                } else if (touchEvent.e() && PauseMenuScene.this.game.clickSound != null) {
                    PauseMenuScene.this.game.clickSound.e();
                }
                return super.a(touchEvent, localX, localY);
            }
        };
        org.andengine.c.e.c levelsButton = new org.andengine.c.e.c(200.0f, -250.0f, this.game.selectLevelButtonRegion, this.vertexBufferManager) {
            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
                super.a(touchEvent, localX, localY);
                if (touchEvent.f()) {
                    // Select level uses the same camera reset, but centres on y 240 instead of 352.
                    PauseMenuScene.this.camera.a((org.andengine.b.a.a.a_2) null);
                    PauseMenuScene.this.camera.a(0.0f, PauseMenuScene.this.game.screenWidth, PauseMenuScene.this.game.screenHeight);
                    PauseMenuScene.this.camera.p = null;
                    PauseMenuScene.this.camera.a(PauseMenuScene.this.game.screenWidth / 2, 240.0f);
                    // Integer division groups 20 levels per world: level 20 gives 19 / 20 = 0,
                    // level 21 gives 20 / 20 = 1. The store button below uses the same formula.
                    PauseMenuScene.this.game.selectedWorld = (PauseMenuScene.this.level - 1) / 20;
                    // selectedWorld is written before prepareLevel is called.
                    GameContext.prepareLevel();
                    PauseMenuScene.this.gameHud.reset();
                    PauseMenuScene.this.game.disposeScene(PauseMenuScene.this);
                    PauseMenuScene.this.game.pauseOpen = false;
                    // The level is marked started and the level select is shown, instead of
                    // calling startLevel as restart does.
                    PauseMenuScene.this.game.levelStarted = true;
                    SceneManager.getInstance().showLevelSelect(PauseMenuScene.this.engine);
                } else if (touchEvent.e() && PauseMenuScene.this.game.clickSound != null) {
                    PauseMenuScene.this.game.clickSound.e();
                }
                return super.a(touchEvent, localX, localY);
            }
        };
        // Default x positions for the top row at y 250, 120 apart, with leaderboards in the
        // middle.
        float achievementsX = -120.0f;
        float leaderboardsX = 0.0f;
        float storeX = 120.0f;
        // On a tablet, achievements and leaderboards move to x -1000 and the store takes x 0.
        if (this.game.isTablet) {
            achievementsX = -1000.0f;
            leaderboardsX = -1000.0f;
            storeX = 0.0f;
        }
        org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(achievementsX, 250.0f, this.game.achievementsRegion, this.vertexBufferManager) {
            // Set on the first e() event and never cleared, so after one press every later f()
            // event on this button runs the action. The handler always returns true, unlike the
            // main row.
            boolean pressed;
            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
                super.a(touchEvent, localX, localY);
                if (touchEvent.e()) {
                    if (PauseMenuScene.this.game.clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                    pressed = true;
                } else if (touchEvent.f() && pressed) {
                    // When the Google API client is not connected, the tap only calls connect().
                    // The achievements screen opens only on a later tap, after the client reports
                    // connected.
                    if (GameContext.getInstance().googleApiClient.isConnected()) {
                        GameContext.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(GameContext.googleApiClient), 1234567);
                    } else {
                        GameContext.getInstance().googleApiClient.connect();
                    }
                }
                return true;
            }
        };
        org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c(leaderboardsX, 250.0f, this.game.leaderboardsRegion, this.vertexBufferManager) {
            // Same press-then-release rule as the achievements button; pressed is never cleared
            // here either.
            boolean pressed;
            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
                super.a(touchEvent, localX, localY);
                if (touchEvent.e()) {
                    if (PauseMenuScene.this.game.clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                    pressed = true;
                } else if (touchEvent.f() && pressed) {
                    // Same connect-or-open logic as achievements, with the all-leaderboards intent
                    // and its own request code.
                    if (GameContext.googleApiClient.isConnected()) {
                        GameContext.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameContext.googleApiClient), 123456);
                    } else {
                        GameContext.googleApiClient.connect();
                    }
                }
                return true;
            }
        };
        org.andengine.c.e.c storeButton = new org.andengine.c.e.c(storeX, 250.0f, this.game.plusCoinsButtonRegion, this.vertexBufferManager) {
            // Same press-then-release rule; the store opens only on an f() event after an earlier
            // e() event.
            boolean pressed;
            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
                super.a(touchEvent, localX, localY);
                if (touchEvent.e()) {
                    if (PauseMenuScene.this.game.clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                    pressed = true;
                } else if (touchEvent.f() && pressed) {
                    // The store opens as a child of this pause scene, for the current world
                    // ((level - 1) / 20). It gets no music to resume, shows all items and leaves the
                    // camera alone on close.
                    PauseMenuScene.this.a(new StoreScene(PauseMenuScene.this.camera, PauseMenuScene.this.game, PauseMenuScene.this.vertexBufferManager, PauseMenuScene.this, PauseMenuScene.this.engine, false, (PauseMenuScene.this.level - 1) / 20, null, false), false, true, true);
                }
                return true;
            }
        };
        // Only the three top-row buttons get g(0.6f); the main row is left as built.
        achievementsButton.g(0.6f);
        leaderboardsButton.g(0.6f);
        storeButton.g(0.6f);
        modalContainer.c(achievementsButton);
        modalContainer.c(leaderboardsButton);
        modalContainer.c(storeButton);
        // Each of the six buttons is passed to a(...) on the scene as well as added with c(...) to
        // the container.
        a((org.andengine.c.c.d) achievementsButton);
        a((org.andengine.c.c.d) leaderboardsButton);
        a((org.andengine.c.c.d) storeButton);
        a((org.andengine.c.c.d) resumeButton);
        a((org.andengine.c.c.d) restartButton);
        a((org.andengine.c.c.d) levelsButton);
        modalContainer.c(resumeButton);
        modalContainer.c(restartButton);
        modalContainer.c(levelsButton);
        aL = true;
        c(modalContainer);
        modalContainer.a(new org.andengine.c.a.a_2(1.0f, 0.0f, 1.0f));
        this.levelMusic = levelMusic;
    }
 }
