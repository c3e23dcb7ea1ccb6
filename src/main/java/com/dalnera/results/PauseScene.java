/*
 * Pause view with restart and back buttons, both added as children and passed to scene.a. Restart,
 * when the event's f() holds, clears every key in the "levels" preferences, makes scene current
 * and asks SceneManager for level select. Back removes both buttons from scene's touch areas. It
 * then hands the engine a Runnable that calls scene.d with this view and sceneLayer.c with 0.
 */
package com.dalnera.results;

import android.content.Context;

import com.dalnera.GameActivity;
import com.dalnera.core.GameContext;
import com.dalnera.core.SceneManager;

import org.andengine.c.b.b;
import org.andengine.c.c.e;
import org.andengine.c.e.c;

public final class PauseScene extends b {
    /**
     * Vertical center of the screen; both buttons sit 400 below it.
     */
    private float halfHeight;
    private float halfWidth;
    private String bestScore = "0";
    private org.andengine.c.a_2 sceneLayer;

    /**
     * scene receives both buttons and is the scene restored by restart; sceneLayer is used only
     * by the back button.
     */
    public PauseScene(final org.andengine.opengl.d.e vertexBufferObjectManager, final e scene, final org.andengine.c.a_2 sceneLayer) {
        // Sized from the screen's width and height, with a screen-sized child backdrop added
        // below.
        super(0.0f, 0.0f, GameContext.getInstance().screenWidth, GameContext.getInstance().screenHeight, vertexBufferObjectManager);
        this.a(org.andengine.g.a.c.a_2.i);
        float width = GameContext.getInstance().screenWidth;
        float height = GameContext.getInstance().screenHeight;
        halfWidth = width / 2.0f;
        halfHeight = height / 2.0f;
        final b background = new b(this.B() / 2.0f, this.D() / 2.0f, width, height, vertexBufferObjectManager);
        background.a(org.andengine.g.a.c.a_2.b_3);
        background.h(0.5f);
        c(background);
        this.sceneLayer = sceneLayer;
        final GameContext game = GameContext.getInstance();
        final org.andengine.opengl.d.e vbo = game.vertexBufferObjectManager;
        // Buttons sit 120 to either side of center and 400 below mid-height; on the 1200x704 screen
        // that is x 720 and 480 at y -48.
        final c restartButton = new c(halfWidth + 120.0f, halfHeight - 400.0f, game.resetButtonRegion, vbo) {
            boolean pressed = false;

            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f()) {
                    GameActivity activity = GameContext.getInstance().activity;
                    // clear() drops every "pointsN" group at once, so all saved scores and stars
                    // are lost; the "play_games" totals live in another file and stay. commit
                    // writes synchronously.
                    activity.getSharedPreferences("levels", Context.MODE_PRIVATE).edit().clear().commit();
                    // The current scene is set to scene before the level select is requested.
                    GameContext.getInstance().setCurrentScene(scene);
                    SceneManager.getInstance().showLevelSelect(game.engine);

                } else if (pSceneTouchEvent.e() && GameContext.getInstance().clickSound != null) {
                    GameContext.getInstance().clickSound.e();
                }
                return true;
            }
        };


        final c backButton = new c(halfWidth - 120f, halfHeight - 400.0f, game.prevButtonRegion, vbo) {
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f()) {
                    // A closed dialog takes no touch: both buttons leave scene's touch areas.
                    scene.unregisterTouchArea(restartButton);
                    scene.unregisterTouchArea(this);
                    // Touch areas are already removed when this Runnable is queued; the scene and
                    // layer calls wait for engine.a.
                    game.engine.a(new Runnable() {

                        @Override
                        public void run() {
                            // PauseScene.this is needed because plain this here is the Runnable.
                            scene.d(PauseScene.this);
                            PauseScene.this.sceneLayer.c(0.0f);
                        }
                    });
                } else if (pSceneTouchEvent.e() && GameContext.getInstance().clickSound != null) {
                    GameContext.getInstance().clickSound.e();
                }
                return true;
            }
        };
        c(restartButton);
        c(backButton);
        // Both buttons are passed to scene, the same scene from which the back button later
        // unregisters them.
        scene.a((org.andengine.c.c.d) restartButton);
        scene.a((org.andengine.c.c.d) backButton);
    }


}
