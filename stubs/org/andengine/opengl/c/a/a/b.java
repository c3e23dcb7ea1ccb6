// Stand-in for the engine's BitmapTextureAtlasTextureRegionFactory (obfuscated org.andengine.opengl.c.a.a.b): regions from asset images.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;
import org.andengine.opengl.c.Texture;
import org.andengine.opengl.c.c.TextureRegion;

public final class b {
    private static volatile String basePath = "";

    private b() {
    }

    /** setAssetBasePath */
    public static void a(String path) {
        // Null becomes empty and any path is kept, while the engine rejects a path that is neither
        // empty nor ends in '/'.
        basePath = path == null ? "" : path;
    }

    public static TextureRegion a(c atlas, Context ctx, String file) {
        return create(atlas, ctx, file);
    }

    public static org.andengine.opengl.c.c.c a(c atlas, Context ctx, String file, int cols, int rows) {
        return createTiled(atlas, ctx, file, cols, rows);
    }

    public static TextureRegion a(a_2 atlas, Context ctx, String file) {
        return create(atlas, ctx, file);
    }

    public static TextureRegion create(Texture atlas, Context ctx, String file) {
        int[] size = readSize(ctx, file);
        TextureRegion region = new TextureRegion(atlas, file, size[0], size[1]);
        atlas.getRegions().add(region);
        return region;
    }

    public static org.andengine.opengl.c.c.c createTiled(Texture atlas, Context ctx, String file, int cols, int rows) {
        int[] size = readSize(ctx, file);
        org.andengine.opengl.c.c.c region = new org.andengine.opengl.c.c.c(atlas, file, size[0], size[1], cols, rows);
        atlas.getRegions().add(region);
        return region;
    }

    /**
     * Reads only the image bounds and loads no pixels, while the engine later draws the bitmap
     * onto the atlas texture.
     */
    private static int[] readSize(Context ctx, String file) {
        String path = basePath + file;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = ctx.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, o);
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not load texture asset: " + path, e);
        }
        if (o.outWidth <= 0 || o.outHeight <= 0) throw new IllegalArgumentException("Could not read image asset: " + path);
        return new int[] {o.outWidth, o.outHeight};
    }
}
