/*
 * Scroll listener that drives snapping on a SnapRecyclerView by updating its userScrolling,
 * settling and scrollState fields as the scroll state changes. A drag counts as a user scroll
 * unless a fling is settling. Going idle snaps to the center view, clears both flags and notifies
 * the view. Each scrolled event goes to updateOnScroll.
 */
package app.download;

import androidx.recyclerview.widget.RecyclerView;

import norvizo.videoeditor.makervideo.ui.widget.SnapRecyclerView;

public class SlideshowScrollListener extends RecyclerView.OnScrollListener {
    public final SnapRecyclerView slideshow;

    public SlideshowScrollListener(SnapRecyclerView slideshow) {
        this.slideshow = slideshow;
    }

    // States: 1 = dragging, 0 = idle, 2 = settling
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 1) {
            SnapRecyclerView view = this.slideshow;
            // A drag that starts while the list is still settling does not count as a user scroll.
            if (!view.settling) {
                view.userScrolling = true;
            }
        } else if (newState == 0) {
            SnapRecyclerView view = this.slideshow;
            if (view.userScrolling) {
                view.scrollToView(SnapRecyclerView.findCenterView(view));
            }
            SnapRecyclerView resetView = this.slideshow;
            resetView.userScrolling = false;
            resetView.settling = false;
            // Even after a non-user scroll, the center view is snapped again if it sits any
            // positive distance off center.
            if (SnapRecyclerView.findCenterView(resetView) != null) {
                SnapRecyclerView checkView = this.slideshow;
                if (checkView.distanceFromCenter(SnapRecyclerView.findCenterView(checkView)) > 0.0f) {
                    SnapRecyclerView snapView = this.slideshow;
                    snapView.scrollToView(SnapRecyclerView.findCenterView(snapView));
                }
            }
            SnapRecyclerView.onScrollIdle(this.slideshow);
        } else if (newState == 2) {
            this.slideshow.settling = true;
        }
        // Stored after the flags are updated, for every state, including values not handled above.
        this.slideshow.scrollState = newState;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        SnapRecyclerView.updateOnScroll(this.slideshow);
    }
}
