/*
 * Turns FFmpeg run statistics into a percentage on the secondary editor's progress bar while an
 * export is running.
 */
package app.slideshow.actions;

import android.widget.ProgressBar;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

/**
 * Secondary editor export progress callback.
 */
public final class ExportProgressListener2 implements StatisticsCallback {
    public final VideoMakerSlideshow0354 activity;

    public ExportProgressListener2(VideoMakerSlideshow0354 activity) {
        this.activity = activity;
    }

    @Override
    public final void apply(Statistics e) {
        VideoMakerSlideshow0354 a = activity;
        ProgressBar bar = a.downloadProgress;
        if (bar != null) {
            // Time is divided by the duration parsed from a string, then scaled by 100 and divided
            // by 1000; e.g. time 15000 with duration "30" gives 15000/30*100/1000 = 50. A
            // non-numeric duration throws NumberFormatException.
            int progress = (int) (((float) e.getTime())
                    / Integer.parseInt(a.duration) * 100.0f / 1000.0f);
            // Clamped so the bar never reads above 100.
            if (progress >= 100) {
                progress = 100;
            }
            bar.setProgress(progress);
        }
    }
}
