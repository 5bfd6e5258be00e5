/*
 * Keeps one text entry's frame range in step with a RangeBar. Every change rewrites the start and
 * end labels from string resources and stores both ends on the entry in
 * VideoMakerSlideshow0345.textItems.
 */
package app.slideshow.editor.ui;

import android.widget.TextView;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import com.appyvet.materialrangebar.RangeBar;

public class FrameRangeCallback implements RangeBar.OnRangeBarChangeListener {

    public final EffectsHost host;
    public final TextView startFrameView;
    public final TextView endFrameView;
    public final int index;

    public FrameRangeCallback(EffectsHost host, TextView startFrameView, TextView endFrameView, int index){
        this.host = host;
        this.startFrameView = startFrameView;
        this.endFrameView = endFrameView;
        this.index = index;
    }

    @Override
    public void onRangeChangeListener(RangeBar seekBar, int startFrame, int endFrame, String startText, String endText) {
        // Frame numbers are turned into strings before formatting; a range of 3 to 10 fills the
        // start and end templates with "3" and "10".
        startFrameView.setText(String.format(host.activity.getString(R.string.str_title_start_frame), "" + startFrame));
        endFrameView.setText(String.format(host.activity.getString(R.string.str_title_end_frame), "" + endFrame));
        VideoMakerSlideshow0345.textItems.get(index).startFrame = startFrame;
        VideoMakerSlideshow0345.textItems.get(index).endFrame = endFrame;
    }

}
