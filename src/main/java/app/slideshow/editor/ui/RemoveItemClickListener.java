/*
 * Opens the label editor for the label at the bound row index, the same entry point the add button
 * calls with -1.
 */
package app.slideshow.editor.ui;

import android.view.View;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final LabelAdapter adapter;
    public final int index;

    public RemoveItemClickListener(final LabelAdapter adapter, final int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(final View v) {
        adapter.activity.launchEditor(index);
    }

}
