package norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker0112;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.shape.ShapeStyle;

/**
 * A frame with a shaped background (PhotoEditorActivity calls it ColorPickerButton): the colour
 * swatch buttons and the highlight box around canvas text. Its look is kept by a ShapeStyle.
 */
public class VideoMakerSlideshow0251 extends FrameLayout {
    private final ShapeStyle delegate;

    public VideoMakerSlideshow0251(Context context) { this(context, null); }

    public VideoMakerSlideshow0251(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new ShapeStyle(this, context, attrs);
    }

    public ShapeStyle getDelegate() { return delegate; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a fixed positive layout width takes this path. MATCH_PARENT and WRAP_CONTENT are
        // negative, so they use the parent's specs. Otherwise the height is forced to the width,
        // making the frame square.
        if (delegate.widthHeightEqual && getLayoutParams() != null && getLayoutParams().width > 0) {
            int side = MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.EXACTLY);
            super.onMeasure(side, side);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (delegate.isRadiusHalfHeight) {
            // Recomputed on every layout from the real height, so a height of 48 gives a radius of
            // 24 and fully rounded ends.
            delegate.radius = getHeight() / 2;
        }
        // Applied after every layout so the shape picks up the current size and radius.
        delegate.apply();
    }
}
