package app.slideshow.ui;

import android.os.AsyncTask;

import java.util.List;

import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;

/**
 * Tab B's loader: the MP3s cut with the app, read in the background and then shown in the list.
 */
public class LoadTask extends AsyncTask<Void, Void, List<SelectMusicActivity.Song>> {
    public final SelectMusicActivity slideshow;

    public LoadTask(SelectMusicActivity slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    protected List<SelectMusicActivity.Song> doInBackground(Void... voids) {
        // Runs on a background thread, because listing the folder touches storage.
        return slideshow.queryCutSongs();
    }

    @Override
    protected void onPostExecute(List<SelectMusicActivity.Song> songs) {
        // Runs on the main thread, so the list may be updated here.
        slideshow.showSongs(songs);
    }
}
