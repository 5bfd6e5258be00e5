package app.billing;

import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchasesUpdateListener implements PurchasesUpdatedListener {
    public final BillingHelper billingHelper;

    public PurchasesUpdateListener(BillingHelper billingHelper) {
        this.billingHelper = billingHelper;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            BillingHelper.handlePurchases(this.billingHelper, list);
            return;
        }
        if (billingResult.getResponseCode() == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            Toast.makeText(this.billingHelper.activity, "User has been cancelled!", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.billingHelper.activity, "Error : " + billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
    }
}
