/*
 * Moves on to the next level, capped by the show_levels_count resource. With a count of 80, level
 * 79 leads to 80 and level 80 stays at 80. currentLevel is stored before loading, so the loaded
 * level and later screens see the new number.
 */
package com.dalnera.results;

import com.dalnera.core.GameContext;
import com.dalnera.core.SceneManager;
import com.dalnera.e.GameHud;
import com.superpj.worldmasks.newgames2016.R;

/** Plays the level after the finished one; the last level stays the last. */
final class NextButton extends ResultButton {

    NextButton(LevelCompleteScene levelCompleteScene, float pX, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, GameContext game, GameHud gameHud, int levelNumber) {
        super(levelCompleteScene, pX, pTextureRegion, pVertexBufferObjectManager, game, gameHud, levelNumber);
    }

    @Override
    void act() {
        // Parsed from a string resource on every release; a value that is not a number throws
        // NumberFormatException.
        int last = Integer.parseInt(GameContext.activity.getString(R.string.show_levels_count));
        game.currentLevel = Math.min(levelNumber + 1, last);
        // The HUD is reset before the next level loads.
        gameHud.reset();
        SceneManager.getInstance().loadLevel(game.engine, game.currentLevel);
    }
}
