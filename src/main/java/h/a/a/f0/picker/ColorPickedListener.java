/*
 * Handles the OK button of the color picker dialog. When the fragment has a color listener, it
 * sends the picked color to that listener. It then repaints the picker button with the color as
 * background and a checked-color stroke.
 */
package h.a.a.f0.picker;

import android.content.DialogInterface;

import app.ui.callbacks.FilterLevelListener;
import app.ui.shape.ShapeStyle;
import com.flask.colorpicker.builder.ColorPickerClickListener;

import norvizo.videoeditor.makervideo.R;

public final class ColorPickedListener implements ColorPickerClickListener {
  public final TextColorFragment owner;

  public ColorPickedListener(TextColorFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int color, Integer[] colors) {
    FilterLevelListener filterLevelListener = owner.colorListener;
    // With no listener set, the pick is dropped and the button keeps its old look.
    if (filterLevelListener != null) {
      filterLevelListener.setLevel(color);
      ShapeStyle delegate = owner.pickerButton.getDelegate();
      // Each field change takes effect only after the apply() call that follows it.
      delegate.bgColor = color;
      delegate.apply();
      ShapeStyle strokeDelegate = owner.pickerButton.getDelegate();
      strokeDelegate.strokeColor = owner.getResources().getColor(R.color.icChecked);
      strokeDelegate.apply();
    }
  }
}
