/*
 * Sets up the level's on-screen layer. It places three labels along y 640 and, on the first
 * attach, adds three controls along y 70 whose touch handlers drive hud.player's body. Each attach
 * points the shared hud field at the new level, zeroes heldSpeed, resets timeText and drops every
 * other b_2 child before handing this to game.camera. The controls read hud each time they are
 * touched, so controls built for one level keep working for the next.
 */
package com.dalnera.e;

import com.badlogic.gdx.physics.box2d.Body;
import com.dalnera.core.GameContext;
import com.superpj.worldmasks.newgames2016.R;

import org.andengine.c.f.b_2;

/**
 * The level's HUD (the camera's HUD and GameHud's hudLayer): time, score and coin labels, and the
 * left, right and jump controls, built on the first level (loadLevel loads their art).
 */
public final class GameOverlay extends org.andengine.b.a.a.a_2 {
    final GameContext game;
    final org.andengine.opengl.d.e vertexBufferObjectManager;
    final b_2 timeText;
    final b_2 scoreText;
    final b_2 coinText;
    /**
     * Assigned in attach before the controls are built, so a control never runs before this is
     * set.
     */
    GameHud hud;
    /** The held side arrow's speed, 0 when none is held. */
    float heldSpeed;

    public GameOverlay(GameContext game, org.andengine.opengl.d.e vertexBufferObjectManager) {
        this.game = game;
        this.vertexBufferObjectManager = vertexBufferObjectManager;
        aK = false;
        aL = true;
        // Left to right: score at x 150, coins at x 600 and time at x 1050, all at y 640.
        scoreText = new b_2(150.0f, 640.0f, game.font, GameContext.activity.getString(R.string.score), vertexBufferObjectManager);
        coinText = new b_2(600.0f, 640.0f, game.font, GameContext.activity.getString(R.string.coins), vertexBufferObjectManager);
        timeText = new b_2(1050.0f, 640.0f, game.font, GameContext.activity.getString(R.string.time), vertexBufferObjectManager);
        c(scoreText);
        c(coinText);
        c(timeText);
    }

    /** Shows this over the level as the camera's HUD. */
    void attach(GameHud level) {
        hud = level;
        heldSpeed = 0.0f;
        // Controls are only added while q.isEmpty(), so later attaches reuse the first set instead
        // of stacking new ones.
        if (q.isEmpty()) {
            // Left arrow at x 100 with speed -300 (the one given d(true)), right arrow at 240 with
            // +300, and jump at 1100 with speed 0, which the handler reads as the jump case.
            control(100.0f, game.arrow150Region, -300.0f).d(true);
            control(240.0f, game.arrow150Region, 300.0f);
            control(1100.0f, game.jumpArrowRegion, 0.0f);
        }
        // An earlier level's hurry-up pulse and text end with that level.
        timeText.J();
        timeText.g(1.0f);
        // Loops over a copy because the loop calls d(child) on members of the list it walks.
        for (org.andengine.c.b_2 child : new java.util.ArrayList<org.andengine.c.b_2>(getChildren())) {
            // Of the b_2 children only the three labels survive; any other text left by an earlier
            // level is dropped.
            if (child instanceof b_2 && child != timeText && child != scoreText && child != coinText) {
                d(child);
            }
        }
        c(0.0f);
        game.camera.a(this);
    }

    /** Holding a side arrow moves the player at speed; jump (speed 0) lifts a player who stands on the ground. */
    private org.andengine.c.e.c control(float x, org.andengine.opengl.c.c.c region, final float speed) {
        org.andengine.c.e.c button = new org.andengine.c.e.c(x, 70.0f, region, vertexBufferObjectManager) {
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
                super.a(touchEvent, localX, localY);
                Body body = hud.player.body;
                // A dead or finished player ignores input, but the event is still reported as
                // handled.
                if (hud.player.dead || hud.player.levelFinished) {
                    return true;
                }
                if (speed != 0.0f) {
                    // heldSpeed is the arrow's speed while e() or g() holds for the event, else 0.
                    // For example, the right arrow gives 300 and a later other event gives 0. Only
                    // x changes; the body's current y velocity is kept.
                    heldSpeed = touchEvent.e() || touchEvent.g() ? speed : 0.0f;
                    body.setLinearVelocity(heldSpeed, body.getLinearVelocity().b);
                } else if (touchEvent.e() && body.isOnGround()) {
                    body.setLinearVelocity(body.getLinearVelocity().a, 900.0f);
                }
                return true;
            }
        };
        c(button);
        a((org.andengine.c.c.d) button);
        return button;
    }
}
