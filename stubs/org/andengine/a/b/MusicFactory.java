// Stand-in for the engine's MusicFactory (desc name; org.andengine.a.b): opens music assets through the Context.
package org.andengine.a.b;

import android.content.Context;
import java.io.IOException;

public final class MusicFactory {
    private static volatile String basePath = "";

    private MusicFactory() {
    }

    public static void setAssetBasePath(String path) {
        basePath = path == null ? "" : path;
    }

    /** createMusicFromAsset: a missing asset throws IOException. */
    public static a_2 create(MusicManager m, Context ctx, String file) throws IOException {
        // This only checks that the asset opens, where AndEngine prepares a MediaPlayer from it.
        ctx.getAssets().open(basePath + file).close(); // opened only to prove the asset is there
        return new a_2(m, file);
    }
}
