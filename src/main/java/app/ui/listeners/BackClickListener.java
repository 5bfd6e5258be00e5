/*
 * Click handler that passes any click on to onBackPressed() of the stored VideoMakerSlideshow0151,
 * so the clicked view acts like the back action.
 */
package app.ui.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow007.VideoMakerSlideshow0151;

public final class BackClickListener implements View.OnClickListener {
  public final VideoMakerSlideshow0151 slideshow;

  public BackClickListener(VideoMakerSlideshow0151 slideshow) {
    this.slideshow = slideshow;
  }

  @Override
  public final void onClick(View view) {
    this.slideshow.onBackPressed();
  }
}
