// Stand-in for the engine's SoundFactory (obfuscated org.andengine.a.c.b): opens sound assets through the Context.
package org.andengine.a.c;

import android.content.Context;
import java.io.IOException;

public final class b {
    private static volatile String basePath = "";

    private b() {
    }

    /** setAssetBasePath */
    public static void a(String path) {
        basePath = path == null ? "" : path;
    }

    /** createSoundFromAsset: a missing asset throws IOException. */
    public static Sound a(SoundManager m, Context ctx, String file) throws IOException {
        // This only checks that the asset opens, where AndEngine loads it into a SoundPool.
        ctx.getAssets().open(basePath + file).close(); // opened only to prove the asset is there
        return new Sound(m, file);
    }
}
