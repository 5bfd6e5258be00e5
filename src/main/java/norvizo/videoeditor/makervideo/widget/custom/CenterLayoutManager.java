/*
 * Rescales every visible child after each layout pass and each horizontal scroll, by how far the
 * child's centre is from the middle of the list's width. The public fields are read on every pass,
 * so changing them takes effect at the next layout or scroll. Once scrolling settles,
 * findCenterView picks the child nearest the middle and hands it to scrollListener, whose default
 * method does nothing.
 */
package norvizo.videoeditor.makervideo.widget.custom;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list manager that shrinks (and, with centerItems, fades) items by their distance
 * from the centre, between minScale and maxScale; when scrolling stops it tells scrollListener
 * which item is in the centre.
 */
public class CenterLayoutManager extends LinearLayoutManager {
    public boolean centerItems;
    public float minScale = 0.4f;
    public float maxScale = 0.8f;
    public OnCenterChangedListener scrollListener;

    public interface OnCenterChangedListener {
        default void selectedView(View view) {
        }
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scaling runs after super so that it measures the children where they sit after the
        // scroll.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reports only on idle and only if a listener is set; a list with no children reports
        // nothing.
        if (state == RecyclerView.SCROLL_STATE_IDLE && scrollListener != null) {
            View center = findCenterView();
            if (center != null) scrollListener.selectedView(center);
        }
    }

    public View findCenterView() {
        View best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Distance between the list's middle and the child's decorated centre. Because of the
            // strict less-than, a tie keeps the child found first.
            float distance = Math.abs(getWidth() / 2f - (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private void scaleChildren() {
        float half = getWidth() / 2f;
        // Before the list is measured its width is 0, and dividing by half would fail, so nothing
        // is scaled yet.
        if (half <= 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The distance is normalised to half the width and capped at 1. With a width of 1000,
            // a child centred at 750 gets 0.5, so scale is 0.8 - 0.4 * 0.5 = 0.6 and alpha is 0.7.
            float distance = Math.min(1f, Math.abs(half - (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f) / half);
            float scale = maxScale - (maxScale - minScale) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Alpha is set only when centerItems is true; otherwise each child keeps whatever
            // alpha it had.
            if (centerItems) child.setAlpha(1f - 0.6f * distance);
        }
    }
}
