package app.slideshow.actions;

import android.view.View;

import java.util.ArrayList;

import app.model.VideoItem;
import app.network.VideoLoadTask;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0352;

/**
 * Appends a loaded page to the shared list, which keeps earlier pages.
 */
public class ItemsLoadedCallback implements VideoLoadTask.VideosCallback {
    public final VideoMakerSlideshow0352 slideshow;

    public ItemsLoadedCallback(VideoMakerSlideshow0352 slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void onVideosLoaded(ArrayList<VideoItem> items) {
        if (items != null) {
            slideshow.noDataLayout.setVisibility(View.GONE);
            slideshow.loadingLayout.setVisibility(View.GONE);
            slideshow.videoRecycler.setVisibility(View.VISIBLE);

            // Insert a null placeholder before every fifth item, starting at index 2
            for (int i = 0; i < items.size(); i++) {
                // Indexes are within this page, so nulls land at page positions 2, 7, 12 and so
                // on; the adapter must treat null entries as non-video rows.
                if (i % 5 == 2) {
                    slideshow.videos.add(null);
                }
                slideshow.videos.add(items.get(i)); // Add video after the null
            }

            // Update adapter with the combined list of videos and nulls
            slideshow.videoAdapter.videos = slideshow.videos;
            // The template page finds a row by its position in this shared copy.
            VideoMakerSlideshow0352.videoviewModels.clear();
            VideoMakerSlideshow0352.videoviewModels.addAll(slideshow.videos);
            // The adapter is notified twice in a row.
            slideshow.videoAdapter.notifyDataSetChanged();

            // Notify adapter of data change, including null items
            slideshow.videoAdapter.notifyDataSetChanged();
            // Cleared on success and on a null page, so later scrolls can request more pages.
            slideshow.isLoading = false;
        } else {
            slideshow.noDataLayout.setVisibility(slideshow.videos.isEmpty() ? View.VISIBLE : View.GONE);
            slideshow.loadingLayout.setVisibility(View.GONE);
            slideshow.isLoading = false;
        }
    }

}
