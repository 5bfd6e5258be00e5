/*
 * Dialog button handler that calls HomeActivity.openStore with this app's package name, then
 * closes the dialog; RateAppClickListener does the same.
 */
package h.ui;

import android.app.Dialog;
import android.view.View;

import norvizo.videoeditor.makervideo.HomeActivity;

public final class RateAppListener implements View.OnClickListener {
    public final HomeActivity slideshow;
    public final Dialog dialog;

    @Override
    public final void onClick(View dialogView) {
        HomeActivity currentSlideshow = this.slideshow;
        Dialog currentDialog = this.dialog;
        currentSlideshow.openStore(currentSlideshow.getPackageName());
        currentDialog.dismiss();
    }

    public RateAppListener(HomeActivity mainActivity, Dialog dialog) {
        this.slideshow = mainActivity;
        this.dialog = dialog;
    }

}
