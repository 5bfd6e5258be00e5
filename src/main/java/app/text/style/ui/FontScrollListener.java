/*
 * Bridges CenterLayoutManager's centre-change callback to the text style by turning the centred
 * item's adapter position into a font name.
 */
package app.text.style.ui;

import android.view.View;

import norvizo.videoeditor.makervideo.widget.custom.CenterLayoutManager;

public final class FontScrollListener implements CenterLayoutManager.OnCenterChangedListener {
    public final FontListFragment fontFragment;

    public FontScrollListener(FontListFragment fontFragment) {
        this.fontFragment = fontFragment;
    }

    /** The font in the centre when the list stops becomes the text's font. */
    @Override
    public void selectedView(View view) {
        // For a view with no adapter position this returns RecyclerView.NO_POSITION (-1). The
        // range check below rejects that, as it does any index past the end of fontNames.
        int position = fontFragment.fontList.getChildAdapterPosition(view);
        if (fontFragment.textStyle != null && position >= 0 && position < fontFragment.fontNames.size()) {
            fontFragment.textStyle.setCaption(fontFragment.fontNames.get(position));
        }
    }

}
