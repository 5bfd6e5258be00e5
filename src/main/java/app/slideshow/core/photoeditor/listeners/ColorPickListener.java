/*
 * Colour-strip callback that tints the editor's selected picture with the chosen colour; with no
 * picture selected the tap does nothing.
 */
package app.slideshow.core.photoeditor.listeners;

import h.a.a.f0.font.ColorAdapter;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker01.VideoMakerSlideshow0179;

/** The photo editor's colour strip: tints the selected picture (PhotoEditorActivity uses ColorSelectedListener). */
public final class ColorPickListener implements ColorAdapter.ColorItemListener {
    public final VideoMakerSlideshow0179 editor;

    public ColorPickListener(VideoMakerSlideshow0179 editor) { this.editor = editor; }

    @Override
    public void onSwatchSelected(int color) {
        // setColorFilter(int) uses SRC_ATOP, which replaces the picture's colours but keeps its
        // alpha.
        if (editor.activeImageView != null) editor.activeImageView.setColorFilter(color);
    }
}
