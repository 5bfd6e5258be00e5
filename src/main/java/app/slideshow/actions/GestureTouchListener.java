/*
 * Turns raw touches on the view into gestures through one GestureDetector built in the
 * constructor. A tap or double tap resumes paused audio, and a tap during playback schedules a
 * runnable on the main thread. A leftward fling of moderate length acts as the back button.
 */
package app.slideshow.actions;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0355;

public class GestureTouchListener implements View.OnTouchListener {
    public final VideoMakerSlideshow0355 slideshow;
    public GestureDetector gestureDetector;

    public GestureTouchListener(VideoMakerSlideshow0355 slideshow) {
        this.slideshow = slideshow;
        gestureDetector = new GestureDetector(slideshow.context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                if (!slideshow.audioPlayer.getPlayWhenReady())
                    slideshow.audioPlayer.setPlayWhenReady(true);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                super.onFling(e1, e2, velocityX, velocityY);
                // Positive when the finger moved left: a start x of 600 and an end x of 300 give
                // 300, inside the 100 to 1000 window, so back is pressed; a 50 or 1200 pixel swipe
                // is ignored.
                float deltaX = e1.getX() - e2.getX();
                float absDeltaX = Math.abs(deltaX);
                if (absDeltaX > 100 && absDeltaX < 1000) {
                    if (deltaX > 0) {
                        slideshow.onBackPressed();
                    }
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                super.onSingleTapUp(e);
                if (!slideshow.audioPlayer.getPlayWhenReady()) {
                    slideshow.audioPlayer.setPlayWhenReady(true);
                } else {
                    // Posted 200 ms later on the main looper, so it runs on the UI thread.
                    Handler handler = new Handler(slideshow.getMainLooper());
                    handler.postDelayed(new DisableShowRunnable(GestureTouchListener.this), 200);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true for every event, including the first down, keeps the detector receiving
        // the rest of each gesture.
        return true;
    }
}
