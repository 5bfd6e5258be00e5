package app.text.style.ui;

import android.view.View;

import androidx.appcompat.app.AlertController;

import java.util.Objects;

import app.colorpicker.builder.ColorPickerDialog;
import norvizo.videoeditor.makervideo.colorpicker.ColorPickerConfig;

public final class HighlightColorClickListener implements View.OnClickListener {
    public final HighlightFragment highlightFragment;

    public HighlightColorClickListener(HighlightFragment highlightFragment) {
        this.highlightFragment = highlightFragment;
    }

    /**
     * Builds a fresh flower-wheel colour dialog on every click; requireNonNull throws at once if
     * the fragment has no host.
     */
    @Override
    public final void onClick(View v) {
        ColorPickerDialog dialog = new ColorPickerDialog(Objects.requireNonNull(this.highlightFragment.e()));
        dialog.builder.a_5.d = "Select color";
        dialog.setWheelType(ColorPickerConfig.WHEEL_TYPE.FLOWER);
        dialog.pickerView.setDensity(12);
        HighlightColorPickListener pickListener = new HighlightColorPickListener(this.highlightFragment);
        a.b.k.f_2.a_2 builder = dialog.builder;
        ColorPickerDialog.ColorSelectListener positiveListener = new ColorPickerDialog.ColorSelectListener(dialog, pickListener);
        // the buttons are written straight into the alert builder's params
        AlertController.b_2 params = builder.a_5;
        params.g = "OK";
        // The positive button wraps the pick listener, so the chosen colour only reaches the
        // fragment on OK.
        params.h = positiveListener;
        HighlightNoOpDialogListener cancelListener = HighlightNoOpDialogListener.instance;
        params.i = "Cancel";
        // Cancel uses the shared stateless instance and leaves the colour unchanged.
        params.j = cancelListener;
        dialog.create().show();
    }
}
