/* Stand-in for the QuadFlask colour picker (not on Maven Central): a working colour wheel and its dialog, written from the app's callers. */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for com.flask.colorpicker.ColorPickerView (QuadFlask colorpicker is not served by Maven
 * Central). Draws a wheel of colour dots (hue by angle, saturation by distance from the centre,
 * `density` rings) and keeps the dot last touched as the selected colour.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE;

        public static WHEEL_TYPE indexOf(int index) {
            return index == 1 ? CIRCLE : FLOWER;
        }
    }

    private int density = 10;
    private int selectedColor = Color.WHITE;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) { this(context, null); }

    public ColorPickerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDensity(int density) { this.density = Math.max(2, density); invalidate(); }
    public void setRenderer(WHEEL_TYPE type) { wheelType = type; invalidate(); }
    public void setInitialColor(int color) { selectedColor = color; invalidate(); }
    public int getSelectedColor() { return selectedColor; }

    /** The colour of the dot at ring {@code ring} (0 = centre) and angle in degrees. */
    public int colorAt(int ring, float angle) {
        float saturation = ring / (float) (density - 1);
        return Color.HSVToColor(new float[]{(angle % 360 + 360) % 360, saturation, 1f});
    }

    /** Picks the colour of the dot nearest to (x, y) and returns it. */
    public int selectAt(float x, float y) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        double d = Math.hypot(x - cx, y - cy);
        int ring = (int) Math.min(density - 1, Math.round(d / Math.max(1f, r) * (density - 1)));
        float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        selectedColor = colorAt(ring, angle);
        invalidate();
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        if (w == 0) w = (int) (240 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(w, w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        float step = r / density;
        for (int ring = 0; ring < density; ring++) {
            int dots = ring == 0 ? 1 : ring * 6;
            for (int i = 0; i < dots; i++) {
                float angle = 360f * i / dots;
                double a = Math.toRadians(angle), dist = r * ring / (density - 1) * 0.92;
                paint.setColor(colorAt(ring, angle));
                float size = wheelType == WHEEL_TYPE.FLOWER ? step * (0.4f + 0.4f * ring / density) : step * 0.5f;
                canvas.drawCircle(cx + (float) (dist * Math.cos(a)), cy + (float) (dist * Math.sin(a)), size, paint);
            }
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(step, step, step, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        selectAt(event.getX(), event.getY());
        return true;
    }
}
