/* Stand-in for Google Play Billing 3.x (the real library needs Google Play's billing service, which no run here may reach): it answers unpaid (billing unavailable, nothing for sale, nothing bought) unless a test gives it products or purchases through BillingClient.giveForTest. */
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails skuDetails;
    /** The library build's fields, which SkuAdapter's inlined flow fills: f = the products, the rest extra params. */
    public boolean a;
    public String b, c, d;
    public int e;
    public java.util.ArrayList<SkuDetails> f;
    public boolean g;

    public SkuDetails getSkuDetails() {
        return skuDetails != null ? skuDetails : f.get(0);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /**
         * Builds even with no SkuDetails; the library's build throws instead.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
