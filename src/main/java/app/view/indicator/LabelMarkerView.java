/*
 * Custom View that draws a filled circle with an optional outline. When forceText is true or
 * showText is false, it also draws a tinted icon above the circle and a label sized to fit the
 * icon width. setup must run before draw, since it creates the paints, loads the icon and converts
 * dp and sp sizes to pixels. Position is kept in centerX, which getX and setX read and write, and
 * hitTest checks a square around the icon's bottom edge.
 */
package app.view.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import norvizo.videoeditor.makervideo.R;

/**
 * A marker drawn as a circle, with a tinted icon and a label above it.
 */
public class LabelMarkerView extends View {
    /**
     * Horizontal centre in pixels; DotIndicator.indexForTouch reads it to find the nearest dot.
     */
    public float centerX;
    /**
     * Half the icon's side in pixels; draw skips the icon and label when it is 0 or less.
     */
    public int radiusPx;
    public String text;
    public float textOffset;
    public float density;
    public Rect bounds = new Rect();
    /**
     * Pixel gap between the circle centre and the icon's bottom edge; it also moves the hit area
     * up.
     */
    public float offsetY;
    public float radius;
    public float centerY;
    public boolean showText;
    public boolean forceText = false;
    /**
     * Label size limits in units of density, compared with the fitted scale in draw; setup
     * replaces these defaults.
     */
    public float minTextScale = 8;
    public float maxTextScale = 24;
    public float hitRadius;
    public TextTransformer textTransformer;
    public Resources resources;
    public Paint textPaint;
    public Paint fillPaint;
    public Paint strokePaint;
    public ColorFilter colorFilter;
    public boolean pressed = false;
    public Drawable icon;

    public LabelMarkerView(Context context) {
        super(context);
    }

    public void setup(Context context,
               float centerY, float markerSize,
               int colorFilter, int textColor,
               float radius,
               int colorFill, int colorBg, float Thickness,
               float minTextSize,
               float maxTextSize, boolean showText) {
        resources = context.getResources();
        icon = ContextCompat.getDrawable(context, R.drawable.resource_videophoto_326);
        this.density = getResources().getDisplayMetrics().density;
        // Dividing by density here keeps the limits in the same units as the scale computed in
        // draw, which multiplies by density again.
        this.minTextScale = minTextSize / this.density;
        this.maxTextScale = maxTextSize / this.density;
        this.showText = showText;
        this.offsetY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, resources.getDisplayMetrics());
        this.radius = radius;
        this.textOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, resources.getDisplayMetrics());
        // A markerSize of -1 selects the default of 14 dp; any other value is read as dp.
        if (markerSize == -1.0)
            this.radiusPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, resources.getDisplayMetrics());
        else
            this.radiusPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, markerSize, resources.getDisplayMetrics());
        int textPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15.0f, resources.getDisplayMetrics());
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textPx);
        fillPaint = new Paint();
        fillPaint.setColor(colorFill);
        fillPaint.setAntiAlias(true);
        // Zero thickness means no outline: strokePaint stays null and draw checks for that.
        if (Thickness != 0) {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(colorBg);
            strokePaint.setStrokeWidth(Thickness);
            strokePaint.setAntiAlias(true);
        }
        // Uses the same color as both multiplier and addend, tinting the icon toward that color.
        this.colorFilter = new LightingColorFilter(colorFilter, colorFilter);
        this.hitRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) Math.max(24.0f, this.radiusPx), resources.getDisplayMetrics());
        this.centerY = centerY;
    }

    /**
     * True when the point lies within hitRadius on both axes of a point offsetY above the circle
     * centre, which is the icon's bottom edge.
     */
    public boolean hitTest(float x, float y) {
        return ((Math.abs(x - this.centerX) <= this.hitRadius)
                && (Math.abs(y - this.centerY + this.offsetY) <= this.hitRadius));
    }

    @Override
    public float getX() {
        return centerX;
    }

    @Override
    public void setX(float newX) {
        centerX = newX;
    }

    @Override
    public boolean isPressed() {
        return pressed;
    }

    /**
     * Sets the icon half-size from position and the gap from newY, both truncated to int, then
     * asks for a redraw.
     */
    public void setPosition(float position, float newY) {
        offsetY = (int) newY;
        radiusPx = (int) position;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The outline is drawn first at the same radius, so the fill covers the inner half of the
        // stroke.
        if (strokePaint != null)
            canvas.drawCircle(centerX, centerY, radius, strokePaint);
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        if (radiusPx > 0) {
            if (forceText || !showText) {
                // Icon box 2*radiusPx on each side with its bottom offsetY above the centre:
                // centerX 100, centerY 200, radiusPx 20 and offsetY 30 give left 80, top 130,
                // right 120, bottom 170.
                bounds.set((int) centerX - radiusPx, (int) (centerY) - 2 * radiusPx - (int) offsetY, (int) centerX + radiusPx, (int) centerY - (int) offsetY);
                icon.setBounds(bounds);
                String text = this.text;
                if (textTransformer != null) {
                    text = textTransformer.transform(text);
                }

                Paint textPaint = this.textPaint;

                int outerBoundsWidth = bounds.width();
                // Measured at size 10, then scaled so the text would span 80% of the icon width:
                // for example a width of 40 measuring 40 wide at size 10 gives 8, which is then
                // divided by density and clamped.
                textPaint.setTextSize(10.0f);
                float scaledMeasuredWidth = outerBoundsWidth * 8.0f / textPaint.measureText(text);
                float scale = scaledMeasuredWidth / density;
                float newRadius;
                if (scale < minTextScale)
                    newRadius = minTextScale;
                else if (scale > maxTextScale)
                    newRadius = maxTextScale;
                else
                    newRadius = scale;
                // The clamped scale is multiplied back by density to give the pixel text size.
                textPaint.setTextSize(newRadius * density);

                textPaint.getTextBounds(text, 0, text.length(), bounds);
                textPaint.setTextAlign(Paint.Align.CENTER);
                icon.setColorFilter(colorFilter);
                icon.draw(canvas);
                // The baseline is the icon's vertical middle plus textOffset: 200 - 20 - 30 = 150
                // in the example above, the midpoint of 130 and 170.
                canvas.drawText(text, this.centerX, (((float) this.centerY - (float) this.radiusPx) - this.offsetY + this.textOffset), textPaint);

            }
        }
        // The View's own drawing runs after the marker.
        super.draw(canvas);
    }

}
