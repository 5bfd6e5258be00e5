/*
 * Saves the duration picked in DurationClickListener's dialog: it parses the spinner text to
 * seconds, turns it into frames, stores them on the matching shared image item, then rebuilds and
 * refreshes the list, closes the dialog and reapplies effects.
 */
package app.slideshow.editor.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public final class RangeOkClickListener implements View.OnClickListener {
    public final MixedItemAdapter owner;
    public final Spinner spinner;
    public final int position;
    public final Dialog dialog;

    public RangeOkClickListener(final MixedItemAdapter owner, final Spinner spinner, final int position, final Dialog dialog) {
        this.owner = owner;
        this.spinner = spinner;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        float currentTime = Float.parseFloat(spinner.getSelectedItem().toString().replaceAll("\\s+", "").replace("s", ""));
        String tag = VideoMakerSlideshow0345.TAG;
        // seconds to frames (40 per second), at least 8 frames
        int ScheduledImpl = (int) (currentTime * 40.0F);
        // For example 0.1 s gives 4 frames and is raised to 8, while 1.5 s gives 60.
        if (ScheduledImpl < 8)
            ScheduledImpl = 8;
        // The row position is mapped through sortIndex, so the image item updated can sit at a
        // different index than the row.
        VideoMakerSlideshow0345.imageItems.get(owner.items.get(position).sortIndex).duration = ScheduledImpl;
        // Rebuilding comes before the notify so the redrawn rows show the new duration.
        owner.rebuildItems();
        owner.notifyDataSetChanged();
        dialog.dismiss();
        owner.activity.applyEffects();
    }

}
