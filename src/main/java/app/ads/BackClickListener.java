package app.ads;

import android.app.Activity;
import android.view.View;

import norvizo.videoeditor.makervideo.exit.ExitPrompt;
import norvizo.videoeditor.makervideo.exit.PromptActivity;

/**
 * Back button of the exit prompt: closes the hosting PromptActivity and reopens its target.
 */
public class BackClickListener implements View.OnClickListener {

    public final ExitPrompt slideshow;

    public BackClickListener(ExitPrompt slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) slideshow.context;
        if (activity != null) {
            // Only a PromptActivity host is handled; any other context makes the click do nothing.
            if (activity instanceof PromptActivity) {
                PromptActivity screen = (PromptActivity) activity;
                // finish() only schedules the close, so openActivity still runs on the same
                // instance.
                screen.finish();
                screen.openActivity(screen.activity, null, null);
            }
        }
    }
}
