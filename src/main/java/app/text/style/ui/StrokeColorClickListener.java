package app.text.style.ui;

import android.view.View;

import androidx.appcompat.app.AlertController;

import java.util.Objects;

import app.colorpicker.builder.ColorPickerDialog;
import norvizo.videoeditor.makervideo.colorpicker.ColorPickerConfig;

public final class StrokeColorClickListener implements View.OnClickListener {
    public final StrokeFragment strokeFragment;

    public StrokeColorClickListener(StrokeFragment strokeFragment) {
        this.strokeFragment = strokeFragment;
    }

    /**
     * Same dialog setup as the highlight picker, but results go to the stroke fragment.
     */
    @Override
    public final void onClick(View v) {
        ColorPickerDialog dialog = new ColorPickerDialog(Objects.requireNonNull(this.strokeFragment.e()));
        dialog.builder.a_5.d = "Select color";
        dialog.setWheelType(ColorPickerConfig.WHEEL_TYPE.FLOWER);
        dialog.pickerView.setDensity(12);
        StrokeColorPickListener pickListener = new StrokeColorPickListener(this.strokeFragment);
        a.b.k.f_2.a_2 builder = dialog.builder;
        ColorPickerDialog.ColorSelectListener positiveListener = new ColorPickerDialog.ColorSelectListener(dialog, pickListener);
        // the buttons are written straight into the alert builder's params
        AlertController.b_2 params = builder.a_5;
        params.g = "OK";
        // Only OK delivers the colour; Cancel uses the shared no-op listener.
        params.h = positiveListener;
        StrokeNoOpDialogListener cancelListener = StrokeNoOpDialogListener.instance;
        params.i = "Cancel";
        params.j = cancelListener;
        dialog.create().show();
    }
}
