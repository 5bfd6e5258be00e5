/*
 * Applies a chosen swatch colour as a colour filter on the editor's current image view, and does
 * nothing when there is none. DialogItemSelectedListener also calls it directly for picker
 * results.
 */
package app.slideshow.listeners2;


import h.a.a.f0.font.ColorAdapter;

import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;

public final class ColorSelectedListener implements ColorAdapter.ColorItemListener {

    public final PhotoEditorActivity slideshow;

    public ColorSelectedListener(PhotoEditorActivity saveVarActivity) {
        this.slideshow = saveVarActivity;
    }

    @Override
    public final void onSwatchSelected(int i) {
        PhotoEditorActivity slideshow = this.slideshow;
        if (slideshow.currentImageView != null) slideshow.currentImageView.setColorFilter(i);
    }
}
