/* Stand-in for the QuadFlask colour picker (not on Maven Central): a working colour wheel and its dialog, written from the app's callers. */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

/**
 * Stand-in for com.flask.colorpicker.builder.ColorPickerDialogBuilder (QuadFlask colorpicker is not
 * served by Maven Central): an AlertDialog holding a ColorPickerView; the positive button hands the
 * selected colour to a ColorPickerClickListener. Sliders and colour edit are not drawn; their flags
 * are kept.
 */
public class ColorPickerDialogBuilder {
    public final AlertDialog.Builder builder;
    public final ColorPickerView pickerView;
    public boolean showBorder = true, showColorEdit, alphaSlider, lightnessSlider = true;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
        builder.setView(pickerView);
    }

    public static ColorPickerDialogBuilder with(Context context) { return new ColorPickerDialogBuilder(context); }

    public ColorPickerDialogBuilder setTitle(String title) { builder.setTitle(title); return this; }
    public ColorPickerDialogBuilder initialColor(int color) { pickerView.setInitialColor(color); return this; }
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) { pickerView.setRenderer(type); return this; }
    public ColorPickerDialogBuilder density(int density) { pickerView.setDensity(density); return this; }
    public ColorPickerDialogBuilder showBorder(boolean show) { showBorder = show; return this; }
    public ColorPickerDialogBuilder showColorEdit(boolean show) { showColorEdit = show; return this; }
    public ColorPickerDialogBuilder noSliders() { alphaSlider = false; lightnessSlider = false; return this; }
    public ColorPickerDialogBuilder alphaSliderOnly() { alphaSlider = true; lightnessSlider = false; return this; }
    public ColorPickerDialogBuilder lightnessSliderOnly() { alphaSlider = false; lightnessSlider = true; return this; }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int color = pickerView.getSelectedColor();
            if (listener != null) listener.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() { return builder.create(); }
}
