/*
 * Background task that collects the .mp3 files of the cropped-audio folder into the static list
 * VideoMakerSlideshow0345.adItems. Back on the UI thread, it either opens VideoMakerSlideshow0178
 * through SlideshowLauncher.launchActivity or shows a not-found toast. This task only appends to
 * the list, so entries from earlier runs stay unless they are cleared elsewhere.
 */
package h.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

import app.ui.rating.AppStorage;
import app.slideshow.core.ui.song.SongInfo;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow010.VideoMakerSlideshow0178;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class AudioScanTask extends AsyncTask<Void, Void, Void> {
    public final SlideshowLauncher owner;

    public AudioScanTask(SlideshowLauncher fragment) {
        this.owner = fragment;
    }

    @Override
    public Void doInBackground(Void... voids) {
        String path = AppStorage.cropAudioDir.getAbsolutePath();
        File folder = new File(path);
        // A missing folder is created so that a first run sees it empty; the null check below
        // still covers a failed mkdir or an I/O error.
        if (!folder.exists()) {
            folder.mkdir();
        }
        if (folder.listFiles() != null) {
            // Walks the listing from last to first and builds a fresh SongInfo for each entry.
            // Only paths ending in .mp3 are kept, and the match is case-sensitive, so song.MP3 is
            // skipped.
            for (int i = folder.listFiles().length - 1; i >= 0; i--) {
                File audioFile = folder.listFiles()[i];
                SongInfo songInfo = new SongInfo();
                String audioPath = audioFile.getAbsolutePath();
                songInfo.path = audioPath;
                songInfo.name = audioFile.getName();
                if (audioPath != null && audioPath.endsWith(".mp3")) {
                    VideoMakerSlideshow0345.adItems.add(songInfo);
                }
            }
        }
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the UI thread after doInBackground. A count above zero triggers the launch, and
        // that count includes items added before this task ran.
        if (VideoMakerSlideshow0345.adItems.size() > 0) {
            VideoMakerSlideshow0345 videoToolData = this.owner.slideshowData;
            VideoMakerSlideshow0345.adItems.size();
            SlideshowLauncher.launchActivity(this.owner, VideoMakerSlideshow0178.class);
        } else {
            Activity activity = this.owner.activity;
            Toast.makeText(activity, activity.getString(R.string.toast_not_found_item), Toast.LENGTH_SHORT).show();
        }
    }
}
