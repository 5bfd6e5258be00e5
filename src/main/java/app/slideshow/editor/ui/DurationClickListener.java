/*
 * Reacts to a tap on one item of the mixed item list, choosing what to do from the ordinal of the
 * item's type. For ordinal 1 it makes the item the current video configuration, shows the
 * single-theme view and halts playback, the progress ticker and the music. For ordinal 0 it opens
 * a dialog whose spinner offers durations from 0.1 s to 15 s, preselects the one matching the
 * item's current duration, and leaves saving the choice to RangeOkClickListener when Done is
 * pressed.
 */
package app.slideshow.editor.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.slideshow.model.SlideItem;

public final class DurationClickListener implements View.OnClickListener {
    public final MixedItemAdapter owner;
    public final SlideItem theme;
    public final int position;

    public DurationClickListener(final MixedItemAdapter owner, final SlideItem theme, final int position) {
        this.owner = owner;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        MixedItemAdapter owner = this.owner;
        SlideItem theme = this.theme;
        int position = this.position;

        // Branches follow the enum's declaration order, so reordering the type's constants changes
        // which branch runs; any ordinal other than 0 and 1 does nothing.
        switch (theme.type.ordinal()) {
            case 1:
                owner.settings.videoConfig = theme;
                owner.activity.singleThemeView.setVisibility(View.VISIBLE);
                owner.activity.playbackController.stop();
                // The ticker may not exist yet, so it is flagged to stop only when present.
                if(owner.activity.progressTicker != null) {
                    owner.activity.progressTicker.stopped = true;
                }
                owner.activity.pauseMusic();
                break;
            case 0:
                Dialog dialog = new Dialog(owner.activity);
                dialog.setContentView(R.layout.view_videophoto_0027);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setCancelable(true);

                // Each entry starts with a tab; here and in RangeOkClickListener the text is
                // cleaned by dropping whitespace and the letter s, so a tab plus "1.5s" parses to
                // 1.5.
                ArrayList<String> timeList = new ArrayList<>();
                timeList.add("\t0.1s");
                timeList.add("\t0.5s");
                timeList.add("\t1.0s");
                timeList.add("\t1.5s");
                timeList.add("\t2.0s");
                timeList.add("\t3.0s");
                timeList.add("\t4.0s");
                timeList.add("\t5.0s");
                timeList.add("\t6.0s");
                timeList.add("\t7.0s");
                timeList.add("\t8.0s");
                timeList.add("\t9.0s");
                timeList.add("\t10.0s");
                timeList.add("\t11.0s");
                timeList.add("\t12.0s");
                timeList.add("\t13.0s");
                timeList.add("\t14.0s");
                timeList.add("\t15.0s");
                Spinner spinner = (Spinner) dialog.findViewById(R.id.spinnder);
                spinner.setAdapter(new ArrayAdapter<>(owner.activity, android.R.layout.simple_spinner_dropdown_item, timeList));

                // durations are kept in frames, 40 per second
                float currentTime = owner.items.get(position).source.duration;
                String tag = VideoMakerSlideshow0345.TAG;
                // Frames become seconds rounded to one decimal: 60 frames give 1.5 and select that
                // entry, while 70 frames give 1.75, round to 1.8 and match no entry, leaving the
                // spinner on its first choice.
                currentTime = (float) (Math.round(currentTime / 40.0F * 10.0F) / 10.0);
                for (int i = 0; i < timeList.size(); i++) {
                    // Exact float equality works because both sides are the same one-decimal value
                    // converted to float, and since the listed values all differ, at most one
                    // entry matches.
                    if (Float.parseFloat(timeList.get(i).replaceAll("\\s+", "").replace("s", "")) == currentTime) {
                        spinner.setSelection(i);
                    }
                }

                int srcIdx = owner.items.get(position).sortIndex;


                ((TextView) dialog.findViewById(R.id.tvDone)).setOnClickListener(new RangeOkClickListener(owner, spinner, position, dialog));
                dialog.show();
                break;
            default:
                break;
        }

    }

}
