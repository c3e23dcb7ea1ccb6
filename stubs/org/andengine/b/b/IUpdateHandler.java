// Stand-in for the engine's IUpdateHandler (never named by the game): something updated once per frame.
package org.andengine.b.b;

public interface IUpdateHandler {
    void onUpdate(float secondsElapsed);

    void reset();
}
