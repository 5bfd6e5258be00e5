/*
 * Forwards a tap on a selected photo's close button to the SelectedPhotoAdapter's listener as
 * onShow.
 */
package app.slideshow.maker.ui.adapter;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final SelectedPhotoAdapter.PhotoViewHolder holder;
    public final SelectedPhotoAdapter adapter;

    public CloseClickListener(SelectedPhotoAdapter adapter, SelectedPhotoAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The position is read when the tap happens rather than when the listener is created, so it
     * follows the holder after items move.
     */
    @Override
    public final void onClick(View view) {
        // Reports the tapped close button together with the holder's position
        this.adapter.listener.onShow(view, this.holder.getAdapterPosition());
    }
}
