/*
 * A seek bar that draws a gray track and a cyan bar that grows out from the centre toward the
 * thumb. Progress 50 counts as the centre, and each unit away from it spans one hundredth of the
 * width. The custom bars are painted first, and super.onDraw then draws the standard seek bar over
 * them.
 */
package norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker07;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VideoMakerSlideshow0277 extends AppCompatSeekBar {

    public Rect r = new Rect();
    public Paint paint = new Paint();
    /**
     * The height in pixels of the drawn track and highlight bars, centred on the view's vertical
     * middle.
     */
    public int size = 6;

    public VideoMakerSlideshow0277(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
    }

    /**
     * This constructor also sets up r, paint and size, which onDraw dereferences.
     */
    public VideoMakerSlideshow0277(Context context, AttributeSet attrs) {
        super(context, attrs);
        r = new Rect();
        paint = new Paint();
        size = 6;
    }

    public VideoMakerSlideshow0277(Context context) {
        super(context);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // The gray track is inset on each side by the thumb offset.
        r.set(0 + getThumbOffset(), (getHeight() / 2) - size / 2, getWidth() - getThumbOffset(), (getHeight() / 2) + size / 2);
        paint.setColor(Color.GRAY);
        canvas.drawRect(r, paint);

        // highlight the part between the centre and the current progress
        if (getProgress() > 50) {
            // Integer division: at width 1080 one unit is 1080/100 = 10 px, so progress 70 gives a
            // bar from 540 to 740.
            r.set(getWidth() / 2, (getHeight() / 2) - size / 2, (getWidth() / 2) + (getWidth() / 100) * (getProgress() - 50), (getHeight() / 2) + size / 2);
            paint.setColor(Color.CYAN);
            canvas.drawRect(r, paint);

        }
        if (getProgress() < 50) {
            // This mirrors the branch above toward the left; at width 1080, progress 30 gives a
            // bar from 340 to 540.
            r.set((getWidth() / 2) - (getWidth() / 100) * (50 - getProgress()), (getHeight() / 2) - size / 2, getWidth() / 2, (getHeight() / 2) + size / 2);
            paint.setColor(Color.CYAN);
            canvas.drawRect(r, paint);
        }


        // Called last, so the thumb and the default drawables are painted over the custom bars.
        super.onDraw(canvas);


    }
}
