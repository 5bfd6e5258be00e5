/*
 * Turns mobile-ffmpeg statistics into a percentage. It updates the service's progress notification
 * with that value and posts a ProgressUiRunnable to the main looper for the on-screen view.
 */
package app.video.export;

import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import java.math.BigDecimal;

import norvizo.videoeditor.makervideo.slideshow.service.AudioJoinService;

public class EncodeProgressListener implements StatisticsCallback {

    public final AudioJoinService mApplication;

    public EncodeProgressListener(AudioJoinService application) {
        mApplication = application;
    }

    @Override
    public void apply(Statistics progressEvent) {
        if (progressEvent == null) {
            return;
        }
        // Statistics that report no encoded time yet are skipped.
        if (progressEvent.getTime() > 0) {
            int i = (int) mApplication.segmentLength * 1000;
            // Treats segmentLength as seconds and the statistics time as milliseconds, rounding
            // half up to a whole percent (mode 4). For example, segmentLength 30 and time 12345
            // give 1234500 / 30000 = 41.15, so 41. A divisor of 0 makes divide throw
            // ArithmeticException.
            float bir = Float.parseFloat(new BigDecimal(progressEvent.getTime()).multiply(new BigDecimal(100)).divide(new BigDecimal(i), 0, 4).toString());

            //Update notification
            AudioJoinService videoPrivateService = mApplication;
            int currentProgress = (int) bir;
            NotificationCompat.Builder builder = videoPrivateService.notificationBuilder;
            builder.setProgress(100, currentProgress, false);
            videoPrivateService.notificationManager.notify(1201, builder.build());

            new Handler(Looper.getMainLooper()).post(new ProgressUiRunnable(mApplication, bir));
        }
    }
}
