/*
 * An image view that is always square: after normal measurement, its height is set to the measured
 * width (e.g. 300x180 becomes 300x300), and a measured height of zero collapses both sides to
 * zero.
 */
package norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker07;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class VideoMakerSlideshow0282 extends AppCompatImageView {

    public VideoMakerSlideshow0282(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        if (getMeasuredHeight() == 0) {
            measuredWidth = 0;
        }
        setMeasuredDimension(measuredWidth, measuredWidth);
    }

    public VideoMakerSlideshow0282(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VideoMakerSlideshow0282(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
