package app.slideshow.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import app.slideshow.core.widget.colorpicker.ColorPickerDialog;

import norvizo.videoeditor.makervideo.colorpicker.ColorWheelView;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;

/**
 * Builds and shows the flower-wheel colour dialog for the current image.
 */
public final class ColorPickerClickListener implements View.OnClickListener {

    public final PhotoEditorActivity slideshow;

    public ColorPickerClickListener(PhotoEditorActivity photoEditorActivity) {
        this.slideshow = photoEditorActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditorActivity slideshow = this.slideshow;
        ColorPickerDialog dialog = new ColorPickerDialog(slideshow);
        // Sets the dialog title directly on the builder's params.
        dialog.builder.P.d = "Select color";

        dialog.setWheelType(ColorWheelView.WHEEL_TYPE.FLOWER);
        // Density 12 controls how many colour points the wheel draws.
        dialog.pickerView.setDensity(12);
        DialogItemSelectedListener itemListener = new DialogItemSelectedListener(slideshow);

        AlertDialog.Builder builder = dialog.builder;
        ColorPickerDialog.ColorSelectListener listen = new ColorPickerDialog.ColorSelectListener(dialog, itemListener);

        AlertController.AlertParams params = builder.P;
        params.g = "OK";
        // OK hands the chosen colour to DialogItemSelectedListener; Cancel uses the shared no-op
        // listener.
        params.h = listen;

        DefaultDialogClickListener negListener = DefaultDialogClickListener.INSTANCE;
        params.i = "Cancel";
        params.j = negListener;
        AlertDialog alertDialog = dialog.build();

        alertDialog.show();
    }
}
