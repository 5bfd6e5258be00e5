/*
 * Opens a duration picker for the slideshow. It builds a cancelable dialog holding a spinner of
 * eighteen preset durations from 0.1s to 15.0s, and preselects the entry matching the project's
 * stored zoomFactor. The Done button is handed to ApplyDurationListener along with the spinner,
 * the duration label and the dialog, so applying and closing happen there.
 */
package app.slideshow.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class DurationPickerClickListener implements View.OnClickListener {
    public final TextView durationLabel;
    public final EditorActivity editor;

    public DurationPickerClickListener(EditorActivity editor, TextView durationLabel) {
        this.editor = editor;
        this.durationLabel = durationLabel;
    }

    @Override
    public final void onClick(View v) {
        EditorActivity editingActivity = this.editor;
        TextView durationLabel = this.durationLabel;
        final Dialog dialog = new Dialog(editingActivity);
        dialog.setContentView(R.layout.view_videophoto_0027);
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Being cancelable lets the back key close the dialog without applying a value.
        dialog.setCancelable(true);
        ArrayList arrayList = new ArrayList();
        arrayList.add("\t0.1s");
        arrayList.add("\t0.5s");
        arrayList.add("\t1.0s");
        arrayList.add("\t1.5s");
        arrayList.add("\t2.0s");
        arrayList.add("\t3.0s");
        arrayList.add("\t4.0s");
        arrayList.add("\t5.0s");
        arrayList.add("\t6.0s");
        arrayList.add("\t7.0s");
        arrayList.add("\t8.0s");
        arrayList.add("\t9.0s");
        arrayList.add("\t10.0s");
        arrayList.add("\t11.0s");
        arrayList.add("\t12.0s");
        arrayList.add("\t13.0s");
        arrayList.add("\t14.0s");
        arrayList.add("\t15.0s");
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.spinnder);
        spinner.setAdapter(new ArrayAdapter(editingActivity, 17367049, arrayList));
        // Snaps the stored seconds down to a multiple of 1/40 before rounding, for example 1.23
        // becomes 49/40 = 1.225.
        float f = ((int) (editingActivity.project.zoomFactor * 40.0f)) / 40.0f;
        String str = VideoMakerSlideshow0345.TAG;
        // Rounds to one decimal: 1.225 times 10 is 12.25, which rounds to 12, giving 1.2.
        float round = (float) (Math.round(f * 10.0f) / 10.0);
        for (int i = 0; i < arrayList.size(); i++) {
            // Each label has its tab and trailing "s" stripped before parsing, so "\t2.0s" becomes
            // 2.0. When no entry equals the rounded value, as with 1.2, the spinner keeps its
            // default first item.
            if (Float.parseFloat(((String) arrayList.get(i)).replaceAll("\\s+", "").replace("s", "")) == round) {
                spinner.setSelection(i);
            }
        }
        ((TextView) dialog.findViewById(R.id.tvDone)).setOnClickListener(new ApplyDurationListener(editingActivity, spinner, durationLabel, dialog));
        dialog.show();
    }
}
