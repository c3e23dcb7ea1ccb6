// Stand-in for the Play billing sample's Purchase (package billing): an in-app purchase parsed from the store's JSON.
package billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String itemType;
    private final String json;
    private final String signature;
    private final String sku;
    private final String orderId;
    private final int purchaseState;

    public Purchase(String itemType, String json, String signature) throws JSONException {
        this.itemType = itemType;
        this.json = json;
        this.signature = signature;
        // Reads only these three fields; the sample also reads package name, purchase time,
        // payload and token.
        JSONObject o = new JSONObject(json);
        this.sku = o.optString("productId");
        this.orderId = o.optString("orderId");
        this.purchaseState = o.optInt("purchaseState");
    }

    public String getSku() {
        return sku;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOriginalJson() {
        return json;
    }
}
