/*
 * Restarts the level just played: the HUD is reset, then loadLevel runs with the same levelNumber.
 * The constructor takes levelNumber before gameHud, unlike its siblings, and passes both to
 * ResultButton in its order.
 */
package com.dalnera.results;

import com.dalnera.core.GameContext;
import com.dalnera.core.SceneManager;
import com.dalnera.e.GameHud;

/** Plays the finished level again. */
final class RetryButton extends ResultButton {

    RetryButton(LevelCompleteScene levelCompleteScene, float pX, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, GameContext game, int levelNumber, GameHud gameHud) {
        super(levelCompleteScene, pX, pTextureRegion, pVertexBufferObjectManager, game, gameHud, levelNumber);
    }

    @Override
    void act() {
        gameHud.reset();
        SceneManager.getInstance().loadLevel(game.engine, levelNumber);
    }
}
