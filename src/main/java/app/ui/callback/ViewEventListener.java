/*
 * A callback pair for a view being shown or hidden, passing the view and its index.
 */
package app.ui.callback;

import android.view.View;

public interface ViewEventListener {
    void onShow(View view, int index);
    void onHide(View view, int index);
}
