/*
 * Offers the premium in-app product and records its purchase. onCreate binds the product views and
 * attaches the click listeners. It then builds the billing client with this activity as its
 * purchase listener and passes a PurchaseSetupListener to its d method. loadProducts requests
 * details for the single id "123456789", and purchase results arrive in onPurchasesUpdated, which
 * hands successful lists to handlePurchases.
 */
package norvizo.videoeditor.makervideo.avidslideshow008;

import androidx.recyclerview.widget.DividerItemDecoration;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.BillingClient;
import c.a.a.a.BillingResult;
import c.a.a.a.PurchasesUpdatedListener;
import c.a.a.a.SkuDetailsParams;
import com.android.billingclient.api.BillingClientImpl;

import com.android.billingclient.api.Purchase;

import app.ads.prefs.ProVersionPrefs;
import app.billing.FinishClickListener;
import app.billing.PremiumClickListener;
import app.billing.PurchaseSetupListener;
import app.billing.SkuDetailsResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norvizo.videoeditor.makervideo.R;

public class VideoMakerSlideshow0157 extends AppCompatActivity implements PurchasesUpdatedListener {
    public static final int DEFAULT_CODE = 0;

    public BillingClient billingClient;
    public Button loadProductButton;
    public TextView premiumText;
    public RecyclerView productRecycler;
    /** The product list under the name SkuDetailsResultListener uses. */
    public RecyclerView recyclerView;

    /**
     * Does nothing unless billingClient.a() returns true. Otherwise it sends params of type
     * "inapp" with the one id, plus a SkuDetailsResultListener bound to this activity, to
     * billingClient.c.
     */
    public static void loadProducts(VideoMakerSlideshow0157 activity) {
        if (activity.billingClient.a()) {
            List<String> skuList = Arrays.asList(new String[]{"123456789"});
            // Arrays.asList gives a fixed-size view, so a separate ArrayList is what gets stored
            // in params.b.
            ArrayList<String> skus = new ArrayList<>(skuList);
            SkuDetailsParams params = new SkuDetailsParams();
            params.a = "inapp";
            params.b = skus;
            activity.billingClient.c(params, new SkuDetailsResultListener(activity));
        }
    }

    /** The "load product" button and a finished billing setup list the products for sale. */
    public static void launchBillingFlow(VideoMakerSlideshow0157 activity) {
        loadProducts(activity);
    }

    /**
     * Appends each purchase's a() value on its own line to the text already in premiumText, then
     * shows the result. A value equal to "123456789" also sets the pro flag, shows a toast and
     * calls finish().
     */
    public final void handlePurchases(List<Purchase> list) {
        StringBuilder sb = new StringBuilder(premiumText.getText());
        for (Purchase purchase : list) {
            sb.append("\n" + purchase.a());
            sb.append("\n");
            if (purchase.a().equals("123456789")) {
                ProVersionPrefs.setProVersion(getApplication(), true);
                Toast.makeText(this, "You are a Premium!", 0).show();
                // finish() only schedules the close, so the loop and the text update below still
                // run.
                finish();
            }
        }
        premiumText.setText(sb.toString());
        premiumText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_videophoto_0009);

        premiumText = (TextView) findViewById(R.id.txt_premium);
        loadProductButton = (Button) findViewById(R.id.btn_load_product);
        productRecycler = (RecyclerView) findViewById(R.id.recycler_product);
        // Both fields must name the same view, because this method configures productRecycler
        // while SkuDetailsResultListener reads recyclerView.
        recyclerView = productRecycler;

        productRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        productRecycler.setLayoutManager(linearLayoutManager);
        // A negative index appends the divider after any existing decorations.
        productRecycler.addItemDecoration(new DividerItemDecoration(this, linearLayoutManager.getOrientation()), -1);

        loadProductButton.setOnClickListener(new PremiumClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener(this));

        // The listener is set before build so that purchase updates reach onPurchasesUpdated.
        billingClient = BillingClientImpl.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.d(new PurchaseSetupListener(this));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Code 0 with a list goes to handlePurchases, and code 1 toasts a cancel. Anything else,
        // including code 0 with a null list, toasts the code, so that case shows "Error : 0".
        int i = billingResult.a;
        if (i == 0 && list != null) {
            handlePurchases(list);
        } else if (i == 1) {
            Toast.makeText(this, "User has been cancelled!", 0).show();
        } else {
            Toast.makeText(this, "Error : " + billingResult.a, 0).show();
        }
    }


}
