/*
 * Carries one progress value from EncodeProgressListener to the main thread. When a progress
 * activity and its image progress view are registered, it hands the value to a
 * PreparingStatusUpdater; otherwise the update is dropped.
 */
package app.video.export;

import java.util.Objects;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.slideshow.service.AudioJoinService;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09.VideoMakerSlideshow0336;

public class ProgressUiRunnable implements Runnable {

    public final AudioJoinService mApplication;
    public final float mProgress;

    public ProgressUiRunnable(AudioJoinService application, float progress) {
        mApplication = application;
        mProgress = progress;
    }

    @Override
    public void run() {
        VideoMakerSlideshow0345 project = mApplication.project;
        // Throws NullPointerException when the service has no project, even when no progress
        // activity is shown.
        Objects.requireNonNull(project);
        if (VideoMakerSlideshow0345.progressActivity != null) {
            float progress = mProgress;
            VideoMakerSlideshow0336 videoPrivateActivity = (VideoMakerSlideshow0336) VideoMakerSlideshow0345.progressActivity;
            if (VideoMakerSlideshow0336.imageProgressView != null) {
                videoPrivateActivity.runOnUiThread(new PreparingStatusUpdater(videoPrivateActivity, progress));
            }
        }
    }
}
