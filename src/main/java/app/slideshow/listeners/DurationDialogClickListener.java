/*
 * Applies a chosen slide duration to the whole slideshow. It stores the seconds value on the
 * project, shows it in the label, and gives every image the same duration count. It then asks the
 * editor to show panel 9 and reapply effects, and closes both dialogs last.
 */
package app.slideshow.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.editor.EditorActivity;

public class DurationDialogClickListener implements DialogInterface.OnClickListener {
    public final float durationSeconds;
    public final TextView durationLabel;
    public final Dialog dialog;
    public final EditorActivity editor;

    public DurationDialogClickListener(EditorActivity editor, float duration, TextView label, Dialog dialog) {
        this.editor = editor;
        this.durationSeconds = duration;
        this.durationLabel = label;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        EditorActivity activity = this.editor;
        // The seconds value is stored in project.zoomFactor, which DurationPickerClickListener
        // reads back to preselect the spinner.
        activity.project.zoomFactor = this.durationSeconds;
        this.durationLabel.setText(activity.project.zoomFactor + "s");
        String str = VideoMakerSlideshow0345.TAG;
        // The count is seconds times 40 with a floor of 8: 2.0s gives 80, but 0.1s gives 4 and is
        // raised to 8.
        int frames = (int) (this.durationSeconds * 40.0f);
        int clampedFrames = frames < 8 ? 8 : frames;
        // Every image item gets the same value, so any earlier per-image durations are
        // overwritten.
        for (int index = 0; index < this.editor.project.imageItems.size(); index++) {
            this.editor.project.imageItems.get(index).duration = clampedFrames;
        }
        this.editor.showPanel(9);
        this.editor.applyEffects();
        dialogInterface.cancel();
        this.dialog.dismiss();
    }
}
