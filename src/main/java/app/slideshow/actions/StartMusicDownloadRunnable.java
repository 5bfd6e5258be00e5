/*
 * Runnable run for InfiniteScrollListener that loads a page of items. It shows the progress and
 * loading views, then starts a VideoLoadTask for the selected category and current page number,
 * with ItemsLoadedCallback receiving the results.
 */
package app.slideshow.actions;

import android.view.View;

import app.network.VideoLoadTask;
import common.text.builder.support.ListUtil;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0352;

public final class StartMusicDownloadRunnable implements Runnable {
    public final InfiniteScrollListener parent;

    public StartMusicDownloadRunnable(final InfiniteScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        final VideoMakerSlideshow0352 slideshow = this.parent.slideshow;
        slideshow.progressView.setVisibility(View.VISIBLE);
        slideshow.loadingLayout.setVisibility(View.VISIBLE);
        // The page number is passed as text built from pageNumber, for example page 3 becomes "3".
        new VideoLoadTask(new ItemsLoadedCallback(slideshow), slideshow.selectedCategory, ListUtil.appendToString(new StringBuilder(), slideshow.pageNumber, ""), slideshow.getPackageName()).execute(new String[0]);
        this.parent.slideshow.loadingLayout.setVisibility(View.GONE);
    }
}
