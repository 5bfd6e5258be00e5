/*
 * A VideoView whose pause and start also drive UI held by a VideoMakerSlideshow0152 activity. That
 * activity is registered through setOnPlayPauseListner and is cast from PlayPauseListener, an
 * empty interface. pause stops the activity's progress callbacks and fades its playPauseButton in.
 * start calls scheduleProgressUpdate and fades the button out. Playback itself is always passed to
 * super first, and the UI steps are skipped when no listener is set.
 */
package norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker07;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;
import android.widget.VideoView;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow007.VideoMakerSlideshow0152;

public class VideoMakerSlideshow0278 extends VideoView {

    public PlayPauseListener playPauseListener;

    public VideoMakerSlideshow0278(Context context) {
        super(context);
    }

    public VideoMakerSlideshow0278(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VideoMakerSlideshow0278(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
    }

    /**
     * It declares no methods; both overrides cast the listener to VideoMakerSlideshow0152, so only
     * that class can be registered.
     */
    public interface PlayPauseListener {
    }

    @Override
    public void pause() {
        super.pause();
        if (playPauseListener != null) {
            // The cast sits outside the try, so a listener of any other type throws
            // ClassCastException to the caller.
            VideoMakerSlideshow0152 createVideoActivity = (VideoMakerSlideshow0152) playPauseListener;
            try {
                Handler handler = createVideoActivity.handler;
                if (handler != null) {
                    Runnable runnable = createVideoActivity.progressUpdater;
                    if (runnable != null) {
                        // Removing the updater stops the progress display from advancing while
                        // playback is paused.
                        handler.removeCallbacks(runnable);
                    }
                }
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(500);
                // fillAfter keeps the button fully visible after the 500 ms fade-in ends.
                alphaAnimation.setFillAfter(true);
                createVideoActivity.playPauseButton.startAnimation(alphaAnimation);
                // The listener is attached after startAnimation has been called, on the same
                // animation object.
                alphaAnimation.setAnimationListener(createVideoActivity.new ShowOnStartListener());
            } catch (Exception createVideo) {
                Toast.makeText(createVideoActivity.getApplication(), createVideoActivity.getString(R.string.toast_error) + createVideo, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setOnPlayPauseListner( PlayPauseListener playPauseListener) {
        this.playPauseListener = playPauseListener;
    }

    @Override
    public void start() {
        super.start();
        if (playPauseListener != null) {
            VideoMakerSlideshow0152 createVideoActivity = (VideoMakerSlideshow0152) playPauseListener;
            try {
                // Restarts the progress updates that pause removed.
                createVideoActivity.scheduleProgressUpdate();
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(500);
                alphaAnimation.setFillAfter(true);
                createVideoActivity.playPauseButton.startAnimation(alphaAnimation);
                // The mirror of pause: the button fades out over 500 ms and stays hidden because
                // of fillAfter.
                alphaAnimation.setAnimationListener(createVideoActivity.new HideOnEndListener());
            } catch (Exception createVideo) {
                Toast.makeText(createVideoActivity.getApplication(), createVideoActivity.getString(R.string.toast_error) + createVideo, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
