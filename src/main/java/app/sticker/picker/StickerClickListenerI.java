/*
 * Handles a tap on one EmojiSheet4 cell. It decodes the image file at the tapped item's path and
 * hands the bitmap to the sheet's stickerSource if one is set. It then dismisses the sheet in
 * either case.
 */
package app.sticker.picker;

import android.graphics.BitmapFactory;
import android.view.View;

import app.ui.callbacks.BitmapListener;

public final class StickerClickListenerI implements View.OnClickListener {
    public final EmojiSheet4.EmojiAdapter4.EmojiViewHolder4 holder;

    @Override
    public final void onClick(View view) {
        EmojiSheet4.EmojiAdapter4.EmojiViewHolder4 viewHolder = holder;
        EmojiSheet4.EmojiAdapter4 adapter = viewHolder.adapter;
        BitmapListener stickerSource = adapter.sheet.stickerSource;
        if (stickerSource != null) {
            // decodeFile returns null when the file cannot be decoded, so stickerSource may
            // receive null.
            stickerSource.onBitmapReady(BitmapFactory.decodeFile(adapter.items.get(viewHolder.getAdapterPosition()).text));
        }
        viewHolder.adapter.sheet.dismiss();
    }

    public StickerClickListenerI(EmojiSheet4.EmojiAdapter4.EmojiViewHolder4 viewHolder) {
        this.holder = viewHolder;
    }
}
