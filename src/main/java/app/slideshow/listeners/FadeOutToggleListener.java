/*
 * Copies the editor's fade-out switch state into the shared static flag isIsFadeOut on each click.
 * Because a switch toggles before its click listener runs, the flag receives the new state.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;
import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class FadeOutToggleListener implements View.OnClickListener {
    private final EditorActivity slideshow;

    public FadeOutToggleListener(EditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public final void onClick(View v) {
        if (slideshow.fadeOutSwitch.isChecked()) {
            VideoMakerSlideshow0370.isIsFadeOut = true;
        } else {
            VideoMakerSlideshow0370.isIsFadeOut = false;
        }
    }
}
