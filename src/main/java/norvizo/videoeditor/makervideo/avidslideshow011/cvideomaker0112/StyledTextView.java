/*
 * Draws outlined text by running the TextView's own drawing twice per frame. The first pass uses
 * the paint in stroke style with the outline colour. The second uses fill style with the saved
 * text colours. A flag raised around the first pass stops the colour swaps from asking for another
 * redraw.
 */
package norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker0112;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Canvas text with an outline: when a stroke width is set, the text is drawn once as an outline in
 * the stroke colour, then filled on top.
 */
public class StyledTextView extends AppCompatTextView {
    private int strokeColor = 0xFF000000;
    private int strokeWidth;
    private boolean drawingStroke;

    public StyledTextView(Context context) { super(context); }

    public StyledTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setStrokeColor(int color) { strokeColor = color; invalidate(); }

    public void setStrokeWidth(int width) { strokeWidth = width; invalidate(); }

    @Override
    public void invalidate() {
        // setTextColor inside onDraw calls invalidate. While the flag is up those calls are
        // dropped, so a frame does not schedule the next one. The flag is cleared only after the
        // fill colours are restored for the same reason.
        if (!drawingStroke) super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            // The whole ColorStateList is saved, not one colour, so pressed or disabled text
            // colours come back after the outline pass.
            ColorStateList fill = getTextColors();
            drawingStroke = true;
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            getPaint().setStyle(Paint.Style.FILL);
            setTextColor(fill);
            drawingStroke = false;
        }
        super.onDraw(canvas);
    }
}
