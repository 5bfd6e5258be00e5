/*
 * Forwards a tap on a selected photo's item view to the SelectedPhotoAdapter's listener as onHide.
 */
package app.slideshow.maker.ui.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final SelectedPhotoAdapter adapter;
    public final SelectedPhotoAdapter.PhotoViewHolder holder;

    public ItemClickListener(SelectedPhotoAdapter adapter, SelectedPhotoAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The position is read when the tap happens rather than when the listener is created, so it
     * follows the holder after items move.
     */
    @Override
    public final void onClick(View view) {
        // Reports the tapped item together with the holder's position
        this.adapter.listener.onHide(view, this.holder.getAdapterPosition());
    }
}
