/*
 * Click handler on each emoji cell; it hands the tap to that cell's holder, which reports the
 * emoji to the fragment callback.
 */
package h.a.a.f0.picker;

import android.view.View;

public final class EmojiClickListener implements View.OnClickListener {
  public final EmojiPickerFragment.EmojiAdapter.EmojiViewHolder holder;

  public EmojiClickListener(EmojiPickerFragment.EmojiAdapter.EmojiViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    holder.onClick();
  }
}
