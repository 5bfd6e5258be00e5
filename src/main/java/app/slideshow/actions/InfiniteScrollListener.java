/*
 * Paging trigger for the staggered video grid. On each scroll outside the favorite category, it
 * adds the attached child count to the first visible position and compares the sum with the total
 * item count. When the end is reached, it shows the loading layout and starts the next page load
 * after a short delay.
 */
package app.slideshow.actions;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0352;

public class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    public final VideoMakerSlideshow0352 slideshow;

    public InfiniteScrollListener(VideoMakerSlideshow0352 slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Favorites are not paged, so scrolling there requests nothing.
        if (slideshow.selectedCategory.equalsIgnoreCase("favorite")) {
        } else {
            slideshow.lastVisibleIndex = slideshow.gridManager.getChildCount();
            slideshow.selectedIndex = slideshow.gridManager.getItemCount();

            StaggeredGridLayoutManager manager = slideshow.gridManager;
            int[] positions = manager.findFirstVisibleItemPositions(null);

            int i;

            // There is one position per span; only the first span's position is used, and an empty
            // array keeps the previous value.
            if (0 < positions.length) {
                i = positions[0];
                slideshow.loadedCount = i;
            }

            // Load the next page once the end of the list comes into view
            if (!slideshow.isLoading && slideshow.lastVisibleIndex+slideshow.loadedCount >= slideshow.selectedIndex) {
                // The flag is set before posting so further scroll events can't queue a second
                // request; the loaded callback clears it.
                slideshow.isLoading = true;
                // With 6 children attached, first visible position 14 and 20 items, 6 + 14 >= 20,
                // so the page number advances.
                slideshow.pageNumber=slideshow.pageNumber+1;
                slideshow.loadingLayout.setVisibility(View.VISIBLE);
                Handler handler = new Handler(slideshow.getMainLooper());
                handler.postDelayed(new StartMusicDownloadRunnable(this), 100);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }
}
