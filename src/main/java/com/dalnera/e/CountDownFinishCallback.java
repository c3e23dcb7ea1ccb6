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
    public final void a(org.andengine.b.b.b.b b) {
        // Moves leftPanel up by its own height over 1 second.
        this.scene.leftPanel.a(new l((float)1.0f, this.scene.leftPanel.A(), this.scene.leftPanel.A() + this.scene.leftPanel.D()));
        // rightPanel moves down by its height over the same second. Only this modifier has a
        // finish listener, so the scene resumes once both panels are gone.
        this.scene.rightPanel.a(new l((float)1.0f, this.scene.rightPanel.A(), this.scene.rightPanel.A() - this.scene.rightPanel.D(), new org.andengine.c.a.h.a_2(){

            @Override
            public final void a(Object o) {
            }

            @Override
            public final void a(org.andengine.g.g.g g, Object o) {
                // levelMusic may never have been assigned, so it is checked before use.
                if (CountDownFinishCallback.this.scene.levelMusic != null) {
                    CountDownFinishCallback.this.scene.levelMusic.l();
                    CountDownFinishCallback.this.scene.levelMusic.e();
                }
                CountDownFinishCallback.this.scene.gameScene.o();
                GameContext.getInstance().levelStarted = true;
                GameContext.getInstance().engine.o.c(0.0f);
                GameContext.getInstance();
            }
        }));
    }

}
