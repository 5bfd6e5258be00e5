/*
 * Lets the user drag one text item of the preview. ACTION_DOWN records where the finger sits
 * relative to the view's current translation. Each later ACTION_MOVE or ACTION_UP turns the finger
 * position into the text's new x and y in the shared VideoMakerSlideshow0345.textItems list and
 * moves the view there. It then wipes the bitmap, redraws only this text with the stored paint and
 * sets the bitmap on the preview again.
 */
package app.slideshow.editor.touch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import h.a.a.h0.model.TextEffect;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

/**
 * Drags a text of the preview: the touched handle follows the finger, its offset becomes the
 * text's position, and the text is redrawn there with the paint the preview last used.
 */
public class MoveTouchListener implements View.OnTouchListener {
    public final Bitmap bitmap;
    public final Canvas canvas;
    public final Paint paint;
    public final ImageView preview;
    /**
     * Index into VideoMakerSlideshow0345.textItems of the text this listener moves; it is fixed
     * when the listener is built.
     */
    public final int position;
    private float startX, startY;

    public MoveTouchListener(Bitmap bitmap, Canvas canvas, Paint paint, ImageView preview, int position) {
        this.bitmap = bitmap;
        this.canvas = canvas;
        this.paint = paint;
        this.preview = preview;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Subtracts the current translation so the view does not jump when the drag starts.
            // For example, rawX 300 with translationX 100 gives startX 200, and a later rawX of
            // 350 puts the text at x 150.
            startX = event.getRawX() - view.getTranslationX();
            startY = event.getRawY() - view.getTranslationY();
            // Returning true on ACTION_DOWN is what makes the view deliver the following MOVE and
            // UP events to this listener.
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE || event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Writes straight into the shared list, so whoever reads textItems later sees the
            // dragged position.
            TextEffect text = VideoMakerSlideshow0345.textItems.get(position);
            text.x = event.getRawX() - startX;
            text.y = event.getRawY() - startY;
            view.setTranslationX(text.x);
            view.setTranslationY(text.y);
            // CLEAR wipes every pixel the canvas draws to, so only this one text is left before
            // the redraw.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            // drawText treats y as the text baseline, not the top edge.
            canvas.drawText(text.text, text.x, text.y, paint);
            preview.setImageBitmap(bitmap);
        }
        return true;
    }
}
