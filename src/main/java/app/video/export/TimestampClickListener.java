/*
 * Relabels its button on each click with a fixed prefix followed by the current epoch time in
 * milliseconds.
 */
package app.video.export;

import android.view.View;
import android.widget.Button;

import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09.VideoMakerSlideshow0336;

public class TimestampClickListener implements View.OnClickListener {

    public final Button button;

    /**
     * The activity argument is accepted but not kept.
     */
    public TimestampClickListener(VideoMakerSlideshow0336 videoPrivateActivity, Button button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        this.button.setText(new StringBuilder("XOng + ").append(System.currentTimeMillis()).toString());
    }
}
