/*
 * Forwards a click on a favorite row's heart button to the same onItemClick used by the other
 * three buttons. It passes the bound position and video, and the clicked view lets the receiver
 * tell which button fired. The owner must be a FavoriteActions, or the cast throws.
 */
package app.slideshow.ui2;

import android.view.View;

import app.model.VideoItem;
import app.slideshow.actions.FavoriteActions;

    public final class FavoriteClickListener implements View.OnClickListener {
        public final FavoriteVideoAdapter.FavoriteActionListener owner;
        public final int position;
        public final VideoItem item;

        @Override
        public final void onClick(View view) {
            FavoriteActions favoriteActions = (FavoriteActions) this.owner;
            int position1 = this.position;
            VideoItem item1 = this.item;
            favoriteActions.onItemClick(position1, item1, view);
        }

        public FavoriteClickListener(FavoriteVideoAdapter.FavoriteActionListener favoriteActionListener, int position, VideoItem videoItem) {
            this.owner = favoriteActionListener;
            this.position = position;
            this.item = videoItem;
        }
    }
