/*
 * Click handler that starts the purchase flow by passing its stored VideoMakerSlideshow0157 screen
 * to the static launchBillingFlow method.
 */
package app.billing;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow008.VideoMakerSlideshow0157;

public class PremiumClickListener implements View.OnClickListener {
  public final VideoMakerSlideshow0157 slideshow;

  public PremiumClickListener(VideoMakerSlideshow0157 slideshow) {
    this.slideshow = slideshow;
  }

  @Override
  public void onClick(View view) {
    VideoMakerSlideshow0157.launchBillingFlow(this.slideshow);
  }
}
