/*
 * Dialog button handler that calls HomeActivity.openStore with the app's own package name and then
 * dismisses the dialog, in the same way as RateAppListener.
 */
package h.ui;

import android.app.Dialog;
import android.view.View;

import norvizo.videoeditor.makervideo.HomeActivity;

public final class RateAppClickListener implements View.OnClickListener {
    public final HomeActivity slideshow;
    public final Dialog dialog;

    @Override
    public final void onClick(View clickedView) {
        HomeActivity currentSlideshow = this.slideshow;
        Dialog currentDialog = this.dialog;
        currentSlideshow.openStore(currentSlideshow.getPackageName());
        currentDialog.dismiss();
    }

    public RateAppClickListener(HomeActivity mainActivity, Dialog dialog) {
        this.slideshow = mainActivity;
        this.dialog = dialog;
    }

}
