/*
 * Dialog button handler that finishes the music activity; the which argument is ignored, so any
 * button closes it.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final SelectMusicActivity activity;

    public FinishOnClickListener(SelectMusicActivity SavedSoundFile){
        activity = SavedSoundFile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
