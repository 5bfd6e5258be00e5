/*
 * Global-layout callback bound to one SnapRecyclerView that removes itself from that view's tree
 * observer on its first call, so it runs only once.
 */
package app.download;

import android.view.ViewTreeObserver;

import norvizo.videoeditor.makervideo.ui.widget.SnapRecyclerView;

public class SlideshowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SnapRecyclerView slideshow;

    public SlideshowLayoutListener(SnapRecyclerView slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void onGlobalLayout() {
        this.slideshow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
