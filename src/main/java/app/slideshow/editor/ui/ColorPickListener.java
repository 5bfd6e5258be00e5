/*
 * Handles a colour picked for one text item: it stores the colour as that item's shadow colour in
 * the shared static textItems list, paints the swatch view with it, and asks the owner to redraw
 * the item's text. The canvas, paint, bitmap and image view are held only to pass back to
 * drawText.
 */
package app.slideshow.editor.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public final class ColorPickListener implements ColorPickerClickListener {
    public final EffectsHost owner;
    public final int index;
    public final TextView colorView;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public ColorPickListener(final EffectsHost owner, final int index, final TextView colorView, final Canvas canvas, final Paint paint, final Bitmap bitmap, final ImageView imageView) {
        this.owner = owner;
        this.index = index;
        this.colorView = colorView;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int color, final Integer[] arr) {
        // The shadow colour is written before drawText runs so the redraw uses the new value;
        // index must be a valid position in textItems or get throws.
        VideoMakerSlideshow0345.textItems.get(index).shadowColor = color;
        colorView.setBackgroundColor(color);
        owner.drawText(index, canvas, paint, bitmap, imageView);
    }

}
