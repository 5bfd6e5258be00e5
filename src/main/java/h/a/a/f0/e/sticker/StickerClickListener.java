/*
 * Forwards a tap on a sticker cell to its adapter's listener, passing that item's text.
 */
package h.a.a.f0.e.sticker;

import android.view.View;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter.StickerViewHolder holder;

    public StickerClickListener(StickerAdapter.StickerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        StickerAdapter adapter = this.holder.adapter;
        // getAdapterPosition is -1 while the holder has no bound position, and then get throws
        // IndexOutOfBoundsException; a null listener throws NullPointerException.
        adapter.listener.onStickerSelected(adapter.items.get(holder.getAdapterPosition()).text);
    }
}
