// Stand-in for the engine's AnimatedSprite listener (never named by the game): told when a one-shot animation ends.
package org.andengine.c.e;

public interface AnimationListener {
    void onAnimationFinished(a_2 sprite);
}
