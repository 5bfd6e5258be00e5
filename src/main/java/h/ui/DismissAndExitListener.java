/*
 * Exit-dialog handler for HomeActivity. It closes the dialog, opens VideoMakerSlideshow0122 when
 * ItemStore.items is non-empty, and then finishes the home activity.
 */
package h.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import app.ads.ItemStore;
import norvizo.videoeditor.makervideo.avidslideshow004.VideoMakerSlideshow0122;

import norvizo.videoeditor.makervideo.HomeActivity;

public final class DismissAndExitListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Activity slideshowActivity = this.activity;
        Dialog currentDialog = this.dialog;
        // Throws a NullPointerException before the dialog is dismissed if no activity was given.
        Objects.requireNonNull(slideshowActivity);
        currentDialog.dismiss();
        // Leaving the app: the exit prompt shows the house apps of the config, when it has any.
        if (!ItemStore.items.isEmpty()) slideshowActivity.startActivity(new android.content.Intent(slideshowActivity, VideoMakerSlideshow0122.class));
        // finish is called in both cases; when VideoMakerSlideshow0122 was started just before, it
        // stays after HomeActivity goes away.
        slideshowActivity.finish();
    }

    public DismissAndExitListener(HomeActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

}
