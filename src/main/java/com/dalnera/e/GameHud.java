/*
 * Builds a level from tmx/levelN.tmx in init. It reads the counters from preferences, creates the
 * physics world and walls, places the map objects, and wires the camera, the shared overlay and a
 * repeating one-second timer. An update handler then steers the player each frame, checks hidden
 * blocks and the boss, and ends the level at the finish through HudSaveOuterCallback. The level
 * starts under a modal CountDownScene. Pause and game over are child scenes, and failLevel and
 * onResume open none while another is shown. reset and dispose undo the camera and music hooks.
 */
package com.dalnera.e;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.base.BaseScene;
import com.dalnera.core.SceneManager;
import com.dalnera.d.HudSaveOuterCallback;
import com.dalnera.entity.Block;
import com.dalnera.entity.Bullet;
import com.dalnera.entity.Player;
import com.dalnera.entity.enemy.Boss;
import com.dalnera.results.LevelCompleteScene;
import com.dalnera.results.LevelFinishedScene;
import com.superpj.worldmasks.newgames2016.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A level: its map (floor, player, hidden blocks, finish or boss), the count-down, the time, the
 * score and the wallet. init() runs from BaseScene's constructor, before any field initializer
 * of this class would, so every field is set in init().
 */
public final class GameHud extends BaseScene {
    public int levelNumber;
    public Player player;
    public org.andengine.d.a.a.e physicsWorld;
    public org.andengine.c.a_2 itemLayer;
    public GameOverlay hudLayer;
    public org.andengine.c.f.b_2 timeText;
    public int timeLeft;
    public boolean levelCompleted;
    /**
     * Set true at start, by CoinTimerCallback, and on every frame the player is on the ground.
     */
    public boolean blockHitAllowed;
    public boolean gridLocked;
    /**
     * Indexed [row][column]. It has map.height rows and map.width columns, counted in tiles, not
     * pixels.
     */
    public Block[][] blockGrid;
    /**
     * A copy of the play_games wallet taken in init. save() writes this value back over what is
     * stored.
     */
    public int coinsCollected;
    public int score;
    /**
     * The map's score property, or 1000 when the map has none.
     */
    public int needToFinish;
    public int enemiesKilled;
    public int blocksDestroyed;
    public int hiddenBlocksFound;
    public int bulletCount;
    public int playerStateInLevel;
    public boolean bossDefeated;
    public SharedPreferences preferences;
    public LevelFinishedScene levelFinishedScene;
    public LevelCompleteScene levelCompleteScene;
    public org.andengine.a.b.a_2 levelMusic;
    public List<Bullet> playerBullets;
    /**
     * Blocks not yet found: each one is checked every frame until registerBlock removes it.
     */
    List<Block> hiddenBlocks;
    Boss boss;
    org.andengine.c.e.e finish;
    org.andengine.b.b.b.b timer;

    public GameHud(int level) {
        levelNumber = level;
        super();
    }

    @Override
    public void init() {
        org.andengine.d.b.TMXTiledMap map;
        try {
            // A missing or unreadable map becomes an unchecked exception, so the scene cannot be
            // built without it.
            map = org.andengine.d.b.TMXLoader.load(activity, "tmx/level" + levelNumber + ".tmx");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        preferences = activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
        // The wallet comes from play_games, while the bullets and the saved player state come from
        // the levels preferences.
        coinsCollected = activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).getInt("coinsCollectedGP", 0);
        bulletCount = preferences.getInt("bullets", 0);
        // Map properties are strings. Without them a level gets 200 for timeLeft and 1000 for
        // needToFinish.
        timeLeft = Integer.parseInt(map.getProperty("time", "200"));
        needToFinish = Integer.parseInt(map.getProperty("score", "1000"));
        blockHitAllowed = true;
        blockGrid = new Block[map.height][map.width];
        hiddenBlocks = new ArrayList<Block>();
        playerBullets = new ArrayList<Bullet>();
        // -1500 on y pulls bodies toward the bottom of the screen, since the scene's y grows
        // upward.
        physicsWorld = new org.andengine.d.a.a.e(0.0f, -1500.0f);
        a(physicsWorld);
        float width = map.getPixelWidth();
        float height = map.getPixelHeight();
        for (org.andengine.opengl.c.c.TextureRegion region : game.backgroundRegions) {
            c(new org.andengine.c.e.e(width / 2.0f, height / 2.0f, width, height, region, vertexBufferObjectManager));
        }
        itemLayer = new org.andengine.c.a_2();
        c(itemLayer);
        // Floors, walls, the player, blocks and the boss all share this one fixture, so changing
        // it changes all their contacts.
        FixtureDef fixtureDef = org.andengine.d.a.a.d.a(1.0f, 0.0f, 0.5f, false, (short) 1, (short) -1);
        // The map's left and right ends stop the player as walls do.
        for (float wallX : new float[] {-32.0f, width + 32.0f}) {
            // Each 64 px wall is centred 32 px past an edge, so its inner face lies exactly at x 0
            // or at x width. At four times the map height it is far taller than the map.
            org.andengine.d.a.a.d.createBody(physicsWorld, new org.andengine.c.b.b(wallX, height / 2.0f, 64.0f, height * 4.0f, vertexBufferObjectManager), BodyDef.BodyType.StaticBody, fixtureDef);
        }
        // Coin items bought in the store act in the next level played, and are used up there.
        SharedPreferences items = activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
        // Read before the flags are cleared below.
        boolean showHiddenBlocks = items.getBoolean("hidden_block", false);
        // flower wins over mushroom: both set gives 2, mushroom alone gives 1, neither gives 0.
        int itemPowerLevel = items.getBoolean("flower", false) ? 2 : items.getBoolean("mushroom", false) ? 1 : 0;
        // Cleared before the level is played, so leaving or losing the level still uses them up.
        items.edit().putBoolean("hidden_block", false).putBoolean("mushroom", false).putBoolean("flower", false).commit();
        // Map objects are placed by their top-left corner with y down; the scene takes centres with y up.
        for (org.andengine.d.b.TMXObjectGroup group : map.objectGroups) {
            for (org.andengine.d.b.d object : group.objects) {
                // For example, an object at x 64, y 96, 32 by 32, in a 640 px high map gets the
                // centre (80, 640 - 96 - 16 = 528).
                float x = object.x + object.width / 2.0f;
                float y = height - object.y - object.height / 2.0f;
                if ("floor".equals(object.name)) {
                    org.andengine.c.b.b floor = new org.andengine.c.b.b(x, y, object.width, object.height, vertexBufferObjectManager);
                    org.andengine.d.a.a.d.createBody(physicsWorld, floor, BodyDef.BodyType.StaticBody, fixtureDef);
                    c(floor);
                } else if ("player".equals(object.name)) {
                    player = new Player(x, y, game.playerRegion, vertexBufferObjectManager, physicsWorld, fixtureDef);
                    // The higher value wins: a saved state of 1 with a flower gives 2, and a saved
                    // 2 with a mushroom stays 2.
                    player.powerLevel = Math.max(itemPowerLevel, preferences.getInt("playerState", 0));
                    playerStateInLevel = player.powerLevel;
                    c(player);
                } else if ("block".equals(object.name)) {
                    Block block = new BlockPickupHandler(this, x, y, game.bonusBlockRegion, vertexBufferObjectManager, physicsWorld, fixtureDef, object.y / map.tileHeight, object.x / map.tileWidth, object);
                    block.g(object.width / block.B());
                    block.b(showHiddenBlocks);
                    hiddenBlocks.add(block);
                    c(block);
                } else if ("finish".equals(object.name)) {
                    finish = new org.andengine.c.e.e(x, y, object.width, object.height, game.castleFinishRegion, vertexBufferObjectManager);
                    c(finish);
                } else if ("boss".equals(object.name)) {
                    // player is passed as it stands, so the map must list the player before the
                    // boss or null goes in. Integer division makes the last argument 0 for levels
                    // 1 to 9, 1 for levels 10 to 19, and so on.
                    boss = new BossDefeatHandler(this, x, y, game.bossRegion, vertexBufferObjectManager, physicsWorld, BodyDef.BodyType.KinematicBody, fixtureDef, camera, 3, player, this, levelNumber / 10);
                    boss.g(object.width / boss.B());
                    c(boss);
                }
            }
        }
        // This is the shared music that loadGame creates, so loadGame must run before this scene
        // is built or levelMusic is null.
        levelMusic = game.music;
        levelFinishedScene = new LevelFinishedScene(vertexBufferObjectManager);
        levelCompleteScene = new LevelCompleteScene(vertexBufferObjectManager);
        // Registered before the timer and the update handler start, so callbacks that use game.hud
        // reach this level.
        game.hud = this;
        // Stays false for the whole count-down.
        game.levelStarted = false;
        camera.a(0.0f, width, height);
        camera.p = player;
        hudLayer = game.gameOverlay;
        timeText = hudLayer.timeText;
        // The overlay is shared across levels and attached again here. Its texts are rewritten
        // just below, since they still show the last level's values.
        hudLayer.attach(this);
        timeText.a(activity.getString(R.string.time) + "\n" + timeLeft);
        // Adding 0 only redraws the score text with this level's starting score.
        addScore(0);
        updateCoinText();
        // Repeats every second, with HurryUpTimer given this hud.
        timer = new org.andengine.b.b.b.b(1.0f, true, new HurryUpTimer(this));
        a(timer);
        a(new org.andengine.b.b.IUpdateHandler() {
            @Override
            public void onUpdate(float secondsElapsed) {
                // On the ground the player goes at the held side arrow's speed (a throw back ends on landing).
                if (player.body.isOnGround() && !player.dead && !player.levelFinished) {
                    player.body.setLinearVelocity(hudLayer.heldSpeed, player.body.getLinearVelocity().b);
                }
                // Iterates over a copy, so a block that leaves hiddenBlocks through registerBlock
                // during its check does not break the loop.
                for (Block block : new ArrayList<Block>(hiddenBlocks)) {
                    block.checkHit();
                }
                if (boss != null) {
                    boss.checkCollisions();
                }
                // levelCompleted makes this fire only once, and it also keeps onResume from
                // opening the pause menu after the finish.
                if (finish != null && !levelCompleted && player.a(finish)) {
                    levelCompleted = true;
                    player.stopMovement();
                    player.levelFinished = true;
                    // The callback schedules its timer on game.hud, so this level must still be
                    // the registered one here.
                    new HudSaveOuterCallback(game);
                }
                // Standing on the ground reopens block hits on every frame, whatever
                // CoinTimerCallback has done.
                if (player.body.isOnGround()) {
                    blockHitAllowed = true;
                }
            }

            @Override
            public void reset() {
            }
        });
        // The level waits under the count-down (modal update and touch) until CountDownFinishCallback clears it.
        CountDownScene countDown = new CountDownScene(game, vertexBufferObjectManager);
        countDown.gameScene = this;
        countDown.levelMusic = levelMusic;
        a(countDown, false, true, true);
    }

    /** The level is lost (time up or no lives left): GameOverScene over the stopped level, once. */
    public void failLevel(boolean timeUp, boolean dead) {
        // An open count-down, pause menu or earlier game over blocks this, so a loss is applied
        // only once.
        if (getChildScene() != null) {
            return;
        }
        player.dead = dead;
        player.stopMovement();
        game.levelStarted = false;
        // The one-second timer stops, so no further time-up can follow.
        unregisterUpdateHandler(timer);
        if (levelMusic != null) {
            levelMusic.f();
        }
        camera.o.c(-1000.0f);
        // timeUp picks the text, time_up or game_over; dead was already stored on the player
        // above.
        a(new GameOverScene(camera, game, vertexBufferObjectManager, this, engine, levelNumber, activity.getString(timeUp ? R.string.time_up : R.string.game_over)), false, true, true);
    }

    /** A found hidden block is in the block grid now and no longer checked each frame. */
    public void registerBlock(Block block, boolean found) {
        if (found) {
            hiddenBlocks.remove(block);
        }
    }

    /**
     * The player and the boss: 1 no contact, 2 a landing from above (the boss is hit, the player
     * bounces), 3 a touch from the side (the player loses a life and is thrown back). While
     * bossPhase is set the contact was applied already.
     */
    public int resolveBossContact(Player player, Boss boss, boolean bossPhase, boolean apply) {
        // These early returns give 1 before any velocity is read, so a defeated boss or a dead
        // player neither hurts nor is hurt.
        if (boss.defeated || player.dead || !player.a(boss)) {
            return 1;
        }
        // Needs a falling player, with negative y velocity, plus the A() comparison. A player
        // falling at -200 can count as a landing, but one rising at 300 is always a side touch.
        boolean fromAbove = player.body.getLinearVelocity().b < 0.0f && player.A() > boss.A();
        // When apply is false or bossPhase is true, the contact is still classified but has no
        // effect.
        if (!bossPhase && apply) {
            if (fromAbove) {
                boss.hit();
                // The bounce keeps the horizontal speed and sets the vertical speed to 600 upward.
                player.body.setLinearVelocity(player.body.getLinearVelocity().a, 600.0f);
            } else {
                // The throw-back is 300 sideways, its sign set by the z() comparison, and 400 up.
                // The update handler's ground steering ends it on landing.
                player.body.setLinearVelocity(player.z() < boss.z() ? -300.0f : 300.0f, 400.0f);
                // A Shield bought in the store takes this touch instead of a life, once.
                SharedPreferences items = activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
                if (items.getBoolean("star", false)) {
                    items.edit().putBoolean("star", false).commit();
                } else if (--player.lives <= 0) {
                    failLevel(false, true);
                }
            }
        }
        // Returned whether or not the contact was applied, so callers can still tell which side it
        // came from.
        return fromAbove ? 2 : 3;
    }

    public void updateCoinText() {
        // The label and the value go on two lines, as in the score and time texts.
        hudLayer.coinText.a(activity.getString(R.string.coins) + "\n" + coinsCollected);
    }

    public void addScore(int points) {
        score += points;
        hudLayer.scoreText.a(activity.getString(R.string.score) + "\n" + score);
    }

    /** The wallet. */
    public void save() {
        // The level's copy replaces the stored wallet, and commit() writes it synchronously.
        activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).edit().putInt("coinsCollectedGP", coinsCollected).commit();
    }

    /** The level stops (restart or leave): timers and physics, the camera's HUD and chase, the music. */
    public void reset() {
        // After Q(), the camera hooks are cleared the same way onCreateEngine's restart branch
        // clears them.
        Q();
        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;
        if (levelMusic != null && levelMusic.k()) {
            levelMusic.f();
        }
    }

    /** The back key in a level: the pause menu, unless another overlay is open or the level is over. */
    @Override
    public void onResume() {
        // levelCompleted blocks the pause menu after the finish, so the end sequence cannot be
        // interrupted.
        if (getChildScene() == null && !levelCompleted) {
            game.pauseOpen = true;
            // Not running while paused: a store opened from the pause menu hands its wallet to the level.
            game.levelStarted = false;
            camera.o.c(-1000.0f);
            a(new PauseMenuScene(camera, game, vertexBufferObjectManager, this, engine, levelNumber, levelMusic), false, true, true);
        }
    }

    @Override
    public void dispose() {
        reset();
        // Cleared only if this level is still the registered one, so disposing an old level never
        // drops a newer one.
        if (game.hud == this) {
            game.hud = null;
        }
    }

    @Override
    public int getLayerId() {
        return SceneManager.SceneType.GAME;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
