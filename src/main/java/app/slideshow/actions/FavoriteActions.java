package app.slideshow.actions;

import android.view.View;

import app.model.VideoItem;
import app.slideshow.ui2.FavoriteVideoAdapter;

/**
 * What the screen does for a row's share, download, favourite and use-now buttons (told apart by
 * the view's id).
 */
public interface FavoriteActions extends FavoriteVideoAdapter.FavoriteActionListener {
    /**
     * The view is the tapped button; its id tells which action to run.
     */
    void onItemClick(int position, VideoItem item, View view);
}
