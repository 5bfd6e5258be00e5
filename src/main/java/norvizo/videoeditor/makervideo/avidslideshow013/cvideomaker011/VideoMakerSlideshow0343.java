/*
 * Draws a horizontal progress bar: a light grey rounded track across the whole view, and a teal
 * rounded bar from the left edge whose length is the stored fraction of the width.
 */
package norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker011;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress bar of the export screen: draws the fraction (0..1) it is given as a filled bar.
 */
public class VideoMakerSlideshow0343 extends View {
    public float progress;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoMakerSlideshow0343(Context context) {
        this(context, null);
    }

    public VideoMakerSlideshow0343(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        barPaint.setColor(Color.rgb(0, 150, 136));
    }

    public void setProgressInternal(float fraction) {
        // Values outside 0..1 are clamped; for example, 1.4 draws a full bar and -0.2 draws none.
        progress = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives round ends. At width 300 and progress 0.5, the
        // bar ends at 150.
        float r = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, trackPaint);
        canvas.drawRoundRect(0, 0, getWidth() * progress, getHeight(), r, r, barPaint);
    }
}
