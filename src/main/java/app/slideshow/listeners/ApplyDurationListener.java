/*
 * Applies the spinner's chosen seconds as the duration of every image in the shared slideshow
 * list. On click it checks whether all image items already share one duration. If they do, it
 * writes the new value at once, updates the label, shows panel 9, reapplies effects and closes the
 * dialog. If the durations differ, it shows a confirmation dialog instead, and that dialog's apply
 * and cancel buttons are handled by separate listeners.
 */
package app.slideshow.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class ApplyDurationListener implements View.OnClickListener {

    private final EditorActivity slideshow;
    private final Spinner spinner;
    private final TextView label;
    private final Dialog dialog;

    public ApplyDurationListener(EditorActivity slideshow, Spinner spinner, TextView label, Dialog dialog) {
        this.slideshow = slideshow;
        this.spinner = spinner;
        this.label = label;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        EditorActivity sh = slideshow;
        Spinner sp = spinner;
        TextView lb = label;
        Dialog dlg = dialog;

        boolean hasDiff = false;

        // Item 0 is the reference for the comparison, so the list must hold at least one image.
        int base = VideoMakerSlideshow0345.imageItems.get(0).duration;

        for (int i = 1; i < VideoMakerSlideshow0345.imageItems.size(); i++) {
            if (base != VideoMakerSlideshow0345.imageItems.get(i).duration) {
                hasDiff = true;
            }
        }

        // Strips all whitespace and every 's', so a spinner entry such as " 2.5 s" parses as 2.5.
        float selectedSec = Float.parseFloat(sp.getSelectedItem().toString()
                .replaceAll("\\s+", "")
                .replace("s", ""));

        if (!hasDiff) {

            sh.project.zoomFactor = selectedSec;
            lb.setText(sh.project.zoomFactor + "s");

            float fps = 40.0f;
            String s = VideoMakerSlideshow0345.TAG;

            // Converts seconds to frames at 40 per second with a floor of 8. For example, 2.5s
            // gives 100 frames, and 0.1s gives 4 frames, which is raised to 8.
            int duration = (int) (selectedSec * fps);
            if (duration < 8) duration = 8;

            for (int i = 0; i < VideoMakerSlideshow0345.imageItems.size(); i++) {
                VideoMakerSlideshow0345.imageItems.get(i).duration = duration;
            }

            sh.showPanel(9);
            sh.applyEffects();
            dlg.dismiss();
            return;
        }

        // Images have different durations: ask before overwriting all of them
        AlertDialog.Builder builder = new AlertDialog.Builder(sh);
        builder.setMessage(String.format(sh.getString(R.string.change_all_second_selected), selectedSec + ""));
        builder.setCancelable(true);

        builder.setPositiveButton(sh.getString(R.string.str_apply),
                new DurationDialogClickListener(sh, selectedSec, lb, dlg));

        builder.setNegativeButton(sh.getString(R.string.cancel),
                new DialogCancelClickListener(sh, dlg));

        builder.create().show();
    }
}
