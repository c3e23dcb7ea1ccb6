// Stand-in for the engine's GLState (obfuscated org.andengine.opengl.util.c): only remembers the dither flag.
package org.andengine.opengl.util;

public class c {
    private boolean dither;

    public void c() {
        dither = true;
    }

    public boolean isDitherEnabled() {
        return dither;
    }
}
