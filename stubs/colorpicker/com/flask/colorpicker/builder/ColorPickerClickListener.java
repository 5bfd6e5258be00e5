/* Stand-in for the QuadFlask colour picker (not on Maven Central): a working colour wheel and its dialog, written from the app's callers. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Stand-in for com.flask.colorpicker.builder.ColorPickerClickListener (QuadFlask colorpicker is not
 * served by Maven Central): told the chosen colour when the dialog's positive button is pressed.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
