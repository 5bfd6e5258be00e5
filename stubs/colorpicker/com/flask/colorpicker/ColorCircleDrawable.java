/* Stand-in for the QuadFlask colour picker (not on Maven Central): a working colour wheel and its dialog, written from the app's callers. */
package com.flask.colorpicker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;

/**
 * Stand-in for com.flask.colorpicker.ColorCircleDrawable (QuadFlask colorpicker is not served by
 * Maven Central): a colour drawn as a filled circle.
 */
public class ColorCircleDrawable extends ColorDrawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorCircleDrawable(int color) { super(color); }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(getColor());
        float r = Math.min(getBounds().width(), getBounds().height()) / 2f;
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), r, paint);
    }
}
