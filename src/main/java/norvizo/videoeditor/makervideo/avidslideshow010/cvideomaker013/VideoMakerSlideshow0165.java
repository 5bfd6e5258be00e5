/*
 * Acts as a draggable trim thumb on SelectMusicActivity's timeline. A touch down records the raw X
 * and both edge positions. Each move then applies the offset from that start, clamped, either
 * shifting the edges freely or holding them one video duration apart, and a touch up scrolls the
 * timeline and refreshes the trim. setListener must be called before any touch, because
 * onTouchEvent uses the listener without checking it. Key releases also refresh the trim, and
 * gaining focus tells the activity which thumb is active.
 */
package norvizo.videoeditor.makervideo.avidslideshow010.cvideomaker013;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

public class VideoMakerSlideshow0165 extends AppCompatImageView {

    /**
     * Every use casts it to SelectMusicActivity, so any other implementation would throw
     * ClassCastException.
     */
    public TimelineListener listener;

    /**
     * Counts key downs since the last key up, which resets it.
     */
    public int keyPressCount;


    public VideoMakerSlideshow0165(Context context, AttributeSet attrs) {
        super(context,attrs);

        setFocusable(true);
        keyPressCount = 0;
        listener = null;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Only gaining focus is reported; losing it is not.
        if(gainFocus == true) {
            if(listener!=null) {
                ((SelectMusicActivity) listener).setFocusedThumb(this);
            }
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Math.sqrt(++keyPressCount / 2 + 1);

        // D-pad keys are consumed while a listener is set
        if(listener!=null) {
            // With no listener, or for any other key, the event falls through to the image view's
            // default handling.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        keyPressCount = 0;

        // Any key release refreshes the trim, not just D-pad keys.
        if(listener!=null) {
            ((SelectMusicActivity) listener).updateTrim();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Taking focus makes onFocusChanged tell the activity this thumb is the focused
                // one.
                requestFocus();
                float rawX = event.getRawX();
                SelectMusicActivity slideshow = (SelectMusicActivity) listener;
                slideshow.isDragging = true;
                // Start values are saved so that each move uses the offset from the drag start
                // rather than from the previous event.
                slideshow.touchStartX = rawX;
                slideshow.leftStartPosition = slideshow.leftPosition;
                slideshow.rightStartPosition = slideshow.rightPosition;
                break;
            }
            case MotionEvent.ACTION_UP: {
                SelectMusicActivity slideshow = (SelectMusicActivity) listener;
                slideshow.isDragging = false;
                if (this == slideshow.leftThumb) {
                    // The scroll target is the edge minus half the thumb width: with leftPosition
                    // 300 and thumbWidth 40 it is 280.
                    slideshow.scrollToPosition(slideshow.leftPosition - slideshow.thumbWidth / 2);
                    slideshow.updateTrim();
                } else {
                    slideshow.scrollToPosition(slideshow.rightPosition - slideshow.thumbWidth / 2);
                    slideshow.updateTrim();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float rawX = event.getRawX();
                SelectMusicActivity slideshow = (SelectMusicActivity) listener;
                // In free trim the left thumb moves both edges by the same offset, each clamped on
                // its own. The right thumb moves only the right edge and never below the left. For
                // leftStart 100, rightStart 400 and offset 50, the edges become 150 and 450.
                if (slideshow.isFreeTrim) {
                    float delta = rawX - slideshow.touchStartX;
                    if (this == slideshow.leftThumb) {
                        slideshow.leftPosition = slideshow.clampPosition((int) (slideshow.leftStartPosition + delta));
                        slideshow.rightPosition = slideshow.clampPosition((int) (slideshow.rightStartPosition + delta));
                    } else {
                        int right = slideshow.rightPosition = slideshow.clampPosition((int) (slideshow.rightStartPosition + delta));
                        int left = slideshow.leftPosition;
                        if (right < left) {
                            slideshow.rightPosition = left;
                        }
                    }
                    slideshow.updateTrim();
                } else {
                    // The selection keeps the fixed length of the video duration
                    float delta = rawX - slideshow.touchStartX;
                    // Integer division drops the remainder, so 12500 becomes 12 before it is
                    // turned into a timeline width.
                    int durationSeconds = VideoMakerSlideshow0370.durationVideo / 1000;
                    if (this == slideshow.leftThumb) {
                        // The left thumb sets the right edge one duration width later, and if that
                        // reaches maxPosition both edges are pinned to the end. With maxPosition
                        // 1000, width 200 and left 850, right would be 1050, so left becomes 800
                        // and right becomes 1000.
                        int left = slideshow.leftPosition = slideshow.clampPosition((int) (slideshow.leftStartPosition + delta));
                        VideoMakerSlideshow0169 timeline = slideshow.timeline;
                        double duration = durationSeconds;
                        int right = slideshow.rightPosition = timeline.durationToPosition(duration) + left;
                        int maxPosition = slideshow.maxPosition;
                        if (right >= maxPosition) {
                            slideshow.leftPosition = maxPosition - slideshow.timeline.durationToPosition(duration);
                            slideshow.rightPosition = slideshow.maxPosition;
                        }
                    } else {
                        int right = slideshow.rightPosition = slideshow.clampPosition((int) (slideshow.rightStartPosition + delta));
                        VideoMakerSlideshow0169 timeline = slideshow.timeline;
                        double duration = durationSeconds;
                        // The right thumb sets the left edge one duration width earlier, and if
                        // that is zero or less the selection starts at 0. With right 150 and width
                        // 200, left would be -50, so left becomes 0 and right becomes 200.
                        if ((slideshow.leftPosition = right - timeline.durationToPosition(duration)) <= 0) {
                            slideshow.leftPosition = 0;
                            slideshow.rightPosition = slideshow.timeline.durationToPosition(duration);
                        }
                    }
                    slideshow.updateTrim();
                }
                break;
            }
        }
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // the down event.
        return true;
    }

    /**
     * Set listener for receiving touch commands
     */
    public void setListener(TimelineListener listener) {
        this.listener = listener;
    }

    /**
     * Marker interface for the object that receives touch and key events
     */
    public interface TimelineListener {
    }
}
