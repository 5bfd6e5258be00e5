/*
 * Draws a loaded SoundFile's frame gains as a waveform and turns between time and pixel positions.
 * Every position is in pixels at the current zoom. pixelsPerFrame sets the scale, offset is the
 * scroll, and selectionStart and selectionEnd mark a half-open range. setSoundFile computes the
 * gain maximum and calls resetZoom, which fits the track to the width; zoomIn then doubles the
 * scale and the stored positions. Touches are forwarded to the listener, flings are detected by a
 * GestureDetector, and onWaveformDraw runs after every draw.
 */
package norvizo.videoeditor.makervideo.avidslideshow010.cvideomaker013;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.slideshow.ui.SoundFile;

/**
 * Audio waveform: one vertical line per pixel from the sound file's frame gains, the selection
 * between start and end drawn brighter, and a playback line. Positions are pixels at the current
 * zoom; the listener gets touches and a call after each draw.
 */
public class VideoMakerSlideshow0169 extends View {

    public interface WaveformListener {
        void onWaveformDraw();

        void onTouchStart(float x);

        void onTouchMove(float x);

        void onTouchEnd();

        void onFling(float velocity);
    }

    /**
     * Four doublings allow at most 16 times the fit-to-width scale.
     */
    private static final int MAX_ZOOM_LEVEL = 4;

    public SoundFile soundFile;
    public WaveformListener listener;
    public float density = 1f;
    public int zoomLevel;
    public double pixelsPerFrame = 1.0;
    public int selectionStart;
    public int selectionEnd;
    public int offset;
    public int playbackPos = -1;
    /**
     * Starts at 1, so an all-silent track is not divided by zero.
     */
    public double maxGain = 1;

    private final Paint wavePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private final GestureDetector gestureDetector;

    public VideoMakerSlideshow0169(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.rgb(120, 120, 140));
        selectedPaint.setColor(Color.rgb(255, 170, 0));
        playbackPaint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (listener != null) {
                    listener.onFling(vx);
                }
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public boolean hasSoundFile() {
        return soundFile != null;
    }

    /**
     * Needs a non-null sound file, since its gains are read at once. The selection is reset to
     * cover the whole track.
     */
    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        maxGain = 1;
        for (int gain : soundFile.getFrameGains()) {
            maxGain = Math.max(maxGain, gain);
        }
        resetZoom();
    }

    public void applyDensity(float density) {
        this.density = density;
    }

    /** Zoom level 0 fits the whole track in the view's width; each level in doubles it. */
    public void resetZoom() {
        zoomLevel = 0;
        int frames = soundFile == null ? 0 : soundFile.getNumFrames();
        // Before layout the measured width is 0, so the screen width stands in. For example, 1080
        // px and 5000 frames give 0.216 px per frame.
        int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : getResources().getDisplayMetrics().widthPixels;
        pixelsPerFrame = frames > 0 ? (double) width / frames : 1.0;
        offset = 0;
        selectionStart = 0;
        selectionEnd = getMaxPos();
    }

    public boolean canZoomIn() {
        return zoomLevel < MAX_ZOOM_LEVEL;
    }

    public void zoomIn() {
        if (!canZoomIn()) {
            return;
        }
        zoomLevel++;
        // Doubles every stored position with the scale, so the selection stays on the same audio.
        pixelsPerFrame *= 2;
        selectionStart *= 2;
        selectionEnd *= 2;
        int half = getMeasuredWidth() / 2;
        // Clamps the scroll to 0 to maxPos minus width. For example, with width 1000, offset 200
        // and maxPos 2000 after the doubling, 200*2+500 = 900 is kept. If the track is narrower
        // than the view, the result is 0.
        offset = Math.max(0, Math.min(offset * 2 + half, getMaxPos() - getMeasuredWidth()));
    }

    public int getMaxPos() {
        return soundFile == null ? 0 : (int) (soundFile.getNumFrames() * pixelsPerFrame);
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    public int getOffset() {
        return offset;
    }

    private double framesPerSecond() {
        // For example, 44100 Hz gives about 43.07 frames per second; with no file it is 1.
        return soundFile == null ? 1 : (double) soundFile.getSampleRate() / soundFile.getSamplesPerFrame();
    }

    public int secondsToPixels(double seconds) {
        // Rounds to the nearest pixel: 2 s at 44100 Hz with 0.5 px per frame gives 43.07, which
        // becomes 43.
        return (int) (seconds * framesPerSecond() * pixelsPerFrame + 0.5);
    }

    public int millisecsToPixels(int msecs) {
        return secondsToPixels(msecs / 1000.0);
    }

    // the callers' other names for the two above
    public int durationToPosition(double seconds) {
        return secondsToPixels(seconds);
    }

    public int timeToPixels(int msecs) {
        return millisecsToPixels(msecs);
    }

    public int millisecondsToPixels(int msecs) {
        return millisecsToPixels(msecs);
    }

    public double pixelsToSeconds(int pixels) {
        // The exact inverse of secondsToPixels, with no rounding.
        return pixels / (framesPerSecond() * pixelsPerFrame);
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000.0 + 0.5);
    }

    /**
     * Stores the values as given, without clamping; the caller keeps them within 0 and getMaxPos.
     */
    public void setParameters(int start, int end, int offset) {
        selectionStart = start;
        selectionEnd = end;
        this.offset = offset;
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first. When it reports a fling on ACTION_UP, the listener
        // gets onFling instead of onTouchEnd. Events are consumed even when there is no listener.
        if (gestureDetector.onTouchEvent(event) || listener == null) {
            return true;
        }
        // Uses the unmasked action, so secondary-pointer events reach none of these cases.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.onTouchEnd();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (soundFile != null) {
            int[] gains = soundFile.getFrameGains();
            int height = getMeasuredHeight();
            int center = height / 2;
            int width = getMeasuredWidth();
            for (int x = 0; x < width; x++) {
                int pos = offset + x;
                // Maps the column back to a frame; drawing stops at the first column past the last
                // gain.
                int frame = (int) (pos / pixelsPerFrame);
                if (frame >= gains.length) {
                    break;
                }
                // Scales the gain to at most center minus 2. With height 200 and the loudest
                // frame, half is 98, so the line runs from 2 to 199.
                float half = (float) (gains[frame] / maxGain * (center - 2));
                // The selection includes its start and excludes its end.
                Paint paint = pos >= selectionStart && pos < selectionEnd ? selectedPaint : wavePaint;
                canvas.drawLine(x, center - half, x, center + 1 + half, paint);
                // Drawn only where a column hits the position exactly; the default of -1 never
                // matches, so no line shows.
                if (pos == playbackPos) {
                    canvas.drawLine(x, 0, x, height, playbackPaint);
                }
            }
        }
        // Called after every draw, even when no sound file is loaded.
        if (listener != null) {
            listener.onWaveformDraw();
        }
    }
}
