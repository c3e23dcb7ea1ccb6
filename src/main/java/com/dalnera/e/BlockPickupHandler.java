/*
 * Handles the moment the player reveals a hidden block. The block triggers once, only when a set
 * of position and velocity tests pass. It then marks itself landed and either claims grid cells or
 * turns solid. It releases the reward named by the first entry of its pickup data, feeding
 * counters, sounds and new entities on the shared GameHud. It also counts the find, unlocks a
 * one-time achievement, and clears the HUD's blockHitAllowed flag so no other block of this kind
 * can pass the same test until that flag is set again.
 */
package com.dalnera.e;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;
import com.dalnera.core.GameContext;
import com.dalnera.entity.Block;
import com.dalnera.entity.effect.CoinPopup;
import com.superpj.worldmasks.newgames2016.R;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

final class BlockPickupHandler
  extends Block
{
  final GameHud hud;
  final int row;
  final int column;
  final org.andengine.d.b.d pickupData;
  /**
   * Set once the block has been triggered and never reset here, so each instance pays out at most
   * once.
   */
  private boolean landed = false;
  
  BlockPickupHandler(GameHud scene, float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef, int row, int column, org.andengine.d.b.d pickupData)
  {
    hud = scene;
    this.row = row;
    this.column = column;
    this.pickupData = pickupData;
    super(x, y, textureRegion, vertexBufferObjectManager, physicsWorld, fixtureDef);
  }
  
  @Override
  public final void checkHit()
  {
    if (!a(hud.camera)) {
      // All seven tests must hold, among them a non-negative vertical velocity component, a gap
      // between the z() values of at most 16 (10 passes, 17 fails) and a live player; another
      // compares a player-derived value against this block's A() minus 32.
      boolean condition = (hud.blockHitAllowed) && 
        (!landed) && (hud.player.a(this)) && 
        (hud.player.body.getLinearVelocity().b >= 0.0F) && 
        (hud.player.A() - hud.player.D() / 2.0F + (hud.player.D() / 3.0F) * hud.player.I() < A() - 32.0F) && 
        (Math.abs(hud.player.z() - z()) <= 16.0F) && 
        (!hud.player.dead);
      if (condition)
      {
        landed = true;
        // Cleared on the shared HUD, so the test above fails for every such block until something
        // else sets it true again.
        hud.blockHitAllowed = false;
        if (!hud.gridLocked)
        {
          // The block fills a 2x2 patch starting at (row, column), so row + 1 and column + 1 must
          // be valid grid indexes or these writes throw.
          hud.blockGrid[row][column] = this;
          hud.blockGrid[row][(column + 1)] = this;
          hud.blockGrid[(row + 1)][column] = this;
          hud.blockGrid[(row + 1)][(column + 1)] = this;
          hud.registerBlock(this, true);
        }
        aF = false;
        aM = (ac() - 1);
        b(true);
        org.andengine.d.b.i<org.andengine.d.b.g> properties = pickupData.e;
        // With no pickup entries nothing is spawned, but the find is still counted below.
        if (properties.size() != 0) {
          if (properties.get(0).a.equals("coin"))
          {
            // Coin path: counter and text, sound if loaded, a 0.1 timer holding CoinTimerCallback,
            // a popup placed above the block, and 50 points.
            hud.coinsCollected += 1;
            hud.updateCoinText();
            if (hud.game.coinSound != null) {
              hud.game.coinSound.e();
            }
            a(new org.andengine.b.b.b.b(0.1F, new CoinTimerCallback(this)));
            hud.c(new CoinPopup(z(), A() + D() / 2.0F + 20.0F + hud.game.coinRegion.c() / 2.0F, hud.game.coinRegion, hud.vertexBufferObjectManager));
            hud.addScore(50);
          }
          else
          {
            // Every non-coin kind plays the coin sound first; a kind name matched by none of the
            // branches below yields only this sound.
            if (hud.game.coinSound != null) {
              hud.game.coinSound.e();
            }
            if (properties.get(0).a.equals("star"))
            {
              if (hud.game.itemSound != null) {
                hud.game.itemSound.e();
              }
              hud.itemLayer.c(new StarItem(this, z(), A() + 11.0F, hud.game.starRegion, hud.vertexBufferObjectManager));
            }
            else if (properties.get(0).a.equals("diamond"))
            {
              if (hud.game.itemSound != null) {
                hud.game.itemSound.e();
              }
              hud.c(new DiamondItem(this, z() + 1.0F, A() + D() / 2.0F + 20.0F, hud.game.diamondRegion, hud.vertexBufferObjectManager));
            }
            else if (properties.get(0).a.equals("mush"))
            {
              if (hud.game.powerUpSound != null) {
                hud.game.powerUpSound.e();
              }
              // Power level 0 gets a physics-backed MushroomItem; any other level gets an
              // UpgradeItem instead.
              if (hud.player.powerLevel == 0) {
                hud.itemLayer.c(new MushroomItem(this, z(), A() + 10.0F, hud.game.mushroomRegion, hud.vertexBufferObjectManager, hud.physicsWorld, org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short)4, (short)129)));
              } else {
                hud.itemLayer.c(new UpgradeItem(this, z(), A() + 11.0F, hud.game.upgradeRegion, hud.vertexBufferObjectManager));
              }
            }
            else if (properties.get(0).a.equals("baloon"))
            {
              // The balloon starts at y 800 and over 2.0 moves from its own A() to this block's
              // A() + 160, notifying BalloonMoveListener, while two 1.0-long modifiers run between
              // 0.95 and 1.05.
              org.andengine.c.e.e balloon = new org.andengine.c.e.e(z(), 800.0F, hud.game.balloonRegion, hud.vertexBufferObjectManager);
              balloon.J();
              if (hud.game.balloonSound != null) {
                hud.game.balloonSound.e();
              }
              balloon.a(new l(2.0F, balloon.A(), A() + 160.0F, new BalloonMoveListener(this, balloon)));
              balloon.a(new org.andengine.c.a.i(new p(new org.andengine.c.a.h[] { new o(1.0F, 0.95F, 1.05F), new o(1.0F, 1.05F, 0.95F) })));
              hud.c(balloon);
            }
          }
        }
        hud.hiddenBlocksFound += 1;
        body.setActive(true);
        // The stored hiddenFound flag limits the unlock to one send; it is written only after a
        // send, so a find made while the client is disconnected leaves it false and a later find
        // tries again.
        if ((!hud.preferences.getBoolean("hiddenFound", false)) && (GameContext.getInstance() != null) && (GameContext.getInstance().googleApiClient != null) && (GameContext.getInstance().googleApiClient.isConnected()))
        {
          Games.Achievements.unlock(GameContext.getInstance().googleApiClient, GameContext.getInstance().activity.getString(R.string.achievement_first_hidden_block_found));
          hud.preferences.edit().putBoolean("hiddenFound", true).commit();
        }
        // When gridLocked is set, the grid cells and registerBlock were skipped above, and makeSolid()
        // runs instead.
        if (hud.gridLocked) {
          makeSolid();
        }
      }
    }
  }
}
