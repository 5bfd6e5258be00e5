/*
 * Same as BackClickListener but bound to VideoMakerSlideshow0152: any click calls that screen's
 * onBackPressed().
 */
package app.ui.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow007.VideoMakerSlideshow0152;

public final class SecondBackClickListener implements View.OnClickListener {
  public final VideoMakerSlideshow0152 slideshow;

  public SecondBackClickListener(VideoMakerSlideshow0152 slideshow) {
    this.slideshow = slideshow;
  }

  @Override
  public final void onClick(View view) {
    this.slideshow.onBackPressed();
  }
}
