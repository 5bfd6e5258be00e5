/*
 * Click handler that forwards taps on a color row to that row holder's own onClick method.
 */
package h.a.a.f0.font;

import android.view.View;

public final class FontClickListener implements View.OnClickListener {
  public final ColorAdapter.ColorViewHolder holder;

  public FontClickListener(ColorAdapter.ColorViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    holder.onClick();
  }
}
