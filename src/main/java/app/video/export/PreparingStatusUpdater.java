/*
 * Runnable that shows the video stage of export progress: it maps a 0 to 100 stage value onto the
 * overall percentage, writes it as text and to the video progress view, and replaces the image
 * progress view with the video one.
 */
package app.video.export;

import android.app.Activity;
import android.view.View;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09.VideoMakerSlideshow0336;

public final class PreparingStatusUpdater implements Runnable {
    public final VideoMakerSlideshow0336 activity;

    public final float progress;

    @Override
    public final void run() {
        Activity activity1 = activity;
        float progress1 = this.progress;
        // The video stage covers the last 75% of the overall progress.
        int progress12 = (int) (25.0f + ((progress1 * 75.0f) / (float) 100));
        // A stage value of 40 gives 25 + 40*75/100 = 55, shown as "  55%" and set on the view as
        // 0.55.
        VideoMakerSlideshow0336.progressText.setText(activity1.getString(R.string.preparing3)
                + String.format("  %02d%%", Integer.valueOf(progress12)));
        VideoMakerSlideshow0336.videoProgressView.setProgressInternal(((float) progress12) / 100.0f);
        // The views are swapped on every call, so the first update of this stage is the one that
        // switches them.
        VideoMakerSlideshow0336.imageProgressView.setVisibility(View.INVISIBLE);
        VideoMakerSlideshow0336.videoProgressView.setVisibility(View.VISIBLE);
        VideoMakerSlideshow0336.messageText.setText(activity1.getString(R.string.preparing4));
    }

    public PreparingStatusUpdater(VideoMakerSlideshow0336 activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }
}
