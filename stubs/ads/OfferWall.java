// Stand-in for the offer-wall SDK (package ads): no ad network here, so every request has no content (logged and counted).
package ads;

import android.content.Context;
import android.util.Log;

public class OfferWall {
    private static final String TAG = "OfferWall";
    private final Context context;
    private int requestCount;

    public OfferWall(Context ctx) {
        this.context = ctx;
    }

    public synchronized void requestContent() {
        requestCount++;
        Log.i(TAG, "no offer-wall content (no ad network here)");
    }

    public synchronized int getRequestCount() {
        return requestCount;
    }
}
