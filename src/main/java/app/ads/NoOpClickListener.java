package app.ads;

import android.view.View;

import norvizo.videoeditor.makervideo.exit.ExitPrompt;

/**
 * Click listener that takes an ExitPrompt and ignores every click.
 */
public class NoOpClickListener implements View.OnClickListener {

	public NoOpClickListener(ExitPrompt slideshow) {
	}
	
	@Override
	public void onClick(View view) {
	}
}
