package app.slideshow.editor.ui;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final TextFrameAdapter adapter;

    @Override
    public final void onClick(View view) {
        this.adapter.notifyDataSetChanged();
    }

    public RefreshClickListener(TextFrameAdapter adapter) {
        this.adapter = adapter;
    }
}
