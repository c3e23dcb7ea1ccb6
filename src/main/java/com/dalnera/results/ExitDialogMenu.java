/*
 * Builds the exit prompt: a centred question at (600, 420), yes at x 450 and no at x 750, both at
 * y 250. Each button plays clickSound on e() when the sound is loaded and acts on f(). Yes calls
 * mainMenu.onResume() and no calls mainMenu.a(menu) with the menu passed in. Both handlers return
 * true for every event, so no touch on them passes through to what lies under the dialog.
 */
package com.dalnera.results;

import com.dalnera.core.GameContext;
import com.dalnera.e.MainMenuScene;
import com.superpj.worldmasks.newgames2016.R;

/**
 * The main menu's exit prompt, shown as its child scene: yes leaves the game as the back key does,
 * no puts the menu back.
 */
public final class ExitDialogMenu extends org.andengine.c.c.e {

    public ExitDialogMenu(org.andengine.opengl.d.e vertexBufferObjectManager, final MainMenuScene mainMenu,
            final org.andengine.c.c.b.a_2 menu) {
        final GameContext game = GameContext.getInstance();
        aK = false;
        c(new org.andengine.c.f.b_2(600, 420, game.font, GameContext.activity.getString(R.string.exit_question),
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), vertexBufferObjectManager));
        org.andengine.c.e.c yesButton = new org.andengine.c.e.c(450, 250, game.yesButtonRegion, vertexBufferObjectManager) {
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
                super.a(touchEvent, localX, localY);
                // The action waits for f(), so a press alone only plays the sound.
                if (touchEvent.f()) {
                    mainMenu.onResume();
                } else if (touchEvent.e() && game.clickSound != null) {
                    game.clickSound.e();
                }
                return true;
            }
        };
        org.andengine.c.e.c noButton = new org.andengine.c.e.c(750, 250, game.noButtonRegion, vertexBufferObjectManager) {
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
                super.a(touchEvent, localX, localY);
                if (touchEvent.f()) {
                    // No hands back the same menu object the dialog was built with.
                    mainMenu.a(menu);
                } else if (touchEvent.e() && game.clickSound != null) {
                    game.clickSound.e();
                }
                return true;
            }
        };
        c(yesButton);
        c(noButton);
        a((org.andengine.c.c.d) yesButton);
        a((org.andengine.c.c.d) noButton);
    }
}
