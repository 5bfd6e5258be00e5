/*
 * Opens a colour-picker dialog for the highlight colour when the picker button is clicked. The
 * dialog uses a flower-style wheel with density 12, sends OK to HighlightColorPickListener and
 * sends Cancel to a shared no-op listener.
 */
package app.text.style.ui;

import android.view.View;


import java.util.Objects;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public final class HighlightColorClickListener implements View.OnClickListener {
    public final HighlightFragment highlightFragment;

    public HighlightColorClickListener(HighlightFragment highlightFragment) {
        this.highlightFragment = highlightFragment;
    }

    @Override
    public final void onClick(View v) {
        // requireNonNull throws a NullPointerException if the fragment is no longer attached to an
        // activity when the click arrives.
        ColorPickerDialogBuilder dialog = ColorPickerDialogBuilder.with(Objects.requireNonNull(this.highlightFragment.getActivity()));
        dialog.setTitle("Select color");
        dialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        dialog.density(12);
        // A new pick listener is made for each click and holds the fragment, so the result reaches
        // whatever highlightStyle it has when OK is pressed.
        HighlightColorPickListener pickListener = new HighlightColorPickListener(this.highlightFragment);
        dialog.setPositiveButton("OK", pickListener);
        HighlightNoOpDialogListener cancelListener = HighlightNoOpDialogListener.instance;
        dialog.setNegativeButton("Cancel", cancelListener);
        dialog.build().show();
    }
}
