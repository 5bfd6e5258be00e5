/*
 * Opens a colour-picker dialog for the stroke colour when the picker button is clicked. The dialog
 * uses a flower-style wheel with density 12, sends OK to StrokeColorPickListener and sends Cancel
 * to a shared no-op listener.
 */
package app.text.style.ui;

import android.view.View;


import java.util.Objects;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public final class StrokeColorClickListener implements View.OnClickListener {
    public final StrokeFragment strokeFragment;

    public StrokeColorClickListener(StrokeFragment strokeFragment) {
        this.strokeFragment = strokeFragment;
    }

    @Override
    public final void onClick(View v) {
        // requireNonNull throws a NullPointerException if the fragment is no longer attached to an
        // activity when the click arrives.
        ColorPickerDialogBuilder dialog = ColorPickerDialogBuilder.with(Objects.requireNonNull(this.strokeFragment.getActivity()));
        dialog.setTitle("Select color");
        dialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        dialog.density(12);
        // A new pick listener is made for each click, so the result reaches whatever strokeStyle
        // the fragment has when OK is pressed.
        StrokeColorPickListener pickListener = new StrokeColorPickListener(this.strokeFragment);
        dialog.setPositiveButton("OK", pickListener);
        StrokeNoOpDialogListener cancelListener = StrokeNoOpDialogListener.instance;
        dialog.setNegativeButton("Cancel", cancelListener);
        dialog.build().show();
    }
}
