package app.slideshow.actions;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0352;

/**
 * Scroll listener that requests the next page when the end of the grid nears.
 */
public class InfiniteScrollListener extends RecyclerView.p {

    public final VideoMakerSlideshow0352 slideshow;

    public InfiniteScrollListener(VideoMakerSlideshow0352 slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        // Favorites are a local list and never page.
        if (slideshow.selectedCategory.equalsIgnoreCase("favorite")) {
        } else {
            slideshow.lastVisibleIndex = slideshow.gridManager.y();
            slideshow.selectedIndex = slideshow.gridManager.G();

            StaggeredGridLayoutManager manager = slideshow.gridManager;
            // One slot per span; only the first span's position is kept below.
            int[] positions = new int[manager.r];

            int i;
            for(i = 0; i < manager.r; ++i) {
                StaggeredGridLayoutManager.c_2 span = manager.s[i];
                positions[i] = manager.y ?
                        span.g(span.a.size() - 1, -1, false, true, false) :
                        span.g(0, span.a.size(), false, true, false);
            }

            // Guards the read of positions[0] when there are no spans.
            if (0 < manager.r) {
                i = positions[0];
                slideshow.loadedCount = i;
            }

            // Load the next page once the end of the list comes into view
            if (!slideshow.isLoading && slideshow.lastVisibleIndex+slideshow.loadedCount >= slideshow.selectedIndex) {
                slideshow.isLoading = true;
                slideshow.pageNumber=slideshow.pageNumber+1;
                slideshow.loadingLayout.setVisibility(View.VISIBLE);
                Handler handler = new Handler(slideshow.getMainLooper());
                // The load starts after a short delay on the main thread so the spinner can appear
                // first.
                handler.postDelayed(new StartMusicDownloadRunnable(this), 100);
            }
        }
    }

    @Override
    public void a(@NonNull RecyclerView recyclerView, int newState) {
    }
}
