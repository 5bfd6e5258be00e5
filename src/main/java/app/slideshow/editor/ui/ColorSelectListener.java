/*
 * Applies a color chosen in the picker dialog to one text item. The color is written into the
 * shared textItems list at the captured position and shown as the swatch TextView's background.
 * The host is then asked to redraw that item onto the captured canvas, bitmap and image view.
 * FlowerPickerOkListener creates it with those same values.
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

public final class ColorSelectListener implements ColorPickerClickListener {
    public final EffectsHost adapter;
    public final int position;
    public final TextView textView;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    @Override
    public final void onClick(DialogInterface dialogInterface, int color, Integer[] allColors) {
        EffectsHost adapter = this.adapter;
        int position = this.position;
        TextView textView = this.textView;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        Bitmap bitmap = this.bitmap;
        ImageView imageView = this.imageView;
        // Position indexes the static list directly, so it must still be in range when OK is
        // pressed; otherwise get throws IndexOutOfBoundsException.
        VideoMakerSlideshow0345.textItems.get(position).color = color;
        textView.setBackgroundColor(color);
        // The redraw comes after the model update, so drawText runs with the new color already
        // stored in the item.
        adapter.drawText(position, canvas, paint, bitmap, imageView);
    }

    public ColorSelectListener(EffectsHost adapter, int position, TextView textView, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.textView = textView;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }
}
