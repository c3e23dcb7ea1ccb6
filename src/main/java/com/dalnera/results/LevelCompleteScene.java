/*
 * Results overlay shown after a level is won. The constructor takes the client, activity and
 * screen size from the GameContext singleton and adds three star sprites. showResults then saves
 * the level's best score and stars in the "levels" preferences and adds lifetime totals in
 * "play_games". If the client is connected, it posts those totals to leaderboards and this level's
 * counts to achievements. It then builds the score and high-score text, which count up over time,
 * adds the buttons to this scene and to the given GameHud, and may show a rating dialog on the UI
 * thread.
 */
package com.dalnera.results;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.core.GameContext;
import com.dalnera.e.GameHud;
import com.superpj.worldmasks.newgames2016.R;

import org.andengine.c.f.b_2;

public final class LevelCompleteScene extends org.andengine.c.b.b {

    /** FIELDS **/
    private org.andengine.c.e.f starLeft;
    /**
     * All three stars use starRegion. showResults sets their aM values, and the count-up callback
     * changes starMiddle and starRight.
     */
    private org.andengine.c.e.f starMiddle;
    private org.andengine.c.e.f starRight;

    /**
     * Kept as text and parsed when used. It stays "0" when the level has no earlier entry, so any
     * positive score then counts as a new high score.
     */
    private String highScore = "0";
    /**
     * Reset to false at the start of showResults and set true by the callback created there with
     * 2.5f.
     */
    boolean adFinished = false;

    private float centerX;
    /**
     * Package-private because AchievementsButton builds its intent from it. It may be null, which
     * the posting code checks.
     */
    GoogleApiClient googleApiClient;
    private Activity activity;

    /** CONSTRUCTOR **/
    public LevelCompleteScene(org.andengine.opengl.d.e vbo){
        super(0, 0, GameContext.getInstance().screenWidth, GameContext.getInstance().screenHeight, vbo);
        this.a(org.andengine.g.a.c.a_2.i);
        this.googleApiClient = GameContext.getInstance().googleApiClient;
        this.activity = GameContext.getInstance().activity;
        final float width = GameContext.getInstance().screenWidth;
        final float height = GameContext.getInstance().screenHeight;
        // centerX places the text and buttons; the stars use fixed x values.
        this.centerX = width / 2;
        org.andengine.c.b.b rectangle = new org.andengine.c.b.b(this.B() / 2, this.D() / 2, width, height, vbo);
        rectangle.a(org.andengine.g.a.c.a_2.b_3);
        rectangle.h(0.5f);
        this.c(rectangle);
        this.h(0);
        // Stars sit 100 units apart at x 350, 450 and 550, all at y 250.
        this.starLeft = new org.andengine.c.e.f(350, 250, GameContext.getInstance().starRegion, vbo);
        this.starMiddle = new org.andengine.c.e.f(450, 250, GameContext.getInstance().starRegion, vbo);
        this.starRight = new org.andengine.c.e.f(550, 250, GameContext.getInstance().starRegion, vbo);
        this.c(this.starLeft);
        this.c(this.starMiddle);
        this.c(this.starRight);
    }

    /**
     * levelNumber is 1-based. Level n goes in pack (n-1)/20 at slot (n-1)%20, so level 23 uses key
     * "points1", slot 2. needToFinish sets the star thresholds: 60% for 2 stars and 80% for 3.
     */
    public final void showResults(final GameHud gameHud, final org.andengine.b.a.b camera, final int levelNumber, final int score, int needToFinish, final int coins, final int enemiesKilled, final int blocksDestroyed, final int hiddenBlocks){

        // Reset so that on a repeated call it stays false until the new callback runs.
        adFinished = false;

        this.a(new org.andengine.b.b.b.b(2.5f, new org.andengine.b.b.b.a_2()
        {
            @Override
            public final void a(final org.andengine.b.b.b.b pTimerHandler)
            {
                // The ad is shown only when the show_ad_in_level_complete_scene string resource is
                // exactly "true". adFinished is set either way.
                if(GameContext.getInstance().activity.getString(R.string.show_ad_in_level_complete_scene).equals("true")){
                    GameContext.getInstance().activity.showAd();
                }
                adFinished = true;

            }
        }));

        GameContext.getInstance().levelFinished = true;

        // A first completion never reads an entry, so this reset keeps "0" as the high score.
        this.highScore = "0";

        // Results are stored per pack of 20 levels as "score,stars;" entries
        SharedPreferences levelsPrefs = GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
        // Integer division puts 20 levels under each key: levels 1-20 use "points0" and 21-40 use
        // "points1".
        String scores =  levelsPrefs.getString("points" + (levelNumber-1)/20, "");
        // An empty string splits into a single empty element, not an empty array, so the checks
        // below test entries[0] as well as the length.
        String[] entries = scores.split(";");

        //Updating Google Play Games data
        SharedPreferences prefs = GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Score, enemies, blocks and hidden blocks are added to the stored totals, which default
        // to 0. Coins are stored as passed in, without adding the stored value.
        int totalScoreGP = score + prefs.getInt("totalScoreGP", 0);
        int enemiesKilledGP = enemiesKilled + prefs.getInt("enemiesKilledGP", 0);
        int blocksDestroyedGP = blocksDestroyed + prefs.getInt("blocksDestroyedGP", 0);
        int hiddenBlocksGP = hiddenBlocks + prefs.getInt("hiddenBlocksGP", 0);
        // Counts entries in packs 0-3 (levels 1-80) as stored, plus this level when its first
        // result is appended below.
        int levelsFinishedGP = (!(entries.length >= ((levelNumber-1)%20+1)) || entries[0].equals("")) ? 1 : 0;
        // The stored strings are read before this call writes its entry at the end of the method.
        // That is why the new entry is counted by the 1 above.
        for (int i = 0; i < 4; i++){
            String resultTemp = levelsPrefs.getString("points" + i, "");
            // An empty key is skipped, because splitting "" gives one empty element, which would
            // count as a level.
            if (!resultTemp.equals("")) {
                String[] countResults = resultTemp.split(";");
                levelsFinishedGP += countResults.length;
            }
        }

        editor.putInt("levelsFinishedGP", levelsFinishedGP);
        editor.putInt("totalScoreGP", totalScoreGP);
        editor.putInt("coinsCollectedGP", coins);
        editor.putInt("enemiesKilledGP", enemiesKilledGP);
        editor.putInt("blocksDestroyedGP", blocksDestroyedGP);
        editor.putInt("hiddenBlocksGP", hiddenBlocksGP);
        editor.commit();

        //Post to global scoreboards
        if (this.googleApiClient != null && this.googleApiClient.isConnected()) {
            Games.Leaderboards.submitScore(this.googleApiClient, this.activity.getString(R.string.leaderboard_total_score), totalScoreGP);
            Games.Leaderboards.submitScore(this.googleApiClient, this.activity.getString(R.string.leaderboard_collected_coins), coins);
            Games.Leaderboards.submitScore(this.googleApiClient, this.activity.getString(R.string.leaderboard_destroyed_blocks), blocksDestroyedGP);
            Games.Leaderboards.submitScore(this.googleApiClient, this.activity.getString(R.string.leaderboard_killed_enemies), enemiesKilledGP);
            Games.Leaderboards.submitScore(this.googleApiClient, this.activity.getString(R.string.leaderboard_finished_levels), levelsFinishedGP);
            Games.Leaderboards.submitScore(this.googleApiClient, this.activity.getString(R.string.leaderboard_hidden_blocks_found), hiddenBlocksGP);

            // Achievements get this level's counts, not the totals, because increment adds to the
            // progress the service already holds. Each group is skipped when its count is 0.
            if (coins>0) {
                Games.Achievements.increment(this.googleApiClient, this.activity.getString(R.string.achievement_100_coins_collected), coins);
                Games.Achievements.increment(this.googleApiClient, this.activity.getString(R.string.achievement_1000_coins_collected), coins);
                Games.Achievements.increment(this.googleApiClient, this.activity.getString(R.string.achievement_10000_coins_collected), coins);
            }

            if (enemiesKilled>0) {
                Games.Achievements.increment(this.googleApiClient, this.activity.getString(R.string.achievement_10_enemies_killed), enemiesKilled);
                Games.Achievements.increment(this.googleApiClient, this.activity.getString(R.string.achievement_100_enemies_killed), enemiesKilled);
                Games.Achievements.increment(this.googleApiClient, this.activity.getString(R.string.achievement_1000_enemies_killed), enemiesKilled);
                Games.Achievements.increment(this.googleApiClient, this.activity.getString(R.string.achievement_5000_enemies_killed), enemiesKilled);
            }

            if (hiddenBlocks>0) {
                Games.Achievements.increment(this.googleApiClient, this.activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(this.googleApiClient, this.activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(this.googleApiClient, this.activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(this.googleApiClient, this.activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(this.googleApiClient, this.activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocks);
            }

        }

        // True when the pack has no entry at this level's slot. For level 23 (slot 2), an array of
        // length 2 or an empty string takes this branch. The entry is appended, so it lands in
        // slot 2 only if slots 0 and 1 already exist.
        if (!(entries.length >= ((levelNumber-1)%20+1)) || entries[0].equals("")){
            String starCount = "1";
            // With needToFinish 1000: 599 gives 1 star, 600 gives 2, and 800 or more gives 3.
            // Float math keeps the thresholds exact, so 55 gives 33.0.
            if (score >= needToFinish*6.0f/10){
                starCount = "2";
                if (score >= needToFinish*8.0f/10){
                    starCount = "3";
                }
            }
            // Each entry is "score,stars;", so the stored string always ends with a separator.
            scores += score + "," + starCount + ";";
        } else {
            // The stored best is the text before the comma in this level's entry.
            this.highScore = entries[(levelNumber-1)%20].split(",")[0];
            // Only a strictly higher score rewrites the entry. An equal or lower score leaves
            // scores unchanged, though it is still written back below.
            if (score > Integer.valueOf(this.highScore)) {
                String starCount = "1";
                if (score >= needToFinish*6.0f/10){
                    starCount = "2";
                    // As for a first completion, 3 stars need 800 of 1000.
                    if (score >= needToFinish*8.0f/10){
                        starCount = "3";
                    }
                }
                entries[(levelNumber - 1) % 20] = score + "," + starCount;
                // The string is rebuilt from every entry so the pack's other levels keep their
                // values. split drops trailing empty strings, so separators are not doubled.
                scores = "";
                for (String entry : entries) {
                    scores += entry + ";";
                }
            }
        }
        // Written back on every call; commit() saves it synchronously.
        levelsPrefs.edit().putString("points" + (levelNumber-1)/20,  scores).commit();

        //Show stars in scene
        this.starLeft.aM = 0;
        this.starMiddle.aM = 1;
        this.starRight.aM = 1;

        //Add text
        final b_2 completeText = new b_2(this.centerX, 400, GameContext.getInstance().font, GameContext.getInstance().activity.getString(R.string.levelcomplete), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameContext.getInstance().vertexBufferObjectManager);
        completeText.g(0.85f);
        this.c(completeText);

        // The score text sits 150 units left of center; the high-score text below it starts empty
        // and is filled when the count passes the score.
        final b_2 scoreText = new b_2(this.centerX-150, 260, GameContext.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameContext.getInstance().vertexBufferObjectManager);
        scoreText.g(0.85f);
        scoreText.a("0");
        this.c(scoreText);
        final b_2 highScoreText = new b_2(this.centerX, 130, GameContext.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameContext.getInstance().vertexBufferObjectManager);
        highScoreText.g(0.7f);
        highScoreText.a("");
        this.c(highScoreText);

        // Counts the score up in steps and lights the stars as thresholds are passed
        org.andengine.b.b.b.a_2 countUp = new org.andengine.b.b.b.a_2()
        {
            // One step per 0.05 s tick, so about 40 ticks. A score of 1000 gives 25 per tick, and
            // the total passes 1000 on tick 41 and is clamped. A score under 40 counts in steps of 1.
            int step = Math.max(1, score/40);
            int total = 0;

            @Override
            public final void a(final org.andengine.b.b.b.b pTimerHandler)
            {
                // The thresholds are checked against the running total, so stars change during the
                // count-up, not only at the end.
                total += step;
                if (total >= needToFinish*6.0f/10){
                    starMiddle.aM = 0;
                    if (total >= needToFinish*8.0f/10){
                        starRight.aM = 0;
                    }
                }
                // Entered when the total passes the score. Clamping makes the final number exact,
                // for example 1025 back to 1000. For a score of 0 the step is 1, so this happens
                // on the first tick.
                if (total >  score){
                    total = score;
                    // highScore still holds the value read before this call's write, so this tells
                    // whether this run beat the earlier best.
                    if(score > Integer.parseInt(highScore)){
                        LevelCompleteScene.this.a(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2()
                        {
                            @Override
                            public final void a(final org.andengine.b.b.b.b pTimerHandler)
                            {
                                if (GameContext.getInstance().levelCompleteSound != null){
                                    GameContext.getInstance().levelCompleteSound.e();
                                }

                            }
                        }));
                        highScoreText.a(GameContext.getInstance().activity.getString(R.string.newhigh));
                    } else {
                        highScoreText.a(GameContext.getInstance().activity.getString(R.string.highscore) + " " + Integer.parseInt(highScore));
                    }
                    scoreText.Q();
                }
                // The label and the total are joined by tabs and a newline.
                scoreText.a(GameContext.getInstance().activity.getString(R.string.score) + "\t\t\t\n" + total);
            }
        };
        // The count-up runs as a callback on scoreText, created with 0.05f and true.
        scoreText.a(new org.andengine.b.b.b.b(0.05f, true, countUp));

        GameContext instance = GameContext.getInstance();

        org.andengine.opengl.d.e vbo = instance.vertexBufferObjectManager;
        // Back, retry and next sit 200 units apart around centerX. Each one gets the scene, the
        // context, the HUD and the level number.
        final BackButton backButton = new BackButton(this, this.centerX - 200, instance.selectLevelButtonRegion, vbo, instance, gameHud, levelNumber);
        final RetryButton retryButton = new RetryButton(this, this.centerX, instance.restartButtonRegion, vbo, instance, levelNumber, gameHud);
        final NextButton nextButton = new NextButton(this, this.centerX+200, instance.resumeButtonRegion, vbo, instance, gameHud, levelNumber);

        float achievementsX, leaderboardsX;
        // Achievements and leaderboards sit 60 units either side of center, on the same row as the
        // other buttons.
        achievementsX = this.centerX-60;
        leaderboardsX = this.centerX+60;
        // On tablets the buttons are still created and registered for touch, only placed off
        // screen.
        if (GameContext.getInstance().isTablet){
            achievementsX = -1000;
            leaderboardsX = -1000;
        }

        final org.andengine.c.e.c achievements = new AchievementsButton(this, achievementsX, instance.achievementsRegion, vbo);
        final org.andengine.c.e.c leaderboards = new LeaderboardsButton(this, leaderboardsX, instance.leaderboardsRegion, vbo);

        this.c(backButton);
        this.c(retryButton);
        this.c(nextButton);
        achievements.g(0.6f);
        leaderboards.g(0.6f);
        this.c(achievements);
        this.c(leaderboards);

        // The buttons and starLeft are also passed to gameHud.a, including the two off-screen
        // buttons on tablets.
        gameHud.a((org.andengine.c.c.d) backButton);
        gameHud.a((org.andengine.c.c.d) retryButton);
        gameHud.a((org.andengine.c.c.d) nextButton);
        gameHud.a((org.andengine.c.c.d) achievements);
        gameHud.a((org.andengine.c.c.d) leaderboards);
        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;
        b(camera.m(), camera.n()+80);
        gameHud.a((org.andengine.c.c.d) this.starLeft);
        // This comes after every child has been added, so the scene is handed over fully built.
        gameHud.c(this);

        // Shown only while gameRated is unset, not on tablets, and while rateDismissed is false.
        // The dialog is built inside runOnUiThread because Android dialogs must be created on the
        // UI thread.
        if (levelsPrefs.getBoolean("gameRated", false)==false && !GameContext.getInstance().isTablet && !GameContext.getInstance().rateDismissed){
            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder ratingDialog = new AlertDialog.Builder(activity);
                    ratingDialog.setMessage(GameContext.getInstance().activity.getString(R.string.rate));
                    // Later only sets rateDismissed, so gameRated stays false and the prompt can
                    // return when that flag is false again.
                    ratingDialog.setNegativeButton("Later",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                    GameContext.getInstance().rateDismissed = true;
                                }
                            }
                    );
                    ratingDialog.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    // gameRated is committed before the market intent starts, so
                                    // the prompt is not offered again.
                                    levelsPrefs.edit().putBoolean("gameRated", true).commit();
                                    Uri marketUri = Uri.parse("market://details?id="+ GameContext.getInstance().activity.getPackageName());
                                    final Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                                    GameContext.getInstance().activity.startActivity(intent);
                                }
                            }
                    );
                    ratingDialog.setNeutralButton("Never",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    // Never stores the same flag as OK but opens nothing.
                                    levelsPrefs.edit().putBoolean("gameRated", true).commit();
                                }
                            }
                    );
                    ratingDialog.show();
                }
            });
        }
    }

}
