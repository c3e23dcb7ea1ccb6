// Stand-in for the rewarded-video SDK (package ads): no ad network here, so every request has no fill; only a test's own
// call makes a video complete.
package ads;

import android.app.Activity;
import android.util.Log;

public final class RewardedVideo {
    private static final String TAG = "RewardedVideo";
    private static volatile boolean fill;
    private static int requestCount;

    public interface Listener {
        void onCompleted();

        void onNoFill();
    }

    private RewardedVideo() {
    }

    public static void show(Activity a, Listener l) {
        synchronized (RewardedVideo.class) {
            requestCount++;
        }
        if (fill) {
            Log.i(TAG, "video completed (test fill)");
            if (l != null) l.onCompleted();
        } else {
            Log.i(TAG, "no fill for rewarded video (no ad network here)");
            if (l != null) l.onNoFill();
        }
    }

    /** Test hook: make videos complete (true) or have no fill (false). */
    public static void setFillForTest(boolean value) {
        fill = value;
    }

    public static synchronized int getRequestCount() {
        return requestCount;
    }
}
