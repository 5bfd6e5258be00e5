package app.slideshow.editor.ui;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final EffectsHost adapter;

    @Override
    public final void onClick(View view) {
        this.adapter.notifyDataSetChanged();
    }

    public RefreshClickListener(EffectsHost adapter) {
        this.adapter = adapter;
    }
}
