// Stand-in for the Google Play billing service: every purchase answers unpaid (BILLING_UNAVAILABLE); only a test's own call
// makes it answer paid. No licence key, no signature check (nothing to verify against).
package billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import com.android.vending.billing.IInAppBillingService;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingServiceStandIn implements IInAppBillingService {
    private static final String TAG = "BillingStandIn";
    private static volatile boolean paid;
    private static volatile String pendingSku;
    private final Context context;

    public BillingServiceStandIn(Context ctx) {
        this.context = ctx;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle b = new Bundle();
        if (!paid) {
            Log.i(TAG, "purchase of " + sku + ": billing unavailable here");
            b.putInt("RESPONSE_CODE", 3);
            return b;
        }
        if (apiVersion < 3 || sku == null || !("inapp".equals(type) || "subs".equals(type))) {
            b.putInt("RESPONSE_CODE", 5);
            return b;
        }
        pendingSku = sku;
        b.putInt("RESPONSE_CODE", 0);
        // The PendingIntent wraps an empty Intent, so sending it opens no purchase screen, unlike
        // Play's BUY_INTENT, which starts the store's purchase flow.
        b.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        return b;
    }

    /** Test hook: make purchases answer paid (true) or unpaid (false). */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    /** Test hook: the data Intent the store returns for a bought sku (null: the sku last asked for). */
    public static Intent resultDataForTest(String sku) {
        String s = sku != null ? sku : pendingSku;
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "test");
            json.put("productId", s);
            json.put("purchaseState", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Intent data = new Intent();
        data.putExtra("RESPONSE_CODE", 0);
        data.putExtra("INAPP_PURCHASE_DATA", json.toString());
        // The signature is empty, where Play sends one made over the purchase data.
        data.putExtra("INAPP_DATA_SIGNATURE", "");
        return data;
    }
}
