/*
 * Runnable that carries an IOException from the activity's LoadFileThread and, when run, hands it
 * to the activity's onLoadError.
 */
package app.slideshow.ui;

import java.io.IOException;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;

public final class ReadErrorRunnable implements Runnable {
    public final SelectMusicActivity.LoadFileThread task;
    public final IOException error;

    @Override
    public final void run() {
        SelectMusicActivity.LoadFileThread task = this.task;
        IOException error = this.error;
        task.slideshow.getResources().getText(R.string.read_error);
        int unused = SelectMusicActivity.lastState;
        // The error passed on is the one captured in the constructor.
        task.slideshow.onLoadError(error);
    }

    public ReadErrorRunnable(SelectMusicActivity.LoadFileThread task, IOException error) {
        this.task = task;
        this.error = error;
    }
}
