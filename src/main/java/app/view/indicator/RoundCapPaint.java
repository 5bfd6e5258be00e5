/*
 * Bundles an anti-aliased, round-capped stroke paint of the given color and width with a radius
 * kept for callers.
 */
package app.view.indicator;

import android.content.Context;
import android.graphics.Paint;

public class RoundCapPaint {
    public final Paint paint;
    public final float radius;

    public RoundCapPaint(Context context, float radius, float size, int color) {
        context.getResources();
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(size);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        this.radius = radius;
    }
}
