/* Stand-in for Google Play Billing 3.x (the real library needs Google Play's billing service, which no run here may reach): it answers unpaid (billing unavailable, nothing for sale, nothing bought) unless a test gives it products or purchases through BillingClient.giveForTest. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The store here has nothing unless a test calls giveForTest: then setup succeeds, the given
 * products are for sale and the given purchases are owned (and a purchase flow for one of their
 * products completes). Any other purchase flow ends unpaid (USER_CANCELED). Listeners are called
 * later on the main thread, as the library does.
 */
public class BillingClient {
    /**
     * Only the codes this stub answers; the library also defines others, such as ERROR (6).
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final List<SkuDetails> products = new ArrayList<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static boolean given;

    /** Test hook: what the store offers and what the user owns; null lists clear it (back to unpaid). */
    public static void giveForTest(List<SkuDetails> forSale, List<Purchase> owned) {
        products.clear();
        purchases.clear();
        given = forSale != null || owned != null;
        if (forSale != null) {
            products.addAll(forSale);
        }
        if (owned != null) {
            purchases.addAll(owned);
        }
    }

    protected final PurchasesUpdatedListener listener;
    private boolean ready;

    protected BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here; the library's build throws unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClientImpl build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClientImpl(context, listener);
        }
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * This stub never calls onBillingServiceDisconnected; the library does when the service
     * connection drops.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = given;
        BillingResult setup = result(ready ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE);
        later(() -> stateListener.onBillingSetupFinished(setup));
    }

    public void endConnection() {
        ready = false;
    }

    private List<Purchase> owned(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : purchases) {
            if (skuType.equals(typeOf(p.getSku()))) {
                list.add(p);
            }
        }
        return list;
    }

    private static String typeOf(String sku) {
        for (SkuDetails d : products) {
            if (d.getSku().equals(sku)) {
                return d.getType();
            }
        }
        return SkuType.INAPP;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), owned(skuType));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            later(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> list = new ArrayList<>();
        for (SkuDetails d : products) {
            if (d.getType().equals(params.getSkuType()) && params.getSkusList().contains(d.getSku())) {
                list.add(d);
            }
        }
        later(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), list));
    }

    /**
     * The activity is ignored and no purchase screen is shown, unlike the library.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        buy(params.getSkuDetails().getSku());
        return result(BillingResponseCode.OK);
    }

    /** The purchase flow's end: the given purchase of that product, else unpaid (USER_CANCELED). */
    protected void buy(String sku) {
        for (Purchase p : purchases) {
            if (p.getSku().equals(sku)) {
                List<Purchase> bought = new ArrayList<>();
                bought.add(p);
                later(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), bought));
                return;
            }
        }
        later(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (!ready) {
            later(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.SERVICE_DISCONNECTED)));
            return;
        }
        for (Purchase p : purchases) {
            if (p.getPurchaseToken().equals(params.getPurchaseToken())) {
                try {
                    p.c.put("acknowledged", true);   // the JSON the app reads is the purchase
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                later(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
                return;
            }
        }
        later(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED)));
    }
}
