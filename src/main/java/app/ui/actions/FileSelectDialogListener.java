/*
 * Dialog click handler that shares the output file of the chosen entry in
 * VideoMakerSlideshow0255.items, then closes that activity's dialog.
 */
package app.ui.actions;

import android.content.DialogInterface;

import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0255;

public final class FileSelectDialogListener implements DialogInterface.OnClickListener {
    public final VideoMakerSlideshow0255 activity;

    public final void onClick(DialogInterface dialogInterface, int id) {
        // id is the index of the clicked row, so the dialog's rows must follow the order of items.
        String shareVideoPath = this.activity.items.get(id).outputPath;
        this.activity.shareFile(shareVideoPath);
        this.activity.dialog.dismiss();
    }

    public FileSelectDialogListener(VideoMakerSlideshow0255 videoMakerSlideshow0255) {
        this.activity = videoMakerSlideshow0255;
    }
}
