/*
 * Click listener that accepts a slideshow but ignores it and every click.
 */
package app.ads;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow004.VideoMakerSlideshow0120;

public class NoOpClickListener implements View.OnClickListener {

	public NoOpClickListener(VideoMakerSlideshow0120 slideshow) {
	}
	
	@Override
	public void onClick(View view) {
	}
}
