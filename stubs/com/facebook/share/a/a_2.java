// Stand-in for the Facebook SDK's AppInviteDialog (obfuscated com.facebook.share.a.a_2): no network, nobody can be invited here,
// so showing reports a cancel, unless a test's own call set another outcome.
package com.facebook.share.a;

import android.app.Activity;
import android.util.Log;
import com.facebook.share.model.AppInviteContent;

public class a_2 {
    private static final String TAG = "AppInviteDialog";
    private static String outcomeForTest = "cancel";
    private final Activity activity;
    private com.facebook.g<?> callback;

    /** The invite result type. */
    public static final class b {
    }

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** canShow */
    public static boolean c() {
        // Always true, where the SDK answers whether the invite dialog can be shown on this
        // device.
        return true;
    }

    /** registerCallback */
    public void a(com.facebook.b.f manager, com.facebook.g<?> callback) {
        // Only a null manager throws here, where the SDK rejects any manager that is not its own
        // implementation.
        if (manager == null) throw new com.facebook.i("Unexpected CallbackManager, please use the provided Factory.");
        this.callback = callback;
    }

    /** show */
    public void a(AppInviteContent content) {
        String outcome = takeOutcome();
        if (content == null || content.getApplinkUrl() == null || content.getApplinkUrl().isEmpty()) outcome = "error";
        Log.i(TAG, "app invite: " + outcome);
        if (callback == null) return;
        switch (outcome) {
            case "success" -> callback.a();
            case "error" -> callback.c();
            default -> callback.b();
        }
    }

    /** Test hook: the outcome of the next show(): "success", "cancel" or "error". */
    public static synchronized void setOutcomeForTest(String outcome) {
        if (!"success".equals(outcome) && !"cancel".equals(outcome) && !"error".equals(outcome)) {
            throw new IllegalArgumentException("outcome must be success, cancel or error: " + outcome);
        }
        outcomeForTest = outcome;
    }

    private static synchronized String takeOutcome() {
        String o = outcomeForTest;
        outcomeForTest = "cancel";
        return o;
    }
}
