/*
 * Handles a tap on one StickerDialogE cell. It decodes the image file at the tapped item's path
 * and passes the bitmap to the dialog's listener if one is set. It then dismisses the dialog in
 * either case.
 */
package app.sticker.picker;

import android.graphics.BitmapFactory;
import android.view.View;

public final class StickerClickListenerE implements View.OnClickListener {
    public final StickerDialogE.StickerAdapterE.StickerViewHolderE holder;

    @Override
    public final void onClick(View view) {
        StickerDialogE.StickerAdapterE.StickerViewHolderE viewHolder = holder;
        StickerDialogE.StickerAdapterE adapter = viewHolder.adapter;
        if (adapter.dialog.listener != null) {
            String path = adapter.stickers.get(viewHolder.getAdapterPosition()).text;
            // decodeFile returns null when the file cannot be decoded, so the listener may receive
            // null.
            viewHolder.adapter.dialog.listener.onBitmapReady(BitmapFactory.decodeFile(path));
        }
        viewHolder.adapter.dialog.dismiss();
    }

    public StickerClickListenerE(StickerDialogE.StickerAdapterE.StickerViewHolderE viewHolder) {
        this.holder = viewHolder;
    }
}
