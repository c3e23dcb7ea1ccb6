/*
 * Building this object is its whole effect: it registers a one-shot one-second timer on the hud
 * that runs HudSaveCallback, so the caller can drop the reference.
 */
package com.dalnera.d;

import com.dalnera.core.GameContext;

/** The level's end at its finish: a second later HudSaveCallback shows and saves the results. */
public final class HudSaveOuterCallback {
    final GameContext owner;

    public HudSaveOuterCallback(GameContext owner) {
        this.owner = owner;
        owner.hud.a(new org.andengine.b.b.b.b(1.0f, new HudSaveCallback(this)));
    }
}
