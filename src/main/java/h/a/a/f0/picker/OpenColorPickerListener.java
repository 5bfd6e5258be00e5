/*
 * Click handler on the color picker button; it opens the fragment's color wheel dialog, where OK
 * applies the chosen color.
 */
package h.a.a.f0.picker;

import android.view.View;

public final class OpenColorPickerListener implements View.OnClickListener {
  public final TextColorFragment fragment;

  public OpenColorPickerListener(TextColorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.openColorPicker();
  }
}
