/*
 * Click handler that opens a flower-wheel color picker for one text item. The seven captured
 * values go to a ColorSelectListener for the OK button, which stores the chosen color in that
 * item, tints the swatch TextView and has the host redraw. Cancel goes to the shared
 * EmptyDialogClickListener instance. A new dialog is built on each click.
 */
package app.slideshow.editor.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public final class FlowerPickerOkListener implements View.OnClickListener {
    public final EffectsHost adapter;
    public final int position;
    public final TextView textView;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    @Override
    public final void onClick(View view) {
        EffectsHost adapter = this.adapter;
        int position = this.position;
        TextView textView = this.textView;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        Bitmap bitmap = this.bitmap;
        ImageView imageView = this.imageView;
        // The host's activity is the dialog's context, so the click must come while that activity
        // is alive.
        ColorPickerDialogBuilder dialog = ColorPickerDialogBuilder.with(adapter.activity);
        dialog.setTitle("Select color");
        dialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        dialog.density(12);
        // The listener receives the same position and drawing targets, so the chosen color lands
        // on the item this button was bound to.
        ColorSelectListener listener = new ColorSelectListener(adapter, position, textView, canvas, paint, bitmap, imageView);
        dialog.setPositiveButton("OK", listener);
        EmptyDialogClickListener cancel = EmptyDialogClickListener.INSTANCE;
        dialog.setNegativeButton("Cancel", cancel);
        dialog.build().show();
    }

    public FlowerPickerOkListener(EffectsHost adapter, int position, TextView textView, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.textView = textView;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }
}
