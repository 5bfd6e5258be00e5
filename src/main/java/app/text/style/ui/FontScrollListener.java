package app.text.style.ui;

import norvizo.videoeditor.makervideo.widget.custom.CenterLayoutManager;

/**
 * Registered as the centre-change listener of the font list's layout manager; it holds only the
 * fragment and overrides nothing itself.
 */
public final class FontScrollListener implements CenterLayoutManager.OnCenterChangedListener {
    public final FontListFragment fontFragment;

    public FontScrollListener(FontListFragment fontFragment) {
        this.fontFragment = fontFragment;
    }

}
