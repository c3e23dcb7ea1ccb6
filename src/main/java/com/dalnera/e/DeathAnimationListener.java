/*
 * Calls onDefeated only when the death animation's last frame is done, so the defeat waits for the
 * animation to play out.
 */
package com.dalnera.e;

/** The end of the boss's death animation: the boss is defeated. */
final class DeathAnimationListener implements org.andengine.c.e.AnimationListener {
    final BossDefeatHandler boss;

    DeathAnimationListener(BossDefeatHandler boss) {
        this.boss = boss;
    }

    @Override
    public final void onAnimationFinished(org.andengine.c.e.a_2 sprite) {
        boss.onDefeated();
    }
}
