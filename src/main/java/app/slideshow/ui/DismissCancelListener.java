/*
 * On dialog cancel, clears loadingKeepGoing; ProgressListener returns that flag from onProgress,
 * so the loader sees false on its next report.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;

public final class DismissCancelListener implements DialogInterface.OnCancelListener {
    public final SelectMusicActivity slideshow;

    @Override
    public final void onCancel(DialogInterface dialog) {
        slideshow.loadingKeepGoing = false;
    }

    public DismissCancelListener(SelectMusicActivity slideshow) {
        this.slideshow = slideshow;
    }
}
