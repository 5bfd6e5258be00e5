package app.slideshow.editor.ui;

import android.view.View;

public final class AddLabelClickListener implements View.OnClickListener {
    public final LabelAdapter adapter;

    public AddLabelClickListener(final LabelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {
        // -1: no existing label, open the editor for a new one
        adapter.activity.launchEditor(-1);
    }
}
