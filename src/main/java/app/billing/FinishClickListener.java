/*
 * Click handler that closes the stored VideoMakerSlideshow0157 screen by calling finish() on it,
 * whichever view was clicked.
 */
package app.billing;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow008.VideoMakerSlideshow0157;

public class FinishClickListener implements View.OnClickListener {
  public final VideoMakerSlideshow0157 slideshow;

  public FinishClickListener(VideoMakerSlideshow0157 slideshow) {
    this.slideshow = slideshow;
  }

  @Override
  public void onClick(View view) {
    this.slideshow.finish();
  }
}
