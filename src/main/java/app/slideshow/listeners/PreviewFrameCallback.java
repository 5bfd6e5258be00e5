/*
 * Keeps a text effect's frame range in step with a range bar. On each change it writes the start
 * and end frames into two labels through formatted string resources and stores both frames on the
 * effect item.
 */
package app.slideshow.listeners;

import android.widget.TextView;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0344;
import com.appyvet.materialrangebar.RangeBar;
import h.a.a.h0.model.TextEffect;

public class PreviewFrameCallback implements RangeBar.OnRangeBarChangeListener {

    private final VideoMakerSlideshow0344 slideshow;
    private final TextView startLabel;
    private final TextView endLabel;
    private final TextEffect effectItem;

    public PreviewFrameCallback(VideoMakerSlideshow0344 context, TextView textView, TextView endView, TextEffect textEffect) {

        this.slideshow = context;
        this.startLabel = textView;
        this.endLabel = endView;
        this.effectItem = textEffect;
    }

    @Override
    public void onRangeChangeListener(RangeBar effectView, int startFrame, int endFrame, String whichTxtValue, String txtEffectValue) {

        startLabel.setText(String.format(slideshow.activity.getString(R.string.str_title_start_frame), startFrame + ""));
        endLabel.setText(String.format(slideshow.activity.getString(R.string.str_title_end_frame), endFrame + ""));

        // The effect is changed in place, so any holder of the same object sees the new range
        // without a separate save step.
        effectItem.startFrame = startFrame;
        effectItem.endFrame = endFrame;
    }
}
