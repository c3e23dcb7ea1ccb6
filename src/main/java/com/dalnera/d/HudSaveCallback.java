package com.dalnera.d;

import com.dalnera.e.GameHud;

import org.andengine.b.b.b.b;

// Saves the player's progress and keeps the current state in the preferences
final class HudSaveCallback
implements org.andengine.b.b.b.a_2 {
    final HudSaveOuterCallback parent;

    HudSaveCallback(HudSaveOuterCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void a(b timerHandler) {
        GameHud hud = this.parent.owner.hud;
        hud.player.stopMovement();
        // Shows and stores the results (level, score, the score that earns stars, wallet and the three
        // counts) through the level complete scene before the preference keys below are written.
        hud.levelCompleteScene.showResults(hud, hud.camera, hud.levelNumber, hud.score, hud.needToFinish, hud.coinsCollected, hud.enemiesKilled, hud.blocksDestroyed, hud.hiddenBlocksFound);
        // Each key gets its own edit and commit(), so every value is written synchronously, one
        // after another.
        hud.preferences.edit().putInt("playerState", hud.player.powerLevel).commit();
        hud.preferences.edit().putInt("playerStateInLevel", hud.playerStateInLevel).commit();
        hud.preferences.edit().putInt("bullets", hud.bulletCount).commit();
    }
}
