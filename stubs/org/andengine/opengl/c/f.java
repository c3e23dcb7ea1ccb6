// Stand-in for the engine's TextureOptions (obfuscated org.andengine.opengl.c.f): the three filter presets the game names.
package org.andengine.opengl.c;

public final class f {
    /** bilinear */
    public static final f b = new f("BILINEAR");
    /** repeating bilinear */
    public static final f d = new f("REPEATING_BILINEAR");
    /** nearest */
    public static final f i = new f("NEAREST");

    /**
     * Holds only a name, with no GL filter or wrap values.
     */
    private final String name;

    private f(String name) {
        this.name = name;
    }
}
