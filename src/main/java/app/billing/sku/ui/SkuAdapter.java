/*
 * Shows a list of purchasable SKU entries and, when a row is tapped, builds and launches a
 * purchase flow for that one SKU. The adapter holds the activity, the SKU list and the billing
 * client. Each bound row gets a SkuClickHandler pointing back to the adapter, and the row's
 * onClick reaches the list, client and activity through it. onClick validates the one-item list,
 * fills BillingFlowParams and checks the client's flags. It then waits up to 5 seconds for a
 * buy-intent bundle, starts ProxyBillingActivity with the returned PendingIntent, and maps the
 * outcome code to a short toast.
 */
package app.billing.sku.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.marker.Marker;

import c.a.a.a.o;
import c.a.a.a.u;
import c.a.a.a.z;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import norvizo.videoeditor.makervideo.R;

public class SkuAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, to start the purchase activity and as the toast context; its own
     * intent is also read for a PROXY_PACKAGE extra.
     */
    public AppCompatActivity activity;
    /**
     * Backs both the row count and the row contents, so positions index straight into it and it
     * must not be null.
     */
    public List<SkuDetails> skuDetails;
    /**
     * Must be a BillingClientImpl instance, because onClick casts it without a check.
     */
    public BillingClient billingClient;

    public SkuAdapter(AppCompatActivity activity, List<SkuDetails> skuDetails, BillingClient billingClient) {
        this.activity = activity;
        this.skuDetails = skuDetails;
        this.billingClient = billingClient;
    }

    @Override
    public int getItemCount() {
        // One row per SKU; an empty list shows no rows.
        return skuDetails.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkuViewHolder skuViewHolder = (SkuViewHolder) holder;
        // Text comes from keys of the SKU's b object; with optString a missing key shows as an
        // empty string rather than failing.
        skuViewHolder.titleView.setText(skuDetails.get(position).b.optString("title"));
        skuViewHolder.descriptionView.setText(skuDetails.get(position).b.optString("description"));
        skuViewHolder.priceView.setText(skuDetails.get(position).b.optString("price"));

        // A fresh handler is set on every bind, and onClick casts this field back to
        // SkuClickHandler, so a click relies on the row having been bound first.
        skuViewHolder.listener = new SkuClickHandler(this);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the parent for layout params but not attached, since RecyclerView
        // attaches them itself.
        return new SkuViewHolder(LayoutInflater.from(activity.getBaseContext())
                .inflate(R.layout.view_videophoto_0085, parent, false));
    }

    /**
     * Holds the three text views of a row and is its own click listener, so the whole purchase
     * flow runs from a tap on the row view.
     */
    public class SkuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public TextView descriptionView;
        public TextView priceView;
        public Marker listener;

        public SkuViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_product_name);
            descriptionView = itemView.findViewById(R.id.txt_description);
            priceView = itemView.findViewById(R.id.txt_price);

            itemView.setOnClickListener(this);
        }

        /** The build's name of getAdapterPosition(). */
        public int g() {
            return getAdapterPosition();
        }


        @Override
        public void onClick(View v) {
            // The handler only carries the adapter reference; the SKU list, billing client and
            // activity are all read through handler.adapter.
            SkuClickHandler handler = (SkuClickHandler) listener;
            // The current adapter position picks the SKU, so a recycled row buys the item it shows
            // now rather than the one it was created for.
            int position = g();
            SkuDetails selectedSku = handler.adapter.skuDetails.get(position);

            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(selectedSku);

            // These checks reject an empty list or a null entry with IllegalArgumentException
            // before anything reaches the billing client.
            if (skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            for (SkuDetails sku : skuDetailsList) {
                if (sku == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            // All SKUs must share a type and a package name unless a Play Pass subscription is involved.
            if (skuDetailsList.size() > 1) {
                // Worked case: a first type of inapp with another entry of subs throws, while
                // inapp next to play_pass_subs passes because either side being play_pass_subs
                // skips the check.
                int end = skuDetailsList.size();
                final SkuDetails firstSkuDetails = skuDetailsList.get(0);
                String firstSkuType = firstSkuDetails.b();
                for (int i = 0; i < end; i++) {
                    SkuDetails skuDetail = skuDetailsList.get(i);
                    if (!firstSkuType.equals("play_pass_subs")
                            && !skuDetail.b().equals("play_pass_subs")
                            && !firstSkuType.equals(skuDetail.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }

                String firstSkuPackageName = firstSkuDetails.c();
                for (int i = 0; i < end; i++) {
                    SkuDetails skuDetail = skuDetailsList.get(i);
                    if (!firstSkuType.equals("play_pass_subs")
                            && !skuDetail.b().equals("play_pass_subs")
                            && !firstSkuPackageName.equals(skuDetail.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            // Only a and f depend on the selection; a is true when the first SKU's c() is
            // non-empty, and that alone makes hasExtraParams true below.
            final BillingFlowParams flowParams = new BillingFlowParams();
            flowParams.a = !skuDetailsList.get(0).c().isEmpty();
            flowParams.b = null;
            flowParams.d = null;
            flowParams.c = null;
            flowParams.e = 0;
            flowParams.f = skuDetailsList;
            flowParams.g = false;

            BillingClient billingClient = handler.adapter.billingClient;
            Activity activity = handler.adapter.activity;
            BillingClientImpl clientImpl = (BillingClientImpl) billingClient;

            BillingResult result;
            // Every branch that ends the flow sets result and leaves this labeled block with
            // break, so the switch after it always sees the final outcome; failures are also
            // passed to clientImpl.f, success is not.
            launch:
            {
                // If clientImpl.a() is false, no request is built and the preset result o.l is
                // reported.
                if (!clientImpl.a()) {
                    result = o.l;
                    clientImpl.f(result);
                    break launch;
                }
                ArrayList<SkuDetails> purchaseList = new ArrayList<>();
                purchaseList.addAll(flowParams.f);
                SkuDetails firstSku = purchaseList.get(0);
                String skuType = firstSku.b();
                // A subs SKU on a client whose h flag is false stops with o.n before any request
                // is built.
                if (skuType.equals("subs") && !clientImpl.h) {
                    c.e.b.b.h.g.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                    result = o.n;
                    clientImpl.f(result);
                    break launch;
                }
                // Worked case: with g false, b and d null and e 0 as set above, this is true
                // exactly when the first SKU's c() is non-empty, and such a SKU on a client with j
                // false ends with o.g.
                boolean hasExtraParams = flowParams.g || flowParams.b != null || flowParams.d != null
                        || flowParams.e != 0 || flowParams.a;
                if (hasExtraParams && !clientImpl.j) {
                    c.e.b.b.h.g.a_2.f("BillingClient",
                            "Current client doesn't support extra params for buy intent.");
                    result = o.g;
                    clientImpl.f(result);
                    break launch;
                }
                if (purchaseList.size() > 1 && !clientImpl.o_2) {
                    c.e.b.b.h.g.a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                    result = o.o;
                    clientImpl.f(result);
                    break launch;
                }

                // Joins each SKU's string form with a comma and space and no trailing separator,
                // so three SKUs give "A, B, C"; the same text is reused in the timeout and
                // exception logs.
                String skuList = "";
                for (int i = 0; i < purchaseList.size(); i++) {
                    skuList = skuList + purchaseList.get(i);
                    if (i < purchaseList.size() - 1) {
                        skuList = skuList.concat(", ");
                    }
                }
                c.e.b.b.h.g.a_2.e("BillingClient",
                        "Constructing buy intent for " + skuList + ", item type: " + skuType);

                Future<?> future;
                // With j set, the request goes through z with a Bundle of extras; otherwise u gets
                // only the SKU and its type, and none of the extras below are built.
                if (clientImpl.j) {
                    // playBillingLibraryVersion is always added; each later key is added only when
                    // its source is non-empty or non-zero, so an absent setting leaves no key at
                    // all.
                    Bundle extraParams = new Bundle();
                    extraParams.putString("playBillingLibraryVersion", clientImpl.b);
                    if (flowParams.e != 0) {
                        extraParams.putInt("prorationMode", flowParams.e);
                    }
                    if (!TextUtils.isEmpty(flowParams.b)) {
                        extraParams.putString("accountId", flowParams.b);
                    }
                    if (!TextUtils.isEmpty(flowParams.d)) {
                        extraParams.putString("obfuscatedProfileId", flowParams.d);
                    }
                    if (flowParams.g) {
                        extraParams.putBoolean("vr", true);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParams.putStringArrayList("skusToReplace",
                                new ArrayList<>(Arrays.asList(new String[]{null})));
                    }
                    if (!TextUtils.isEmpty(flowParams.c)) {
                        extraParams.putString("oldSkuPurchaseToken", flowParams.c);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParams.putString("oldSkuPurchaseId", null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParams.putString("paymentsPurchaseParams", null);
                    }
                    // enablePendingPurchases needs both the k and p flags.
                    if (clientImpl.k && clientImpl.p) {
                        extraParams.putBoolean("enablePendingPurchases", true);
                    }

                    // The offer lists get one entry per SKU even when empty, so index i in each
                    // lines up with purchaseList; skuDetailsTokens only gets non-empty tokens and
                    // can be shorter.
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> offerIds = new ArrayList<>();
                    ArrayList<Integer> offerTypes = new ArrayList<>();
                    ArrayList<String> serializedDocids = new ArrayList<>();
                    int count = purchaseList.size();
                    boolean hasOfferIdToken = false;
                    boolean hasOfferId = false;
                    boolean hasOfferType = false;
                    boolean hasSerializedDocid = false;
                    for (int i = 0; i < count; i++) {
                        SkuDetails sku = purchaseList.get(i);
                        if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                            skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                        }
                        String offerIdToken = "";
                        // The offer id token is read from the raw JSON text in sku.a, not from the
                        // b object used for the other fields.
                        try {
                            offerIdToken = new JSONObject(sku.a).optString("offer_id_token");
                        } catch (JSONException e) {
                            // an unparsable original JSON leaves the offer token empty
                        }
                        String offerId = sku.b.optString("offer_id");
                        int offerType = sku.b.optInt("offer_type");
                        String serializedDocid = sku.b.optString("serializedDocid");
                        offerIdTokens.add(offerIdToken);
                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                        offerIds.add(offerId);
                        hasOfferId |= !TextUtils.isEmpty(offerId);
                        offerTypes.add(offerType);
                        hasOfferType |= offerType != 0;
                        hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                        serializedDocids.add(serializedDocid);
                    }
                    // Each list is put only when at least one SKU had a value; offer types [0, 0]
                    // leave SKU_OFFER_TYPE_LIST out, while [0, 2] put the whole list, zero
                    // included.
                    if (!skuDetailsTokens.isEmpty()) {
                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (hasOfferIdToken) {
                        // Offer id tokens need the client's m flag; without it the flow stops with
                        // o.h before any request is sent.
                        if (!clientImpl.m) {
                            result = o.h;
                            clientImpl.f(result);
                            break launch;
                        }
                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    }
                    if (hasOfferId) {
                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                    }
                    if (hasOfferType) {
                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                    }
                    if (hasSerializedDocid) {
                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                    }
                    boolean hasSkuPackageName;
                    // hasSkuPackageName feeds the API version choice below.
                    if (!TextUtils.isEmpty(firstSku.c())) {
                        extraParams.putString("skuPackageName", firstSku.c());
                        hasSkuPackageName = true;
                    } else {
                        hasSkuPackageName = false;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParams.putString("accountName", null);
                    }
                    // The first SKU goes to z on its own; any further SKUs go as parallel name and
                    // type lists starting at index 1.
                    if (purchaseList.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(purchaseList.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(purchaseList.size() - 1);
                        for (int i = 1; i < purchaseList.size(); i++) {
                            additionalSkus.add(purchaseList.get(i).a());
                            additionalSkuTypes.add(purchaseList.get(i).b());
                        }
                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                    // When the launching activity's intent carries PROXY_PACKAGE, its name and
                    // installed version name are added; a package that is not installed records
                    // the literal "package not found" instead of failing.
                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                        String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                        extraParams.putString("proxyPackage", proxyPackage);
                        try {
                            extraParams.putString("proxyPackageVersion",
                                    clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            extraParams.putString("proxyPackageVersion", "package not found");
                        }
                    }
                    // Billing API version for the buy intent request
                    int apiVersion;
                    // Worked values: n true with a package name gives 15; otherwise k true gives
                    // 9; otherwise g picks 7 or 6, and with g false as set above that is 6.
                    if (clientImpl.n && hasSkuPackageName) {
                        apiVersion = 15;
                    } else if (clientImpl.k) {
                        apiVersion = 9;
                    } else {
                        apiVersion = flowParams.g ? 7 : 6;
                    }
                    // h is called with the task, 5000L and c_4; the returned Future is then
                    // awaited for up to 5000 ms below.
                    future = clientImpl.h(new z(clientImpl, apiVersion, firstSku, skuType, flowParams, extraParams),
                            5000L, null, clientImpl.c_4);
                } else {
                    future = clientImpl.h(new u(clientImpl, firstSku, skuType), 5000L, null, clientImpl.c_4);
                }

                try {
                    // This blocks the calling thread, which for a click is the UI thread, for up
                    // to 5 seconds.
                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    // The value from a_2.a is taken as the response code; a nonzero code ends the
                    // flow with a new BillingResult carrying only that code.
                    int responseCode = c.e.b.b.h.g.a_2.a(buyIntentBundle, "BillingClient");
                    c.e.b.b.h.g.a_2.d(buyIntentBundle, "BillingClient");
                    if (responseCode != 0) {
                        c.e.b.b.h.g.a_2.f("BillingClient",
                                "Unable to buy item, Error response code: " + responseCode);
                        result = new BillingResult();
                        result.a = responseCode;
                        clientImpl.f(result);
                        break launch;
                    }
                    // On success the PendingIntent stored under BUY_INTENT is wrapped for
                    // ProxyBillingActivity and started from the adapter's activity.
                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                    intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                    activity.startActivity(intent);
                } catch (TimeoutException | CancellationException e) {
                    c.e.b.b.h.g.a_2.f("BillingClient",
                            "Time out while launching billing flow: ; for sku: " + skuList + "; try to reconnect");
                    result = o.m;
                    clientImpl.f(result);
                    break launch;
                } catch (Exception e) {
                    c.e.b.b.h.g.a_2.f("BillingClient",
                            "Exception while launching billing flow: ; for sku: " + skuList + "; try to reconnect");
                    result = o.l;
                    clientImpl.f(result);
                    break launch;
                }
                // Reached only after the activity was started, and this result is not passed to
                // clientImpl.f.
                result = o.k;
            }

            // Only these seven codes show a toast; any other value shows nothing, so a buy-intent
            // response of 7 from above displays ITEM_ALREADY_OWNED!.
            switch (result.a) {
                case -3:
                    Toast.makeText(handler.adapter.activity, "SERVICE_TIMEOUT!", Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    Toast.makeText(handler.adapter.activity, "SERVICE_DISCONNECTED!", Toast.LENGTH_SHORT).show();
                    break;
                case 7:
                    Toast.makeText(handler.adapter.activity, "ITEM_ALREADY_OWNED!", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(handler.adapter.activity, "ITEM_UNAVAILABLE!", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(handler.adapter.activity, "BILLING_UNAVAILABLE!", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(handler.adapter.activity, "DEVELOPER_ERROR!", Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(handler.adapter.activity, "FEATURE_NOT_SUPPORTED!", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
