/*
 * Runs a three-second count-down overlay: the constructor adds a full-size rectangle, two panels
 * and a text, then registers a repeating one-second timer that lowers countDown and rewrites the
 * text on each tick. When the count reaches zero, the timer unregisters itself and a zero-delay
 * timer hands control to CountDownFinishCallback, which reads topPanel, bottomPanel, levelMusic
 * and gameScene from this scene; this constructor leaves levelMusic and gameScene unset.
 */
package com.dalnera.e;

import com.dalnera.core.GameContext;
import com.superpj.worldmasks.newgames2016.R;

import org.andengine.c.f.b_2;

public final class CountDownScene
extends org.andengine.c.c.e {
    /**
     * Counts 3, 2, 1 in seconds; the first tick brings it to 2, the second to 1 and the third to
     * 0, which ends the count.
     */
    private int countDown = 3;
    org.andengine.c.b.b topPanel;
    org.andengine.c.b.b bottomPanel;
    org.andengine.a.b.a_2 levelMusic;
    org.andengine.c.c.e gameScene;
    b_2 countText;

    public CountDownScene(GameContext game, org.andengine.opengl.d.e vertexBufferObjectManager) {
        aK = false;
        org.andengine.c.b.b recT = new org.andengine.c.b.b(600.0f, 350.0f, 1200.0f, 800.0f, vertexBufferObjectManager);
        recT.a(org.andengine.g.a.c.a_2.a);
        recT.h(0.3f);
        this.c(recT);
        this.topPanel = new org.andengine.c.b.b(600.0f, 604.0f, 1200.0f, 200.0f, vertexBufferObjectManager);
        this.topPanel.a(org.andengine.g.a.c.a_2.b_3);
        this.bottomPanel = new org.andengine.c.b.b(600.0f, 100.0f, 1200.0f, 200.0f, vertexBufferObjectManager);
        this.bottomPanel.a(org.andengine.g.a.c.a_2.b_3);
        this.c(this.topPanel);
        this.c(this.bottomPanel);
        this.countText = new b_2(600.0f, 352.0f, game.font, GameContext.activity.getString(R.string.count_down_scene_text) + " 99999999", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), vertexBufferObjectManager);
        this.c(this.countText);
        // Shows 3, 2, 1 once a second, then the finish callback slides the panels out.
        this.countText.a(GameContext.activity.getString(R.string.count_down_scene_text) + " " + this.countDown);
        this.a(new org.andengine.b.b.b.b(1.0f, true, new org.andengine.b.b.b.a_2() {
            @Override
            public final void a(org.andengine.b.b.b.b timerHandler) {
                // Pre-decrement, so the value shown is the one after the tick, and the third tick
                // reaches 0 and takes the else branch.
                if (--countDown > 0) {
                    countText.a(GameContext.activity.getString(R.string.count_down_scene_text) + " " + countDown);
                } else {
                    // The timer was made repeating, so without this the else branch would run
                    // again every second and queue another finish callback each time.
                    unregisterUpdateHandler(timerHandler);
                    CountDownScene.this.a(new org.andengine.b.b.b.b(0.0f, new CountDownFinishCallback(CountDownScene.this)));
                }
            }
        }));
    }

}
