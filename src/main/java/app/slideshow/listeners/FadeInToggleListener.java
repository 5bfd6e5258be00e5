/*
 * Copies the editor's fade-in switch state into the shared static fade-in flag on each click.
 * Because a switch toggles before its click listener runs, the flag receives the new state.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;
import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class FadeInToggleListener implements View.OnClickListener {
    private final EditorActivity slideshow;

    public FadeInToggleListener(EditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public final void onClick(View v) {
        if (slideshow.fadeInSwitch.isChecked()) {
            VideoMakerSlideshow0370.isFadeIn = true;
        } else {
            VideoMakerSlideshow0370.isFadeIn = false;
        }
    }
}
