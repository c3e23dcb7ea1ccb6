/*
 * Shared press-and-release handling for the result screen's buttons; subclasses supply only act. A
 * press plays clickSound if loaded and sets touched. act runs on a later f() only when touched is
 * set and levelCompleteScene.adFinished is true.
 */
package com.dalnera.results;

import com.dalnera.core.GameContext;
import com.dalnera.e.GameHud;

/**
 * A button of the level complete screen at height 580: a release after a press on it acts, once
 * the ad step of the screen is over (adFinished).
 */
abstract class ResultButton extends org.andengine.c.e.c {

    final LevelCompleteScene levelCompleteScene;
    final GameContext game;
    final GameHud gameHud;
    final int levelNumber;
    /**
     * Set on the first press and never cleared here. A release that comes before adFinished does
     * nothing, but the next release after the ad step acts without a new press.
     */
    boolean touched = false;

    ResultButton(LevelCompleteScene levelCompleteScene, float pX, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, GameContext game, GameHud gameHud, int levelNumber) {
        super(pX, 580, pTextureRegion, pVertexBufferObjectManager);
        this.levelCompleteScene = levelCompleteScene;
        this.game = game;
        this.gameHud = gameHud;
        this.levelNumber = levelNumber;
    }

    abstract void act();

    @Override
    public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if (pSceneTouchEvent.e()){
            if (GameContext.getInstance().clickSound != null){
                GameContext.getInstance().clickSound.e();
            }
            touched = true;
        } else if (pSceneTouchEvent.f() && touched && levelCompleteScene.adFinished){
            // Every qualifying release calls act again, because touched stays set.
            act();
        }

        return true;
    }
}
