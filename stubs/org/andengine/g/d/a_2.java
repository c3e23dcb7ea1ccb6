// Stand-in for the engine's Debug (obfuscated org.andengine.g.d.a_2): logs through android.util.Log.
package org.andengine.g.d;

public final class a_2 {
    private a_2() {
    }

    public static void b() {
        android.util.Log.e("AndEngine", "texture atlas build failed");
    }
}
