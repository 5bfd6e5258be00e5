/* Stand-in for the QuadFlask colour picker (not on Maven Central): a working colour wheel and its dialog, written from the app's callers. */
package lib.app.core.colorpicker.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

/**
 * The colour preference's dialog (VideoMakerSlideshow0144 sets its fields directly): the settings
 * are handed to the colour picker's ColorPickerDialogBuilder when the dialog is built.
 */
public class ColorPickerDialog {
    public final ColorPickerDialogBuilder builder;
    public final ColorPickerView pickerView;
    public int[] initialColors = new int[1];
    public boolean dismissable = true, historyEnabled, hexInputEnabled, alphaSliderEnabled;

    public ColorPickerDialog(Context context) {
        builder = ColorPickerDialogBuilder.with(context);
        pickerView = builder.pickerView;
    }

    public void setTitle(String title) { builder.setTitle(title); }

    public void setWheelType(ColorPickerView.WHEEL_TYPE type) { builder.wheelType(type); }

    public void setPositiveButton(String text, ColorPickerClickListener listener) { builder.setPositiveButton(text, listener); }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) { builder.setNegativeButton(text, listener); }

    public AlertDialog build() {
        builder.initialColor(initialColors[0]).showBorder(dismissable).showColorEdit(historyEnabled);
        if (alphaSliderEnabled) builder.alphaSliderOnly();
        else if (hexInputEnabled) builder.lightnessSliderOnly();
        else builder.noSliders();
        return builder.build();
    }
}
