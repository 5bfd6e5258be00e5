package app.slideshow.ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Scales a TextView's text by a factor relative to the screen width (a 360 dp wide screen keeps
 * the size as is).
 */
public class TextAnimator {
    public static void animate(Context context, float factor, TextView textView) {
        // screenWidthDp can be 0 when undefined; the size is then only multiplied by factor.
        float screenDp = context.getResources().getConfiguration().screenWidthDp;
        float scale = screenDp > 0 ? screenDp / 360f : 1f;
        // Scales the current size, so repeated calls compound. Example: 42 px at 411 dp with
        // factor 1 gives 42 × 411/360 ≈ 47.95 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * factor * scale);
    }

    public static void scaleText(Context context, float factor, TextView textView) {
        animate(context, factor, textView);
    }
}
