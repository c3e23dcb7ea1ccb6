/*
 * Holds one process-wide instance, reached through getInstance, plus the static activity and
 * sign-in client. GameActivity sets activity and the engine fields, then calls loadMenuResources.
 * Level code calls loadGame before a level and unloadGame after it. GameHud registers itself in
 * hud, and prepareLevel, unloadGame or its dispose clear it again. The load methods read engine
 * and activity, so they need GameActivity's setup to have run first.
 */
package com.dalnera.core;

import com.dalnera.GameActivity;
import com.dalnera.e.GameHud;
import com.dalnera.e.GameOverlay;
import com.dalnera.e.StoreScene;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.c.a.a.b;
import org.andengine.opengl.c.a.a.c;
import org.andengine.opengl.c.c.TextureRegion;
import org.andengine.opengl.c.f;
import org.andengine.opengl.font.Font;

/**
 * The game's shared state: the engine objects, the loaded textures, fonts and sounds, and the
 * values that scenes hand on to each other. GameActivity fills the engine fields at start, before
 * any scene or SceneManager is built.
 */
public final class GameContext {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares this one object.
     */
    private static final GameContext instance = new GameContext();
    /**
     * Static and replaced by onCreateGame on each start, so it always points at the latest
     * activity.
     */
    public static GameActivity activity;
    public static GoogleApiClient googleApiClient;

    public org.andengine.b.a_2 engine;
    public org.andengine.b.a.a_2 camera;
    public org.andengine.opengl.d.e vertexBufferObjectManager;
    /**
     * A fixed scene size in pixels: onCreateEngine sizes and centres the camera from these two
     * fields, not from the device screen.
     */
    public float screenWidth = 1200;
    public float screenHeight = 704;
    public boolean isTablet;

    public GameHud hud;
    public GameOverlay gameOverlay;
    public StoreScene activeStore;
    public org.andengine.c.c.e gameScene;
    public org.andengine.c.c.e levelSelectScene;

    /**
     * 1-based. createGameScene moves it to the level after the running one.
     */
    public int currentLevel = 1;
    public int selectedWorld = -1;
    public int backgroundType = 0;
    public boolean levelSelectOpened;
    public boolean gameOver;
    public boolean inLevel;
    public boolean pauseOpen;
    public boolean levelStarted;
    public boolean storeOpen;
    public boolean levelFinished;
    public boolean hideScoreButtons;
    public boolean musicEnabled = true;
    public boolean showCongrats;
    public String congratsMessage;
    public boolean rateDismissed;

    public c mainMenuAtlas, levelSelectAtlas, gameAtlas, enemyAtlas, uiAtlas, backgroundAtlas, obstacleAtlas,
            bossAtlas, underBonusAtlas, blockAtlas;
    /**
     * GameHud adds one map-sized sprite for each region, in list order.
     */
    public List<TextureRegion> backgroundRegions = new ArrayList<TextureRegion>();

    public TextureRegion menuBackgroundRegion, playButtonRegion, exitPromptButtonRegion, quitButtonRegion,
            scrollingBackgroundRegion, upgradeRegion, castleRegion, mushroomRegion, balloonRegion,
            undergroundBonusBackRegion, seaBackRegion, platformCircleRegion, swimBubbleRegion, castleFinishRegion,
            dPadRegion, chainRegion, chain2Region, flagStandRegion, backgroundUnderBonusRegion;
    public org.andengine.opengl.c.c.c circleRegion, achievementsRegion, leaderboardsRegion, itemIconRegion, buyRegion,
            closeRegion, yesButtonRegion, noButtonRegion, blankButtonRegion, prevButtonRegion, changeArrowRegion,
            resetButtonRegion, starsRegion, bonusBlockRegion, destroyBlockRegion, standDestBlockRegion,
            flowerShotRegion, bstarRegion, coinRegion, diamondRegion, flameBulletRegion, cloudsBonusRegion,
            movingPlatformRegion, platformsRegion, plusCoinsButtonRegion, resumeButtonRegion, restartButtonRegion,
            selectLevelButtonRegion, starRegion, trampolineRegion, beetleRegion, snowballRegion, eggRegion, frogRegion,
            spiderRegion, cannonRegion, fallBlockEnemyRegion, flyingFishRegion, snailRegion, vbirdRegion,
            seaBombRegion, seaFishRegion, crabRegion, octopusRegion, beeRegion, hedgehogRegion, turtleRegion,
            birdRegion, jumpArrowRegion, downButtonRegion, shotButtonRegion, dpadButtonRegion, playerRegion,
            pauseButtonRegion, arrow150Region, bossBoneRegion, cactusRegion, sawRegion, flagWavingRegion,
            castleFireballRegion, bossRegion;

    public Font font, loadingFont, pauseFont, levelFont;
    public org.andengine.a.c.Sound clickSound, coinSound, itemSound, powerUpSound, balloonSound, hurryUpSound,
            levelCompleteSound, boss1WalkSound, boss2WalkSound, boss2GroundSound, boss2JumpSound,
            boss2StartFightSound, boss5Sound, boss6AttackSound, boss7CatchSound, boss7ShotSound;
    public org.andengine.a.b.a_2 menuMusic, music;

    private GameContext() {
    }

    public static GameContext getInstance() {
        return instance;
    }

    /** Forgets the level that was left: its HUD and its end flags. */
    public static void prepareLevel() {
        // Only these four fields reset. currentLevel, the flags and gameOverlay keep their values
        // for the next level.
        instance.hud = null;
        instance.gameScene = null;
        instance.levelFinished = false;
        instance.gameOver = false;
    }

    /** What the splash and the main menu show, and the buttons, fonts and sounds that every screen shares. */
    public void loadMenuResources() {
        // Every region below is packed into this one 1024 by 1024 atlas, so new menu images must
        // fit in it together with these.
        mainMenuAtlas = new c(activity.n.i, 1024, 1024, f.b);
        b.a("gfx/menu/");
        menuBackgroundRegion = b.a(mainMenuAtlas, activity, "menu_background.png");
        playButtonRegion = b.a(mainMenuAtlas, activity, "play_button.png");
        exitPromptButtonRegion = b.a(mainMenuAtlas, activity, "exit_button.png");
        quitButtonRegion = b.a(mainMenuAtlas, activity, "quit_button.png");
        scrollingBackgroundRegion = b.a(mainMenuAtlas, activity, "scrolling_background.png");
        upgradeRegion = b.a(mainMenuAtlas, activity, "upgrade.png");
        circleRegion = b.a(mainMenuAtlas, activity, "circle.png", 1, 1);
        achievementsRegion = b.a(mainMenuAtlas, activity, "achievements.png", 2, 1);
        leaderboardsRegion = b.a(mainMenuAtlas, activity, "leaderboards.png", 2, 1);
        itemIconRegion = b.a(mainMenuAtlas, activity, "store_items.png", 9, 1);
        buyRegion = b.a(mainMenuAtlas, activity, "buy_button.png", 2, 1);
        closeRegion = b.a(mainMenuAtlas, activity, "close_button.png", 2, 1);
        yesButtonRegion = b.a(mainMenuAtlas, activity, "yes_button.png", 2, 1);
        noButtonRegion = b.a(mainMenuAtlas, activity, "no_button.png", 2, 1);
        // The catch keeps startup going: if this step throws, the fonts and sounds below are still
        // created.
        try {
            mainMenuAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
            mainMenuAtlas.f();
        } catch (org.andengine.opengl.c.a.b.a.b.a_2 e) {
            org.andengine.g.d.a_2.b();
        }
        // The three fonts take the same arguments except their sizes, 48, 56 and 64.
        font = new Font(activity.n.i, 48);
        loadingFont = new Font(activity.n.i, 56);
        pauseFont = new Font(activity.n.i, 64);
        org.andengine.a.c.b.a("mfx/");
        org.andengine.a.b.MusicFactory.setAssetBasePath("mfx/");
        // An IOException leaves clickSound, menuMusic or both null, so every user of them must
        // check for null, as releaseResources does.
        try {
            clickSound = org.andengine.a.c.b.a(engine.c(), activity, "click.mp3");
            menuMusic = org.andengine.a.b.MusicFactory.create(engine.d(), activity, "menu_music.mp3");
            menuMusic.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The level font, which only the level select writes with. */
    public void loadLevelSelectResources() {
        // Built only on the first visit; later visits reuse it.
        if (levelFont == null) {
            levelFont = new Font(activity.n.i, 48);
        }
    }

    /** Unloads the level select's atlas; a later visit loads it again with f(). */
    public void unloadLevelSelectResources() {
        // Null until the level select sets it, so calling this earlier does nothing.
        if (levelSelectAtlas != null) {
            levelSelectAtlas.unload();
        }
    }

    /** The level's music and sounds, read from mfx/ on the first level and kept after that; the menu music stops. */
    public void loadGame() {
        // This guard, null and k(), is the same one used before every music stop in this code.
        if (menuMusic != null && menuMusic.k()) {
            menuMusic.f();
        }
        org.andengine.a.c.b.a("mfx/");
        try {
            // music stands for the whole set. Only the first level reads it and the five sounds;
            // later levels keep them until releaseResources nulls music.
            if (music == null) {
                music = org.andengine.a.b.MusicFactory.create(engine.d(), activity, "level_music.mp3");
                music.setLooping(true);
                coinSound = org.andengine.a.c.b.a(engine.c(), activity, "coin.mp3");
                itemSound = org.andengine.a.c.b.a(engine.c(), activity, "item.mp3");
                powerUpSound = org.andengine.a.c.b.a(engine.c(), activity, "powerup.mp3");
                balloonSound = org.andengine.a.c.b.a(engine.c(), activity, "balloon.mp3");
                hurryUpSound = org.andengine.a.c.b.a(engine.c(), activity, "hurry_up.mp3");
                levelCompleteSound = org.andengine.a.c.b.a(engine.c(), activity, "level_complete.mp3");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Stops the level's music and unloads the textures that loadLevel loads again with f(). */
    public void unloadGame() {
        if (music != null && music.k()) {
            music.f();
        }
        // Only gameAtlas is checked, so the three atlases must always be set together.
        if (gameAtlas != null) {
            gameAtlas.unload();
            enemyAtlas.unload();
            uiAtlas.unload();
        }
        // Cleared so that later code finds no running level here.
        hud = null;
    }

    /** A closed scene: its own dispose(), and it takes no more touches. */
    public void disposeScene(org.andengine.c.c.e scene) {
        // A scene that is not a BaseScene skips dispose but is still cleared below.
        if (scene instanceof com.dalnera.base.BaseScene) {
            ((com.dalnera.base.BaseScene) scene).dispose();
        }
        scene.q.clear();
    }

    /** Shows the scene through SceneManager. */
    public void setCurrentScene(org.andengine.c.c.e scene) {
        // The cast throws ClassCastException for a scene that is not a BaseScene.
        SceneManager.getInstance().setScene((com.dalnera.base.BaseScene) scene);
    }

    /** The level after the running one; the last level stays the last. */
    public org.andengine.c.c.e createGameScene() {
        // The level count is the show_levels_count string resource parsed as an int; a non-numeric
        // value throws NumberFormatException.
        int last = Integer.parseInt(activity.getString(com.superpj.worldmasks.newgames2016.R.string.show_levels_count));
        // hud must be set. With a count of 40, a running level 7 gives 8, and level 40 gives 40
        // again.
        currentLevel = Math.min(hud.levelNumber + 1, last);
        return new GameHud(currentLevel);
    }
}
