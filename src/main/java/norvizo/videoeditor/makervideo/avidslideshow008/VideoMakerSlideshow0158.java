/*
 * Grants premium once a purchase is acknowledged. onCreate creates a BillingResponseHider as the
 * acknowledgement listener, builds the billing client with this activity as purchase listener,
 * passes a SubsSetupListener to its d method, and then binds the views. Each purchase from a
 * successful update goes through handlePurchase, which reads the purchase JSON. An unacknowledged
 * purchase is sent for acknowledgement, while an acknowledged one sets the pro flag and swaps the
 * product list for the premium text.
 */
package norvizo.videoeditor.makervideo.avidslideshow008;

import androidx.recyclerview.widget.DividerItemDecoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.AcknowledgePurchaseParams;
import c.a.a.a.AcknowledgePurchaseResponseListener;
import c.a.a.a.BillingClient;
import c.a.a.a.BillingClientImpl;
import c.a.a.a.BillingResult;
import c.a.a.a.PurchasesUpdatedListener;
import c.a.a.a.o;
import c.a.a.a.s;
import c.a.a.a.t;
import android.view.View;

import com.android.billingclient.api.Purchase;

import app.ads.prefs.ProVersionPrefs;
import app.billing.BillingResponseHider;
import app.billing.SubsSetupListener;

import java.util.List;

import org.json.JSONObject;

import norvizo.videoeditor.makervideo.R;

public class VideoMakerSlideshow0158 extends AppCompatActivity implements PurchasesUpdatedListener {
    public BillingClient billingClient;
    public AcknowledgePurchaseResponseListener responseListener;
    public TextView premiumText;
    public RecyclerView productRecycler;
    /** The product list and the loading view under the names the setup listeners use. */
    public RecyclerView recyclerView;
    public View loadingView;

    public final void handlePurchase(Purchase purchase) {
        // A missing purchaseState reads as 1. Any state but 4 maps to 1 and continues, while 4
        // maps to 2 and the purchase is skipped.
        if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
            // A missing "acknowledged" key reads as true, so such a purchase goes straight to the
            // premium branch.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                JSONObject jSONObject = purchase.c;
                // The token comes from "token", falling back to "purchaseToken".
                String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                if (optString == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams();
                acknowledgePurchaseParams.a = optString;
                BillingClient billingClient2 = this.billingClient;
                AcknowledgePurchaseResponseListener responseListener2 = this.responseListener;
                // The client built in onCreate must be a BillingClientImpl, or this cast throws
                // ClassCastException.
                BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient2;
                // Each failed check reports a fixed BillingResult from o to the listener instead
                // of acknowledging. The checks run in order: first a(), then an empty token, then
                // the flag k.
                if (!billingClientImpl.a()) {
                    BillingResult billingResult = o.l;
                    ((BillingResponseHider) responseListener2).a(billingResult);
                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                    c.e.b.b.h.g.a_2.f("BillingClient", "Please provide a valid purchase token.");
                    BillingResult billingResult2 = o.i;
                    ((BillingResponseHider) responseListener2).a(billingResult2);
                } else if (!billingClientImpl.k) {
                    BillingResult billingResult3 = o.b;
                    ((BillingResponseHider) responseListener2).a(billingResult3);
                } else if (billingClientImpl.h(new t(billingClientImpl, acknowledgePurchaseParams, responseListener2), 30000L, new s(responseListener2), billingClientImpl.e()) == null) {
                    BillingResult billingResult4 = billingClientImpl.g();
                    ((BillingResponseHider) responseListener2).a(billingResult4);
                }
            } else {
                // Only here does this class set the pro flag and hide the product list.
                ProVersionPrefs.setProVersion(getApplication(), true);
                productRecycler.setVisibility(8);
                premiumText.setVisibility(0);
                premiumText.setText("You are a Premium!");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_videophoto_0009);

        // Created before the billing client, since handlePurchase passes it on every
        // acknowledgement path and casts it back to BillingResponseHider.
        responseListener = new BillingResponseHider(this);
        billingClient = com.android.billingclient.api.BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.d(new SubsSetupListener(this));

        premiumText = (TextView) findViewById(R.id.txt_premium);
        Button loadProductButton = (Button) findViewById(R.id.btn_load_product);
        productRecycler = (RecyclerView) findViewById(R.id.recycler_product);
        // Aliases, not copies: hiding productRecycler in handlePurchase hides the same list the
        // setup listeners work with.
        recyclerView = productRecycler;
        loadingView = findViewById(R.id.loading_product);

        productRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        productRecycler.setLayoutManager(linearLayoutManager);
        productRecycler.addItemDecoration(new DividerItemDecoration(this, linearLayoutManager.getOrientation()), -1);

        Toast.makeText(this, "OK", 0).show();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Code 0 with a list sends every purchase through handlePurchase, and code 1 toasts a
        // cancel. Anything else, including 0 with a null list, toasts the code.
        int i = billingResult.a;
        if (i == 0 && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (i == 1) {
            Toast.makeText(this, "User has been cancelled!", 0).show();
        } else {
            Toast.makeText(this, "Error : " + billingResult.a, 0).show();
        }
    }

}
