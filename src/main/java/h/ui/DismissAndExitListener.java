package h.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import norvizo.videoeditor.makervideo.HomeActivity;

/**
 * Dismisses the dialog before finishing the activity, so the dialog does not outlive its window.
 */
public final class DismissAndExitListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Activity slideshowActivity = this.activity;
        Dialog currentDialog = this.dialog;
        Objects.requireNonNull(slideshowActivity);
        currentDialog.dismiss();
        slideshowActivity.finish();
    }

    public DismissAndExitListener(HomeActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

}
