/*
 * Records and displays the outcome of a finished level; the constructor sizes this view and a
 * child backdrop to the screen, and showResults does the rest. showResults keeps the level's best
 * score and stars in the "levels" preferences, where each "pointsN" string holds up to 20
 * "score,stars;" entries. It also adds the run to lifetime totals in "play_games" and, if the Play
 * Games client is connected, submits them. It then builds texts and buttons, registers the
 * next-level, achievements and leaderboards buttons on the HUD and passes itself to hud.c.
 */
package com.dalnera.results;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.core.GameContext;
import com.dalnera.e.GameHud;
import com.superpj.worldmasks.newgames2016.R;

import org.andengine.c.b.b;
import org.andengine.c.e.c;
import org.andengine.c.f.b_2;

public final class LevelFinishedScene extends b {
    /**
     * Copy of the context's client taken at construction; showResults submits scores and
     * increments through this copy.
     */
    GoogleApiClient apiClient;
    /**
     * Set to true by showResults.
     */
    boolean finished = false;
    /**
     * Horizontal center of the screen, used as the x anchor for texts and buttons.
     */
    private float halfWidth;
    private org.andengine.c.e.f scoreLabel;
    /**
     * Stored best score of the current level as text; stays "0" unless showResults finds an
     * existing entry.
     */
    private String bestScore = "0";
    private Activity activity;

    public LevelFinishedScene(final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(0.0f, 0.0f, GameContext.getInstance().screenWidth, GameContext.getInstance().screenHeight, vertexBufferObjectManager);
        a(org.andengine.g.a.c.a_2.i);
        apiClient = GameContext.getInstance().googleApiClient;
        activity = GameContext.getInstance().activity;

        final float width = GameContext.getInstance().screenWidth;
        final float height = GameContext.getInstance().screenHeight;
        halfWidth = width / 2.0f;

        final b background = new b(this.B() / 2.0f, this.D() / 2.0f, width, height, vertexBufferObjectManager);
        background.a(org.andengine.g.a.c.a_2.b_3);
        background.h(0.5f);
        c(background);

        this.h(0.0f);
    }

    /**
     * currentLevel is 1-based: level n uses preference group (n-1)/20 and slot (n-1)%20 within it.
     */
    public void showResults(final GameHud hud, final org.andengine.b.a.b camera, final int currentLevel,
                            final int score, final int maxScore, final int collectedCoins,
                            final int enemiesKilled, final int blocksDestroyed, final int blocksHidden) {

        finished = true;
        GameContext.getInstance().levelFinished = true;

        // Reset on each call so a level with no stored entry reports "0" rather than a previous
        // level's value.
        bestScore = "0";

        final SharedPreferences prefs = GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
        // Example: level 23 reads "points1" and uses slot 2. Splitting "" yields one empty
        // element, which the checks below treat as no entries. Split also drops the trailing empty
        // part, so "500,2;700,3;" gives exactly two entries.
        String levelsPoints = prefs.getString("points" + (currentLevel - 1) / 20, "");
        String[] levels = levelsPoints.split(";");

        final SharedPreferences playGamesPrefs = GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = playGamesPrefs.edit();
        // Each running total is the stored value plus this run's count; a missing key starts at 0.
        final int totalScore = playGamesPrefs.getInt("totalScoreGP", 0) + score;
        final int eneKilled = playGamesPrefs.getInt("enemiesKilledGP", 0) + enemiesKilled;
        final int blocksDestr = playGamesPrefs.getInt("blocksDestroyedGP", 0) + blocksDestroyed;
        final int hiddenBlocks = playGamesPrefs.getInt("hiddenBlocksGP", 0) + blocksHidden;
        // Example: level 23 with "points1" = "500,2;700,3;" gives 2 < 3, so the count starts at 1
        // for the entry appended below; replaying level 22 (slot 1) gives 0.
        int levelsFinished = (levels.length < ((currentLevel - 1) % 20) + 1 || levels[0].equals("")) ? 1 : 0;

        // Finished levels are counted as entries across "points0" to "points3", at most 80, plus
        // this level when its first entry is appended below (the start value above); empty groups
        // are skipped because splitting "" still yields one element.
        for (int j = 0; j < 4; j++) {
            // Example: with 20 entries in "points0" and 2 in "points1", newly finishing level 23
            // gives 1 + 20 + 2 = 23.
            final String pointsStr = prefs.getString("points" + j, "");
            if (!pointsStr.equals("")) {
                final String[] points = pointsStr.split(";");
                levelsFinished += points.length;
            }
        }

        editor.putInt("levelsFinishedGP", levelsFinished);
        editor.putInt("totalScoreGP", totalScore);
        editor.putInt("coinsCollectedGP", collectedCoins);
        editor.putInt("enemiesKilledGP", eneKilled);
        editor.putInt("blocksDestroyedGP", blocksDestr);
        editor.putInt("hiddenBlocksGP", hiddenBlocks);
        // Totals are committed before any network call, so they persist whether or not the client
        // is connected.
        editor.commit();

        // Without a client, or while it is disconnected, nothing is submitted for this run; the
        // leaderboards receive the values just saved.
        if (apiClient != null && apiClient.isConnected()) {
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_total_score), totalScore);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_collected_coins), collectedCoins);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_destroyed_blocks), blocksDestr);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_killed_enemies), eneKilled);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_finished_levels), levelsFinished);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), hiddenBlocks);

            // Zero counts skip the calls; every tier in a group gets the same increment, e.g. 30
            // coins adds 30 to the 100, 1000 and 10000 coin achievements alike.
            if (collectedCoins > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_coins_collected), collectedCoins);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_1000_coins_collected), collectedCoins);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10000_coins_collected), collectedCoins);
            }

            if (enemiesKilled > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10_enemies_killed), enemiesKilled);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_enemies_killed), enemiesKilled);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_1000_enemies_killed), enemiesKilled);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_5000_enemies_killed), enemiesKilled);
            }
            if (blocksHidden > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_5_hidden_blocks_found), blocksHidden);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10_hidden_blocks_found), blocksHidden);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_25_hidden_blocks_found), blocksHidden);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_50_hidden_blocks_found), blocksHidden);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_hidden_blocks_found), blocksHidden);
            }
        }
        /* Save current level info */
        if (levels.length < ((currentLevel - 1) % 20) + 1 || levels[0].equals("")) {             // first finished level
            // Stars come from the share of maxScore: at least 60% gives 2, at least 80% gives 3,
            // otherwise 1; with maxScore 1000, scores 599, 600 and 800 give 1, 2 and 3.
            String stars = "1";
            if (score >= (maxScore * 6.0f / 10.0f)) {
                stars = "2";
                if (score >= (maxScore * 8.0f / 10.0f)) {
                    stars = "3";
                }
            }
            // The new entry goes at the end of the group string, with its own trailing ";".
            levelsPoints += score + "," + stars + ";";
        } else {                                                                  // next levels
            // Score part of this level's stored entry; Integer.valueOf below throws if it is not
            // numeric.
            bestScore = levels[(currentLevel - 1) % 20].split(",")[0];
            // Only a strictly higher score replaces the entry, so an equal or lower score keeps
            // the old score and stars.
            if (score > Integer.valueOf(bestScore)) {
                String stars = "1";
                if (score >= (maxScore * 6.0f / 10.0f)) {
                    stars = "2";
                    if (score >= (maxScore * 8.0f / 10.0f)) {
                        stars = "3";
                    }
                }
                // Stars are recomputed for the new score with the same 60% and 80% thresholds.
                levels[(currentLevel - 1) % 20] = score + "," + stars;
                // The group is rebuilt with ";" after every entry, matching the format the append
                // branch produces.
                levelsPoints = "";
                for (String l : levels) {
                    levelsPoints += l + ";";
                }
            }
        }
        // Written back even when nothing changed, under the same group key that was read above.
        prefs.edit().putString("points" + ((currentLevel - 1) / 20), levelsPoints).commit();
        // Beating the last level finishes the game: the main menu then shows its congrats dialog.
        if (currentLevel == Integer.parseInt(activity.getString(R.string.show_levels_count))) {
            GameContext.getInstance().showCongrats = true;
            GameContext.getInstance().congratsMessage = activity.getString(R.string.game_finished);
        }

        // Title at y 400 and message at y 220, both centered on halfWidth.
        final b_2 levelFinishedText = new b_2(halfWidth, 400.0f, GameContext.getInstance().font,
                GameContext.getInstance().activity.getString(R.string.game_finished_title),
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),
                GameContext.getInstance().vertexBufferObjectManager);
        levelFinishedText.g(0.75f);
        c(levelFinishedText);

        final b_2 finishedGameText = new b_2(halfWidth, 220.0f, GameContext.getInstance().font,
                GameContext.getInstance().activity.getString(R.string.game_finished),
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),
                GameContext.getInstance().vertexBufferObjectManager);
        finishedGameText.g(0.6f);
        c(finishedGameText);

        final GameContext game = GameContext.getInstance();
        final org.andengine.opengl.d.e vertexBufferObjectManager = game.vertexBufferObjectManager;

        final c replayButton = new c(halfWidth - 200f, 400f, game.restartButtonRegion, vertexBufferObjectManager) {
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e() && GameContext.getInstance().clickSound != null) {
                    GameContext.getInstance().clickSound.e();
                } else if (pSceneTouchEvent.f()) {
                    game.engine.a(new Runnable() {

                        @Override
                        public void run() {
                            game.gameScene = game.createGameScene();
                            GameContext.getInstance().hideScoreButtons = false;
                            final org.andengine.c.c.e lastScene;
                            lastScene = GameContext.getInstance().gameScene;

                            lastScene.r();
                            GameContext.getInstance().engine.c(0);
                            lastScene.g(GameContext.getInstance().screenWidth);
                            GameContext.getInstance().setCurrentScene(lastScene);

                            hud.d(LevelFinishedScene.this);
                            hud.q.clear();
                        }
                    });
                }
                return true;
            }
        };
        final c nextLevelButton = new c(halfWidth, 400f, game.resumeButtonRegion, vertexBufferObjectManager) {
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                // The click sound plays only when it is loaded and e() holds; f() starts the scene
                // switch.
                if (pSceneTouchEvent.e() && GameContext.getInstance().clickSound != null) {
                    GameContext.getInstance().clickSound.e();
                } else if (pSceneTouchEvent.f()) {
                    // The switch is wrapped in a Runnable passed to engine.a rather than run
                    // inside the touch handler.
                    game.engine.a(new Runnable() {

                        @Override
                        public void run() {
                            // A new game scene is built and stored in the context before it
                            // becomes current; hideScoreButtons is cleared only after
                            // createGameScene has run.
                            game.gameScene = game.createGameScene();
                            GameContext.getInstance().hideScoreButtons = false;

                            final org.andengine.c.c.e lastScene;
                            lastScene = GameContext.getInstance().gameScene;

                            lastScene.r();
                            GameContext.getInstance().engine.c(0);
                            lastScene.g(GameContext.getInstance().screenWidth);

                            GameContext.getInstance().setCurrentScene(lastScene);

                            // After the switch the HUD gets d with this view, and its q collection
                            // is cleared.
                            hud.d(LevelFinishedScene.this);
                            hud.q.clear();
                        }
                    });
                }
                return true;
            }
        };
        final c playButton = new c(halfWidth + 200f, 400f, game.resumeButtonRegion, vertexBufferObjectManager) {
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e() && GameContext.getInstance().clickSound != null) {
                    GameContext.getInstance().clickSound.e();
                } else if (pSceneTouchEvent.f()) {
                    game.engine.a(new Runnable() {

                        @Override
                        public void run() {
                            GameContext.getInstance().hideScoreButtons = true;
                            game.gameScene = game.createGameScene();

                            final org.andengine.c.c.e lastScene;
                            lastScene = GameContext.getInstance().gameScene;
                            lastScene.r();

                            GameContext.getInstance().engine.c(0);
                            GameContext.getInstance().setCurrentScene(lastScene);

                            hud.d(LevelFinishedScene.this);
                            hud.q.clear();
                        }
                    });
                }
                return true;
            }
        };
        final float achievementsX, leaderboardsX;
        // When hideScoreButtons is set, both buttons get x = -1000; otherwise they sit 60 to
        // either side of center, e.g. x 540 and 660 on the 1200-wide screen.
        if(GameContext.getInstance().hideScoreButtons) {
            achievementsX = -1000;
            leaderboardsX = -1000;
        } else {
            achievementsX = halfWidth - 60.0f;
            leaderboardsX = halfWidth + 60.0f;
        }
        final c achievementsButton = new c(achievementsX, 520f, game.achievementsRegion, vertexBufferObjectManager) {
            // Records that this button saw an e() event; f() opens anything only after that.
            boolean pressed = false;

            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                    pressed = true;
                } else if (pSceneTouchEvent.f() && pressed) {
                    // When not connected, the tap only calls connect() and opens no screen.
                    if (GameContext.getInstance().googleApiClient.isConnected()) {
                        // Request code 1234567 identifies this result when it returns to the
                        // activity.
                        GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), 1234567);
                    } else {
                        GameContext.getInstance().googleApiClient.connect();
                    }
                }
                return true;
            }
        };
        final c leaderboardsButton = new c(leaderboardsX, 520f, game.leaderboardsRegion, vertexBufferObjectManager) {
            boolean pressed = false;

            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                    pressed = true;
                } else if (pSceneTouchEvent.f() && pressed) {
                    // Same flow as the achievements button, opening all leaderboards with request
                    // code 123456.
                    if (GameContext.getInstance().googleApiClient.isConnected()) {
                        GameContext.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameContext.getInstance().googleApiClient), 123456);
                    } else {
                        GameContext.getInstance().googleApiClient.connect();
                    }
                }
                return true;
            }
        };
        c(nextLevelButton);

        achievementsButton.g(0.6f);
        leaderboardsButton.g(0.6f);

        c(achievementsButton);
        c(leaderboardsButton);

        hud.a((org.andengine.c.c.d) nextLevelButton);

        hud.a((org.andengine.c.c.d) achievementsButton);
        hud.a((org.andengine.c.c.d) leaderboardsButton);

        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;

        this.b(camera.m(), camera.n() + 80f);

        hud.c(this);
    }

}
