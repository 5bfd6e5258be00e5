/*
 * A view that clips its content to the largest circle that fits its bounds, centred, and can draw
 * a border ring on top. Each constructor calls initAttributes after super, which reads the border
 * colour and width from XML and installs a circular path factory through setClipPathCreator on
 * VideoMakerSlideshow0281. dispatchDraw draws the children first and then the border, and only
 * when the width is above zero. The setters store new values and call invalidateClip.
 */
package norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker07;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import app.ui.shape.PathShape;

import norvizo.videoeditor.makervideo.R;

public class VideoMakerSlideshow0274 extends VideoMakerSlideshow0281 {

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * In pixels; the default of 0 means no border is drawn unless the XML or a setter gives a
     * width.
     */
    public float borderWidth = 0;
    public int borderColor = Color.WHITE;


    public VideoMakerSlideshow0274(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public VideoMakerSlideshow0274(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public VideoMakerSlideshow0274(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray a;

        // read border attributes
        if (attributeSet != null) {
            a = context.obtainStyledAttributes(
                    attributeSet,
                    new int[]{
                            R.attr.shape_circle_borderColor,
                            R.attr.shape_circle_borderWidth,
                    }
            );

            // The indexes follow the order of the attribute array above: index 0 is the colour and
            // index 1 is the width. The current field values act as defaults.
            borderWidth = a.getDimensionPixelSize(1, (int) borderWidth);
            borderColor = a.getColor(0, borderColor);

            // The TypedArray must be recycled once its values have been read.
            a.recycle();
        }

        // set up border paint
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);

        // clip the view to a circle
        super.setClipPathCreator(new PathShape.PathFactory() {

            @Override
            public Path createPath(int viewWidth, int viewHeight) {
                final Path path = new Path();

                // The centre of the view. Using the smaller half-size as the radius keeps the
                // circle inside both dimensions.
                float rX = viewWidth / 2f;
                float rY = viewHeight / 2f;

                path.addCircle(
                        rX,
                        rY,
                        (Math.min(rX, rY)),
                        Path.Direction.CW
                );

                return path;
            }
        });
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Drawn after super.dispatchDraw, so the ring lies over the clipped children.
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so the radius is reduced by half the width to keep
            // the ring inside the view. For example, at 200x100 with width 10, the radius is
            // min(95, 45) = 45, and the outer edge reaches 50.
            canvas.drawCircle(
                    getWidth() / 2f,
                    getHeight() / 2f,
                    Math.min((getWidth() - borderWidth) / 2f, (getHeight() - borderWidth) / 2f),
                    borderPaint
            );
        }
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public float getBorderWidthDp() {
        return pxToDp(getBorderWidth());
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidateClip();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidateClip();
    }

    public void setBorderWidthDp(float borderWidthDp) {
        // Converts dp to pixels with the superclass helper, then goes through setBorderWidth.
        setBorderWidth(dpToPx(borderWidthDp));
    }
}
