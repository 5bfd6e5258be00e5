/* Stand-in for Google Play Billing 3.x (the real library needs Google Play's billing service, which no run here may reach): it answers unpaid (billing unavailable, nothing for sale, nothing bought) unless a test gives it products or purchases through BillingClient.giveForTest. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A product, read from its JSON as the library does ("productId", "type", "title", "description", "price"). */
public class SkuDetails {
    /** The original JSON (a) and its parsed object (b), as the library's build names them. */
    public final String a;
    public final JSONObject b;

    /**
     * Accepts JSON with no productId; the library rejects an empty SKU.
     */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.a = jsonSkuDetails;
        this.b = new JSONObject(jsonSkuDetails);
    }

    public String getOriginalJson() {
        return a;
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }

    public String getTitle() {
        return b.optString("title");
    }

    public String getDescription() {
        return b.optString("description");
    }

    public String getPrice() {
        return b.optString("price");
    }

    public String a() {
        return getSku();
    }

    public String b() {
        return getType();
    }

    /** The package the product belongs to ("" when the JSON names none). */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
