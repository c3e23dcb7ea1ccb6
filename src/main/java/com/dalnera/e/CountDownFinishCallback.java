package com.dalnera.e;

import com.dalnera.core.GameContext;

import org.andengine.c.a.l;

// Slides both panels out of the screen, then resumes the game scene
final class CountDownFinishCallback
implements org.andengine.b.b.b.a_2 {
    final CountDownScene scene;

    CountDownFinishCallback(CountDownScene countDownScene) {
        this.scene = countDownScene;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler) {
        // Moves topPanel up by its own height over 1 second.
        this.scene.topPanel.a(new l(1.0f, this.scene.topPanel.A(), this.scene.topPanel.A() + this.scene.topPanel.D()));
        // bottomPanel moves down by its height over the same second. Only this modifier has a
        // finish listener, so the scene resumes once both panels are gone.
        this.scene.bottomPanel.a(new l(1.0f, this.scene.bottomPanel.A(), this.scene.bottomPanel.A() - this.scene.bottomPanel.D(), new org.andengine.c.a.h.a_2(){

            @Override
            public final void a(Object item) {
            }

            @Override
            public final void a(org.andengine.g.g.g modifier, Object item) {
                // levelMusic may never have been assigned, so it is checked before use.
                if (CountDownFinishCallback.this.scene.levelMusic != null) {
                    CountDownFinishCallback.this.scene.levelMusic.l();
                    CountDownFinishCallback.this.scene.levelMusic.e();
                }
                CountDownFinishCallback.this.scene.gameScene.o();
                GameContext.getInstance().levelStarted = true;
                GameContext.getInstance().engine.o.c(0.0f);
            }
        }));
    }

}
