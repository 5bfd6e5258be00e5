/* Stand-in for Google Play Billing 3.x (com.android.billingclient:billing is on Google Maven only, and needs the Play Store): it answers unpaid (billing unavailable, nothing for sale, nothing bought) unless a test gives it products or purchases through BillingClient.giveForTest. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A purchase, read from its JSON as the library does ("productId", "purchaseState", "acknowledged", "purchaseToken"). */
public class Purchase {
    private final JSONObject json;
    private final String signature;
    boolean acknowledged;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.json = new JSONObject(jsonPurchaseInfo);
        this.signature = signature;
        this.acknowledged = json.optBoolean("acknowledged", true);
    }

    public String getSku() {
        return json.optString("productId");
    }

    /** 1 = PURCHASED, 2 = PENDING. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public String getSignature() {
        return signature;
    }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchaseList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchaseList) {
            this.billingResult = billingResult;
            this.purchaseList = purchaseList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<Purchase> getPurchasesList() {
            return purchaseList;
        }
    }
}
