/*
 * Asks the primary editor's user to confirm leaving while the progress bar is below 100; at 100 or
 * above the click does nothing. The dialog's cancel icon dismisses it, its yes button goes through
 * ConfirmExitListener to dismiss and finish the activity, and its no button gets a listener built
 * with the same dialog.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Objects;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

/**
 * Shows an exit confirmation dialog while the progress is below 100.
 */
public final class ProgressExitDialogListener implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;

    public ProgressExitDialogListener(VideoMakerSlideshow0353 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VideoMakerSlideshow0353 a = activity;
        Objects.requireNonNull(a);
        try {
            // The int progress is compared with 100.0, so e.g. 99 opens the dialog and 100 does
            // not.
            if (a.downloadProgress.getProgress() < 100.0) {
                Dialog dialog = new Dialog(a.activity);
                dialog.setContentView(R.layout.view_videophoto_0020);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable, so the back key and outside touches are ignored and only the
                // dialog's own controls close it.
                dialog.setCancelable(false);
                ((ImageView) dialog.findViewById(R.id.cancel)).setOnClickListener(new CancelDialogListener(dialog));
                ((Button) dialog.findViewById(R.id.yes)).setOnClickListener(new ConfirmExitListener(a, dialog));
                ((Button) dialog.findViewById(R.id.no)).setOnClickListener(new DismissDialogClick2(dialog));
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed and swallowed, leaving
            // the editor as it was.
            e.printStackTrace();
        }
    }
}
