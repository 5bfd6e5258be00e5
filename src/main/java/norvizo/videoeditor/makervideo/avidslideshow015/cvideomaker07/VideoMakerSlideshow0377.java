/*
 * An image view that makes its measured width equal to its measured height, so its size follows
 * the height the layout gives it. The three constructors only pass their arguments to the base
 * view.
 */
package norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class VideoMakerSlideshow0377 extends AppCompatImageView {

    public VideoMakerSlideshow0377(Context context) {
        super(context);
    }

    // Keeps the view square, using the measured height for both sides.
    @Override
    public void onMeasure(int wspec, int hspec) {
        // The base measure must run first so that getMeasuredHeight returns this pass's height.
        // The width the parent offered is then dropped, so a measure of 300 by 200 ends as 200 by
        // 200.
        super.onMeasure(wspec, hspec);
        int desiredWidth = getMeasuredHeight();
        int desiredHeight = getMeasuredHeight();
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    public VideoMakerSlideshow0377(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoMakerSlideshow0377(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
