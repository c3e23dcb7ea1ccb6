/*
 * Button that opens the Google Play Games achievements screen. When the event's e() is true it
 * plays the click sound, if one is loaded, and sets touched. When f() is true after that, it opens
 * the achievements screen if the shared client is connected, or else starts a connection. Every
 * touch is consumed by returning true.
 */
package com.dalnera.results;

import com.google.android.gms.games.Games;
import com.dalnera.core.GameContext;

final class AchievementsButton extends org.andengine.c.e.c {

    final LevelCompleteScene levelCompleteScene;
    boolean touched = false;

    AchievementsButton(LevelCompleteScene levelCompleteScene, float pX, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        // Only x is passed in; y is fixed at 520.
        super(pX, 520, pTextureRegion, pVertexBufferObjectManager);
        this.levelCompleteScene = levelCompleteScene;
    }

    @Override
    public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if (pSceneTouchEvent.e()){
            if (GameContext.getInstance().clickSound != null){
                GameContext.getInstance().clickSound.e();
            }
            touched = true;
        } else if (pSceneTouchEvent.f() && touched){
            if (GameContext.getInstance().googleApiClient.isConnected()) {
                // The intent uses the scene's client, copied from GameContext when the scene was
                // built, while the check reads GameContext's current client.
                GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(levelCompleteScene.googleApiClient), 1234567);
            } else {
                GameContext.getInstance().googleApiClient.connect();
            }
        }

        return true;
    }
}
