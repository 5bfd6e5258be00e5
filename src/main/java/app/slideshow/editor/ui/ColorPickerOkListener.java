/*
 * Click handler that opens a flower-wheel color picker dialog for one text item of the editor. The
 * seven values captured at construction go unchanged to a ColorPickListener, which handles the OK
 * button. The shared NoOpDialogListener instance handles Cancel. A new dialog is built and shown
 * on every click, so each click opens a fresh picker.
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

/**
 * Holds the host, the item position and the drawing targets, so the OK handler can act on the same
 * text item and views this button was bound to.
 */
public final class ColorPickerOkListener implements View.OnClickListener {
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
        // The host's activity is the dialog's context, so the host must belong to a live activity
        // when the click happens.
        ColorPickerDialogBuilder dialog = ColorPickerDialogBuilder.with(adapter.activity);
        dialog.setTitle("Select color");
        dialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        // Density is the library setting for how finely the wheel is divided into selectable
        // colors; it affects only the picker's look, not how the chosen color is passed on.
        dialog.density(12);
        ColorPickListener listener = new ColorPickListener(adapter, position, textView, canvas, paint, bitmap, imageView);
        dialog.setPositiveButton("OK", listener);
        NoOpDialogListener cancel = NoOpDialogListener.instance;
        dialog.setNegativeButton("Cancel", cancel);
        dialog.build().show();
    }

    public ColorPickerOkListener(EffectsHost adapter, int position, TextView textView, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.textView = textView;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }
}
