/*
 * Ends a boss fight on the shared GameHud. Each collision pass feeds the boss's own phase flag
 * back into the HUD's contact resolver, then lets active player bullets hit it while it is not
 * defeated. On defeat it records the unlocked world in the levels preferences, unlocks world and
 * boss achievements when the games client is connected, awards the finishing score and shows the
 * results. The eighth boss also unlocks the game-finished achievement and gets a newly built
 * results scene. startDeathAnimation starts the death sequence with a listener built around this
 * boss.
 */
package com.dalnera.e;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;
import com.dalnera.core.GameContext;
import com.dalnera.entity.Player;
import com.dalnera.entity.enemy.Boss;
import com.dalnera.results.LevelFinishedScene;
import com.superpj.worldmasks.newgames2016.R;

final class BossDefeatHandler
  extends Boss
{
  final GameHud hud;
  final int bossIndex;
  /**
   * Passed back into resolveBossContact on the next pass, so the value set by the switch below
   * carries from one check to the next.
   */
  boolean bossPhase = false;
  
  BossDefeatHandler(GameHud scene, float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, int health, Player player, GameHud ownerScene, int bossIndex)
  {
    hud = scene;
    this.bossIndex = bossIndex;
    super(x, y, textureRegion, vertexBufferObjectManager, physicsWorld, bodyType, fixtureDef, camera, health, player, ownerScene);
  }
  
  @Override
  public final void checkCollisions()
  {
    // the contact result is mapped to its case through the switch table
    switch (ContactSwitchMap.cases[hud.resolveBossContact(hud.player, this, bossPhase, true) - 1])
    {
    // Case 1 clears the phase flag, cases 2 and 3 both set it, and any other case keeps it;
    // resolveBossContact must return 1 or more, since 0 would index -1.
    case 1: 
      bossPhase = false;
      break;
    case 2: 
      bossPhase = true;
      break;
    case 3: 
      bossPhase = true;
      break;
    default: 
      break;
    }
    for (int i = 0; i < hud.playerBullets.size(); i++) {
      // defeated is read for each bullet, so once it turns true, later bullets in the same pass
      // are left alone.
      if ((!defeated) && hud.playerBullets.get(i).body.isActive()) {
        if (a(hud.playerBullets.get(i)))
        {
          hit();
          hud.playerBullets.get(i).destroy();
        }
      }
    }
  }
  
  @Override
  public final void onDefeated()
  {
    hud.bossDefeated = true;
    SharedPreferences levelPreferences = GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
    // Worlds span 21 levels: levelNumber 0 to 20 gives world 1, 21 gives world 2, 45 gives world
    // 3.
    int world = hud.levelNumber / 21 + 1;
    // The key uses the current world's number, e.g. world_unlocked1 for level 20.
    levelPreferences.edit().putBoolean("world_unlocked" + world, true).commit();
    int worldAchievement = 0;
    // Only worlds 1 to 3 map to an achievement, and world n maps to the one named for world n + 1.
    // Any other value leaves worldAchievement at 0.
    if (world == 1) {
      worldAchievement = R.string.achievement_world_2_unlocked;
    } else if (world == 2) {
      worldAchievement = R.string.achievement_world_3_unlocked;
    } else if (world == 3) {
      worldAchievement = R.string.achievement_world_4_unlocked;
    }
    int bossAchievement;
    switch (bossIndex)
    {
    // Boss indexes outside 1 to 8 unlock no boss achievement.
    default: 
      bossAchievement = 0; break;
    case 1: 
      bossAchievement = R.string.achievement_1st_boss_killed;
      break;
    case 2: 
      bossAchievement = R.string.achievement_2nd_boss_killed;
      break;
    case 3: 
      bossAchievement = R.string.achievement_3rd_boss_killed;
      break;
    case 4: 
      bossAchievement = R.string.achievement_4th_boss_killed;
      break;
    case 5: 
      bossAchievement = R.string.achievement_5th_boss_killed;
      break;
    case 6: 
      bossAchievement = R.string.achievement_6th_boss_killed;
      break;
    case 7: 
      bossAchievement = R.string.achievement_7th_boss_killed;
      break;
    case 8: 
      bossAchievement = R.string.achievement_8th_boss_killed;
    }
    // The world achievement is sent when worldAchievement is non-zero, the boss achievement when
    // bossAchievement is.
    if ((GameContext.getInstance() != null) && (GameContext.getInstance().googleApiClient != null) && (GameContext.getInstance().googleApiClient.isConnected()))
    {
      // Nothing records these sends, so when the client is not connected both unlocks are skipped
      // for this defeat and not retried here.
      if (worldAchievement != 0) {
        Games.Achievements.unlock(GameContext.getInstance().googleApiClient, GameContext.getInstance().activity.getString(worldAchievement));
      }
      if (bossAchievement != 0) {
        Games.Achievements.unlock(GameContext.getInstance().googleApiClient, GameContext.getInstance().activity.getString(bossAchievement));
      }
    }
    // HurryUpTimer stops its countdown once this is set.
    hud.levelCompleted = true;
    // Both branches run the same scoring and results steps; the last boss differs only in a
    // freshly built LevelFinishedScene and the game-finished unlock.
    if (bossIndex == 8)
    {
      LevelFinishedScene finalScene = new LevelFinishedScene(hud.vertexBufferObjectManager);
      if ((GameContext.getInstance() != null) && (GameContext.getInstance().googleApiClient != null) && (GameContext.getInstance().googleApiClient.isConnected())) {
        Games.Achievements.unlock(GameContext.getInstance().googleApiClient, GameContext.getInstance().activity.getString(R.string.achievement_game_finished));
      }
      hud.addScore(7000);
      hud.player.stopMovement();
      if (hud.levelMusic != null) {
        hud.levelMusic.f();
      }
      if (hud.game.levelCompleteSound != null) {
        hud.game.levelCompleteSound.e();
      }
      hud.player.levelFinished = true;
      // The lives bonus is added to score directly, not through addScore, and before showResults,
      // so the shown total includes it: 3 lives add 1500.
      hud.score += 500 * hud.player.lives;
      finalScene.showResults(hud, hud.camera, hud.levelNumber, hud.score, hud.needToFinish, hud.coinsCollected, hud.enemiesKilled, hud.blocksDestroyed, hud.hiddenBlocksFound);
      // The bullet count is persisted in the levels preferences under "bullets".
      levelPreferences.edit().putInt("bullets", hud.bulletCount).commit();
      setRemoved(true);
    }
    else
    {
      hud.addScore(7000);
      hud.player.stopMovement();
      if (hud.levelMusic != null) {
        hud.levelMusic.f();
      }
      if (hud.game.levelCompleteSound != null) {
        hud.game.levelCompleteSound.e();
      }
      hud.player.levelFinished = true;
      hud.score += 500 * hud.player.lives;
      hud.levelFinishedScene.showResults(hud, hud.camera, hud.levelNumber, hud.score, hud.needToFinish, hud.coinsCollected, hud.enemiesKilled, hud.blocksDestroyed, hud.hiddenBlocksFound);
      levelPreferences.edit().putInt("bullets", hud.bulletCount).commit();
      setRemoved(true);
    }
  }
  
  @Override
  public final void startDeathAnimation()
  {
    aF = false;
    // Eight entries, the first two zero and the rest 150.
    b(new long[] { 0L, 0L, 150L, 150L, 150L, 150L, 150L, 150L }, new DeathAnimationListener(this));
  }
}
