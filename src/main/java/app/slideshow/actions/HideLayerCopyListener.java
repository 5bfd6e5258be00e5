/*
 * Hides the secondary editor's fade control panel on click using GONE, so the panel gives up its
 * layout space until other code makes it visible.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

/**
 * Hides the fade control panel (secondary editor).
 */
public final class HideLayerCopyListener implements View.OnClickListener {
    public final VideoMakerSlideshow0354 activity;

    public HideLayerCopyListener(VideoMakerSlideshow0354 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.fadeControl.setVisibility(View.GONE);
    }
}
