package app.slideshow.editor.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import app.ui.widget.colorpicker.ColorPickerDialog;
import norvizo.videoeditor.makervideo.avidslideshow006.VideoMakerSlideshow0145;

/**
 * Opens a flower-wheel colour dialog for one text item; OK stores the colour through
 * ColorSelectListener.
 */
public final class FlowerPickerOkListener implements View.OnClickListener {
    public final TextFrameAdapter adapter;
    public final int position;
    public final TextView textView;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    @Override
    public final void onClick(View view) {
        TextFrameAdapter adapter = this.adapter;
        int position = this.position;
        TextView textView = this.textView;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        Bitmap bitmap = this.bitmap;
        ImageView imageView = this.imageView;
        ColorPickerDialog dialog = new ColorPickerDialog(adapter.activity);
        dialog.builder.a_5.d = "Select color";
        dialog.setWheelType(VideoMakerSlideshow0145.WHEEL_TYPE.FLOWER);
        // Density 12 sets how many colour dots the wheel draws.
        dialog.colorPickerView.setDensity(12);
        ColorSelectListener listener = new ColorSelectListener(adapter, position, textView, canvas, paint, bitmap, imageView);
        a.b.k.f_2.a_2 builder = dialog.builder;
        // The OK button is wrapped so the picked colour reaches the listener along with the
        // dialog.
        ColorPickerDialog.PositiveButtonListener colorSelect = new ColorPickerDialog.PositiveButtonListener(dialog, listener);
        AlertController.b_2 alertParams = builder.a_5;
        alertParams.g = "OK";
        alertParams.h = colorSelect;
        // Cancel uses a shared empty handler and changes nothing.
        EmptyDialogClickListener cancel = EmptyDialogClickListener.INSTANCE;
        alertParams.i = "Cancel";
        alertParams.j = cancel;
        dialog.build().show();
    }

    public FlowerPickerOkListener(TextFrameAdapter adapter, int position, TextView textView, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.textView = textView;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }
}
