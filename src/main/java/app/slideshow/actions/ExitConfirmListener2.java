/*
 * Leaves the primary editor after the user confirms, halting playback first so nothing keeps
 * playing once the activity has finished.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

/**
 * Exit confirmation click: pauses playback, stops the media player, closes the
 * dialog and finishes the editor.
 */
public final class ExitConfirmListener2 implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;
    public final Dialog dialog;

    public ExitConfirmListener2(VideoMakerSlideshow0353 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        VideoMakerSlideshow0353 a = activity;
        Dialog d = dialog;
        // Pauses through the editor's own method, then stops the raw MediaPlayer field, which is
        // checked because it can be null.
        a.pausePlayer();
        MediaPlayer p = a.mediaPlayer;
        if (p != null) {
            p.stop();
        }
        // The dialog is closed before finish so its window does not outlive the activity.
        d.dismiss();
        a.finish();
    }
}
