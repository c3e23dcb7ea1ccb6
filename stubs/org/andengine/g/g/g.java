// Stand-in for the engine's IModifier (obfuscated org.andengine.g.g.g): something that runs for a duration.
package org.andengine.g.g;

public interface g {
    boolean isFinished();

    float getDuration();

    void reset();
}
