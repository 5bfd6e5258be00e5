/*
 * Callback that hides the slideshow screen's loading view when the billing result's a field is 0.
 * Any other value leaves the view as it was.
 */
package app.billing;

import android.view.View;

import c.a.a.a.b_2;
import c.a.a.a.g_2;

import norvizo.videoeditor.makervideo.avidslideshow008.VideoMakerSlideshow0158;

public class BillingResponseHider implements b_2 {
  public final VideoMakerSlideshow0158 slideshow;

  public BillingResponseHider(VideoMakerSlideshow0158 slideshow) {
    this.slideshow = slideshow;
  }

  public void a(g_2 billingResult) {
    if (billingResult.a == 0) {
      this.slideshow.loadingView.setVisibility(View.GONE);
    }
  }
}
