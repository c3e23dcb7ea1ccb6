// Stand-in for the engine's ITextureAtlasBuilder (obfuscated org.andengine.opengl.c.a.b.a.b) and its build failure exception.
package org.andengine.opengl.c.a.b.a;

/**
 * Declares no build method, unlike the engine's builder interface.
 */
public interface b {
    /** TextureAtlasBuilderException: the regions don't fit the atlas. */
    public static class a_2 extends Exception {
        public a_2(String message) {
            super(message);
        }
    }
}
