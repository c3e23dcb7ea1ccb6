// Stand-in for the ad SDK's controller (package ads): no ad network here, so every request has no fill (logged and counted).
package ads;

import android.content.Context;
import android.util.Log;

public class AdController {
    private static final String TAG = "AdController";
    private final Context context;
    private int requestCount;
    private boolean bannerVisible;

    public AdController(Context ctx) {
        this.context = ctx;
    }

    public synchronized boolean showAd(AdPlacement p) {
        requestCount++;
        Log.i(TAG, "no fill for placement " + (p == null ? null : p.getName()) + " (no ad network here)");
        return false;
    }

    public synchronized int getRequestCount() {
        return requestCount;
    }

    public synchronized void setBannerVisible(boolean visible) {
        bannerVisible = visible;
    }

    public synchronized boolean isBannerVisible() {
        return bannerVisible;
    }
}
