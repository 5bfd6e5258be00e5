/*
 * Draws evenly spaced dots along a horizontal line and maps a marker's x position to the nearest
 * dot index. The constructor fixes the geometry and paints, drawDots paints every dot with
 * inactivePaint, and indexForTouch reads a LabelMarkerView's centerX.
 */
package app.view.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DotIndicator {
    public final Paint activePaint;
    public final Paint inactivePaint;
    public final float endX;
    public final float centerY;
    public final float dotRadius;
    public final float startX;
    public int dotCount;

    public float spacing;
    public DotIndicator(float startX, float centerY, float width,
                 int dotCount, float dotRadius,
                 int colorDarker, float thickness, int color, boolean isRoundCap) {
        this.startX = startX;
        this.endX = (startX + width);
        this.centerY = centerY;
        // Holds the number of gaps, one fewer than the dots asked for, so 5 dots give 4; a count
        // of 1 gives 0 gaps and a float spacing of infinity.
        this.dotCount = dotCount - 1;
        // A width of 400 with 4 gaps puts the dots 100 apart.
        this.spacing = width / this.dotCount;
        this.dotRadius = dotRadius;

        this.activePaint = new Paint();
        activePaint.setColor(color);
        activePaint.setStrokeWidth(thickness);
        activePaint.setAntiAlias(true);
        
        if (isRoundCap) {
            activePaint.setStrokeCap(Paint.Cap.ROUND);
        }
        
        this.inactivePaint = new Paint();
        inactivePaint.setColor(colorDarker);
        inactivePaint.setStrokeWidth(thickness);
        inactivePaint.setAntiAlias(true);
    }

    /**
     * Draws dots on the given canvas.
     *
     * @param canvas canvas to draw dots on.
     */
    public void drawDots(Canvas canvas) {
        // Draws one dot per gap from startX, then draws the last dot at endX, so the final dot
        // always lands exactly on the end.
        for (int i = 0; i < dotCount; i++) {
            canvas.drawCircle((i * spacing) + startX, centerY, dotRadius, inactivePaint);
        }
        canvas.drawCircle(endX, centerY, dotRadius, inactivePaint);
    }

    /**
     * Get the dot that corresponds to the given touch location.
     *
     * @param touch touched marker
     * @return index of touched dot
     */
    public int indexForTouch(LabelMarkerView touch) {
        // Adding half a spacing rounds to the nearest dot: with startX 0 and spacing 100, x 149
        // gives 1 and x 150 gives 2.
        int index = (int) (((touch.centerX - this.startX) + (spacing / 2))
                / spacing);
        // Clamped to 0 through the gap count, which is the last dot's index; a position far left
        // or right selects the first or last dot.
        if (index > dotCount) index = dotCount;
        else if (index < 0) index = 0;
        return index;
    }
}
