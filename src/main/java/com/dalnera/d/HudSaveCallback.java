package com.dalnera.d;

import com.dalnera.e.GameHud;

import org.andengine.b.b.b.b;

// Saves the player's progress and keeps the current state in the preferences
final class HudSaveCallback
implements org.andengine.b.b.b.a_2 {
    final HudSaveOuterCallback parent;

    HudSaveCallback(HudSaveOuterCallback o) {
        this.parent = o;
    }

    @Override
    public final void a(b b) {
        GameHud hud = this.parent.owner.hud;
        hud.player.e();
        // Stores the level, player state, score, coins and the four extra values through the
        // progress saver before the preference keys below are written.
        hud.progressSaver.a(hud, hud.currentLevel, hud.playerStateInLevel, hud.score, hud.coins, hud.w, hud.x, hud.y, hud.z);
        // Each key gets its own edit and commit(), so every value is written synchronously, one
        // after another.
        hud.preferences.edit().putInt("playerState", hud.player.p).commit();
        hud.preferences.edit().putInt("playerStateInLevel", hud.playerStateInLevel).commit();
        hud.preferences.edit().putInt("bullets", hud.bullets).commit();
    }
}
