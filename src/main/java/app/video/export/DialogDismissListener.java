/*
 * Click listener that dismisses the dialog given to its constructor; the clicked view passed to
 * onClick plays no part in what it does.
 */
package app.video.export;

import android.app.Dialog;
import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker011.VideoMakerSlideshow0343;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09.VideoMakerSlideshow0336;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        VideoMakerSlideshow0343 progressView = VideoMakerSlideshow0336.imageProgressView;
        dialog.dismiss();
    }

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
