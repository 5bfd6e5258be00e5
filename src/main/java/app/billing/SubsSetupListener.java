/*
 * Handles billing setup for the subscription screen VideoMakerSlideshow0158. After a 0 result it
 * reads the client's "subs" purchases. If any exist, it hides the item list and passes each
 * purchase to handlePurchase. Otherwise it hides the loading view, shows the list and, if the
 * client's a() check passes, requests details for the fixed "vip1" item, which
 * SubsSkuDetailsListener receives.
 */
package app.billing;

import android.view.View;
import android.widget.Toast;

import c.a.a.a.e_2;
import c.a.a.a.g_2;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norvizo.videoeditor.makervideo.avidslideshow008.VideoMakerSlideshow0158;

public class SubsSetupListener implements e_2 {
  public final VideoMakerSlideshow0158 slideshow;

  public SubsSetupListener(VideoMakerSlideshow0158 slideshow) {
    this.slideshow = slideshow;
  }

  @Override
  public void b() {
  }

  @Override
  public void a(g_2 billingResult) {
    if (billingResult.a == 0) {
      Toast.makeText(this.slideshow, "Success to connect billing", Toast.LENGTH_SHORT).show();
      List<Purchase> purchaseList = this.slideshow.billingClient.b("subs").a;

      // Only the other branch hides loadingView, so when purchases exist the loading view keeps
      // whatever visibility it had.
      if (purchaseList.size() > 0) {
        this.slideshow.recyclerView.setVisibility(View.GONE);

        for (Purchase purchase : purchaseList) {
          this.slideshow.handlePurchase(purchase);
        }
      } else {
        this.slideshow.loadingView.setVisibility(View.GONE);

        this.slideshow.recyclerView.setVisibility(View.VISIBLE);

        VideoMakerSlideshow0158 main = this.slideshow;

        // Get item details from a list of product ids
        if (main.billingClient.a()) {
          final List<String> strings =
              Arrays.asList("vip1");

          ArrayList<String> skuList = new ArrayList<>(strings);
          c.a.a.a.i params = new c.a.a.a.i();
          params.a = "subs";
          params.b = skuList;
          main.billingClient.c(
              params, new SubsSkuDetailsListener(main));
        } else {
          // When a() fails, the list is already visible but gets no adapter. This toast is then
          // the only feedback.
          Toast.makeText(main, "Billing Client not ready!", Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
}
