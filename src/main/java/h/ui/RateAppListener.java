package h.ui;

import android.app.Dialog;
import android.view.View;

import norvizo.videoeditor.makervideo.MainActivity;

/**
 * Opens this app's own store page, then dismisses the dialog.
 */
public final class RateAppListener implements View.OnClickListener {
    public final MainActivity slideshow;
    public final Dialog dialog;

    @Override
    public final void onClick(View dialogView) {
        MainActivity currentSlideshow = this.slideshow;
        Dialog currentDialog = this.dialog;
        currentSlideshow.openStore(currentSlideshow.getPackageName());
        currentDialog.dismiss();
    }

    public RateAppListener(MainActivity mainActivity, Dialog dialog) {
        this.slideshow = mainActivity;
        this.dialog = dialog;
    }

}
