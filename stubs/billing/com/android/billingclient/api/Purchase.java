/* Stand-in for Google Play Billing 3.x (the real library needs Google Play's billing service, which no run here may reach): it answers unpaid (billing unavailable, nothing for sale, nothing bought) unless a test gives it products or purchases through BillingClient.giveForTest. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A purchase, read from its JSON as the library does ("productId", "purchaseState", "acknowledged", "purchaseToken"). */
public class Purchase {
    /** The parsed purchase JSON (field c of the library build). */
    public final JSONObject c;
    private final String signature;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.c = new JSONObject(jsonPurchaseInfo);
        this.signature = signature;
    }

    /** getSku() under its build name. */
    public String a() {
        return getSku();
    }

    public String getSku() {
        return c.optString("productId");
    }

    /** 1 = PURCHASED, 2 = PENDING. */
    public int getPurchaseState() {
        return c.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    public boolean isAcknowledged() {
        return c.optBoolean("acknowledged", true);
    }

    public String getPurchaseToken() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public String getSignature() {
        return signature;
    }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        /** The purchases (getPurchasesList()) under the build's field name. */
        public final List<Purchase> a;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchaseList) {
            this.billingResult = billingResult;
            this.a = purchaseList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<Purchase> getPurchasesList() {
            return a;
        }
    }
}
