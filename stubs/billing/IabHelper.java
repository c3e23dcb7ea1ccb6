// Stand-in for the Play billing sample's IabHelper (package billing): setup binds the stand-in billing service; async flags,
// response codes and the purchase result as the real helper handles them. No signature check (no key here).
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import com.android.vending.billing.IInAppBillingService;
import org.json.JSONException;

public class IabHelper {
    private static final String TAG = "IabHelper";
    private static final String[] IAB_MSGS = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
            + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
    private static final String[] HELPER_MSGS = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
            + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
            + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/-1009:Subscriptions not available/"
            + "-1010:Invalid consumption attempt").split("/");

    public boolean subscriptionsSupported;
    public IInAppBillingService service;
    public Context context;
    public int requestCode;
    public OnIabPurchaseFinishedListener purchaseListener;
    public String purchasingItemType;

    private boolean setupDone;
    private boolean disposed;
    private boolean asyncInProgress;
    private String asyncOperation = "";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult r);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * Takes no public key, unlike the sample's constructor, which takes the app's base64 key for
     * checking purchases.
     */
    public IabHelper(Context ctx) {
        Context app = ctx.getApplicationContext();
        this.context = app != null ? app : ctx;
    }

    public void startSetup(OnIabSetupFinishedListener l) {
        checkNotDisposed();
        if (setupDone) throw new IllegalStateException("IAB helper is already set up.");
        service = new BillingServiceStandIn(context);
        subscriptionsSupported = false;
        setupDone = true;
        if (l != null) l.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    public void checkSetupDone(String op) {
        if (!setupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + op);
    }

    public synchronized void flagStartAsync(String op) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + op + ") because another async operation("
                    + asyncOperation + ") is in progress.");
        }
        asyncOperation = op;
        asyncInProgress = true;
    }

    public synchronized void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    public synchronized boolean isAsyncInProgress() {
        return asyncInProgress;
    }

    public static int getResponseCodeFromBundle(Bundle b) {
        return responseCode(b.get("RESPONSE_CODE"));
    }

    public static String getResponseDesc(int code) {
        if (code <= -1000) {
            int index = -1000 - code;
            return index >= 0 && index < HELPER_MSGS.length ? HELPER_MSGS[index] : code + ":Unknown IAB Helper Error";
        }
        return code < 0 || code >= IAB_MSGS.length ? code + ":Unknown" : IAB_MSGS[code];
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) return false;
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        flagEndAsync();
        IabResult result;
        Purchase purchase = null;
        if (data == null) {
            result = new IabResult(-1002, "Null data in IAB result");
        } else {
            int response = responseCode(data.getExtras() == null ? null : data.getExtras().get("RESPONSE_CODE"));
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (resultCode == Activity.RESULT_OK && response == 0) {
                if (purchaseData == null || signature == null) {
                    result = new IabResult(-1008, "IAB returned null purchaseData or dataSignature");
                } else {
                    try {
                        purchase = new Purchase(purchasingItemType, purchaseData, signature);
                        result = new IabResult(0, "Success");
                    } catch (JSONException e) {
                        Log.w(TAG, "Failed to parse purchase data", e);
                        result = new IabResult(-1002, "Failed to parse purchase data.");
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                result = new IabResult(response, "Problem purchashing item.");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                result = new IabResult(-1005, "User canceled.");
            } else {
                result = new IabResult(-1006, "Unknown purchase response.");
            }
        }
        if (purchaseListener != null) purchaseListener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    public void dispose() {
        setupDone = false;
        disposed = true;
        // Only drops references; the sample also unbinds its service connection.
        service = null;
        purchaseListener = null;
    }

    private static int responseCode(Object o) {
        if (o == null) return 0;
        if (o instanceof Integer i) return i;
        if (o instanceof Long l) return (int) l.longValue();
        throw new RuntimeException("Unexpected type for response code: " + o.getClass().getName());
    }
}
