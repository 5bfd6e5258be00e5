/*
 * Handles OK in the highlight colour dialog by sending the chosen colour to the fragment's
 * highlightStyle through setSize and recolouring the picker button to show it.
 */
package app.text.style.ui;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import app.ui.shape.ShapeStyle;

import norvizo.videoeditor.makervideo.R;

public final class HighlightColorPickListener implements ColorPickerClickListener {
    public final HighlightFragment highlightFragment;

    public HighlightColorPickListener(HighlightFragment highlightFragment) {
        this.highlightFragment = highlightFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int color, Integer[] selections) {
        // When highlightStyle is null, the button also keeps its old look, because the recolouring
        // sits inside this check.
        if (this.highlightFragment.highlightStyle != null) {
            this.highlightFragment.highlightStyle.setSize(color);
            ShapeStyle delegate = this.highlightFragment.colorPickerButton.getDelegate();
            delegate.bgColor = color;
            // The background is set to the picked colour and the stroke to the icChecked resource
            // colour, each followed by its own apply call.
            delegate.apply();
            ShapeStyle delegate2 = this.highlightFragment.colorPickerButton.getDelegate();
            delegate2.strokeColor = this.highlightFragment.getResources().getColor(R.color.icChecked);
            delegate2.apply();
        }
    }
}
