/*
 * While export progress is below 100, a click opens a confirmation dialog that can't be cancelled.
 * Its close and no buttons dismiss it, and its yes button hands the activity and the dialog to the
 * cancel handler; at 100 or above the click does nothing.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public final class ExportProgressListener implements View.OnClickListener {
    public final VideoMakerSlideshow0354 activity;

    @Override
    public final void onClick(View view) {
        VideoMakerSlideshow0354 activity = this.activity;
        try {
            // A progress of 100 means the export is done, so no cancel prompt is offered.
            if (activity.downloadProgress.getProgress() < 100.0) {
                Dialog dialog = new Dialog(activity.activity);
                dialog.setContentView(R.layout.view_videophoto_0020);
                // Color 0 is fully transparent, which removes the default window background.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // The back key and outside touches can't close it; only the three buttons can.
                dialog.setCancelable(false);
                ((ImageView) dialog.findViewById(R.id.cancel)).setOnClickListener(new DismissDialogClick(dialog));
                ((Button) dialog.findViewById(R.id.yes)).setOnClickListener(new CancelTaskClick(activity, dialog));
                ((Button) dialog.findViewById(R.id.no)).setOnClickListener(new DismissDialogListener2(dialog));
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            // Any failure while building the dialog is printed and swallowed, so the click simply
            // has no effect.
            e.printStackTrace();
        }
    }

    public ExportProgressListener(VideoMakerSlideshow0354 activity) {
        this.activity = activity;
    }
}
