/*
 * Routes purchase-update callbacks for a BillingHelper. A result of 0 with a non-null list goes to
 * handlePurchases, and a result of 1 shows a cancellation toast.
 */
package app.billing;

import android.widget.Toast;

import c.a.a.a.g_2;
import c.a.a.a.h_2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchasesUpdateListener implements h_2 {
    public final BillingHelper billingHelper;

    public PurchasesUpdateListener(BillingHelper billingHelper) {
        this.billingHelper = billingHelper;
    }

    @Override
    public void x(g_2 billingResult, List<Purchase> list) {
        if (billingResult.a == 0 && list != null) {
            BillingHelper.handlePurchases(this.billingHelper, list);
            return;
        }
        // A code of 0 with a null list also arrives here. It then falls through to the generic
        // toast, which reads "Error : 0" in that case.
        if (billingResult.a == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            Toast.makeText(this.billingHelper.activity, "User has been cancelled!", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.billingHelper.activity, "Error : " + billingResult.a, Toast.LENGTH_SHORT).show();
    }
}
