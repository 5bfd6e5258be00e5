/*
 * Pull-to-refresh listener that reloads the data behind VideoMakerSlideshow0352's grid and then
 * clears the refreshing indicator.
 */
package app.slideshow.actions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0352;

public final class SwipeRefreshHolder implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoMakerSlideshow0352 slideshow;

    public SwipeRefreshHolder(final VideoMakerSlideshow0352 slideshow) {
        this.slideshow = slideshow;
    }

    /**
     * Pulling the grid down reloads the selected category from its first page.
     */
    @Override
    public void onRefresh() {
        // The favorite category has its own loader and leaves pageNumber as it is; any other
        // category resets pageNumber to 1 before loading.
        if (slideshow.selectedCategory.equalsIgnoreCase("favorite")) {
            slideshow.loadFavoriteVideos();
        } else {
            slideshow.pageNumber = 1;
            slideshow.loadVideosByCategory(slideshow.selectedCategory);
        }
        // The indicator is cleared right after the load call returns.
        slideshow.refreshLayout.setRefreshing(false);
    }
}
