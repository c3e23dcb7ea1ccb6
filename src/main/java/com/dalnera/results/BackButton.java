/*
 * On release it puts the camera back to the menu view and centre, picks the world to open from the
 * level number, prepares the level, resets the HUD and shows the level select.
 */
package com.dalnera.results;

import com.dalnera.core.GameContext;
import com.dalnera.core.SceneManager;
import com.dalnera.e.GameHud;

/** Leaves the finished level for the level select, opened on the level's world. */
final class BackButton extends ResultButton {

    BackButton(LevelCompleteScene levelCompleteScene, float pX, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, GameContext game, GameHud gameHud, int levelNumber) {
        super(levelCompleteScene, pX, pTextureRegion, pVertexBufferObjectManager, game, gameHud, levelNumber);
    }

    @Override
    void act() {
        // The same way out as the game over menu button: camera back to the menu view, the
        // level's world to open, then the level select.
        gameHud.camera.a((org.andengine.b.a.a.a_2) null);
        gameHud.camera.a(0.0f, game.screenWidth, game.screenHeight);
        gameHud.camera.p = null;
        gameHud.camera.a(game.screenWidth / 2, 240.0f);
        // Twenty levels per world: level 20 gives 19 / 20 = 0, level 21 gives 1, and level 61
        // gives 3.
        game.selectedWorld = (levelNumber - 1) / 20;
        GameContext.prepareLevel();
        gameHud.reset();
        SceneManager.getInstance().showLevelSelect(game.engine);
    }
}
