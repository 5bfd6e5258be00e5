/*
 * Handles a tap on one StickerDialogB cell. It decodes the image file at the tapped item's path
 * and passes the bitmap to the dialog's listener if one is set. It then dismisses the dialog in
 * either case.
 */
package app.sticker.picker;

import android.graphics.BitmapFactory;
import android.view.View;

import app.ui.callbacks.BitmapListener;

public final class StickerClickListenerB implements View.OnClickListener {
    public final StickerDialogB.StickerAdapterB.StickerViewHolderB holder;

    @Override
    public final void onClick(View view) {
        StickerDialogB.StickerAdapterB.StickerViewHolderB viewHolder = holder;
        StickerDialogB.StickerAdapterB adapter = viewHolder.adapter;
        BitmapListener listener = adapter.dialog.listener;
        if (listener != null) {
            // decodeFile returns null when the file is missing or cannot be decoded, so the
            // listener may receive null.
            listener.onBitmapReady(BitmapFactory.decodeFile(adapter.stickers.get(viewHolder.getAdapterPosition()).text));
        }
        viewHolder.adapter.dialog.dismiss();
    }

    public StickerClickListenerB(StickerDialogB.StickerAdapterB.StickerViewHolderB viewHolder) {
        this.holder = viewHolder;
    }
}
