/*
 * Click handler for the exit confirmation: it closes the dialog, clears the session's image paths,
 * raises the shared finish flag, cancels the FFmpeg run and notification 1001, and then finishes
 * the activity.
 */
package app.video.export;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09.VideoMakerSlideshow0336;

public final class ExitConfirmListener implements View.OnClickListener {
    public final VideoMakerSlideshow0336 activity;

    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        VideoMakerSlideshow0336 activity = this.activity;
        Dialog dialog = this.dialog;
        dialog.dismiss();
        activity.slideshowSession.imagePaths.clear();
        // Static flag shared with the encode callback, which checks it to stop the service and
        // delete the output file rather than start the next encode.
        VideoMakerSlideshow0345.finishRequested = true;
        // a running encode stops too; its callback then deletes the partial file
        FFmpeg.cancel();
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
        activity.finish();
    }

    public ExitConfirmListener(VideoMakerSlideshow0336 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
