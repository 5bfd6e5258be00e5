/*
 * Handles OK in the stroke colour dialog by sending the chosen colour to the fragment's
 * strokeStyle through setCount and recolouring the picker button to show it.
 */
package app.text.style.ui;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import app.ui.shape.ShapeStyle;

import norvizo.videoeditor.makervideo.R;

public final class StrokeColorPickListener implements ColorPickerClickListener {
    public final StrokeFragment strokeFragment;

    public StrokeColorPickListener(StrokeFragment strokeFragment) {
        this.strokeFragment = strokeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int color, Integer[] selections) {
        // When strokeStyle is null, nothing is sent and the button keeps its old look.
        if (this.strokeFragment.strokeStyle != null) {
            this.strokeFragment.strokeStyle.setCount(color);
            ShapeStyle delegate = this.strokeFragment.strokeColorButton.getDelegate();
            delegate.bgColor = color;
            // The background takes the picked colour and the stroke takes the icChecked resource
            // colour, each with its own apply call.
            delegate.apply();
            ShapeStyle delegate2 = this.strokeFragment.strokeColorButton.getDelegate();
            delegate2.strokeColor = this.strokeFragment.getResources().getColor(R.color.icChecked);
            delegate2.apply();
        }
    }
}
