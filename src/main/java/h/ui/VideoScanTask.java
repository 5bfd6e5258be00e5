/*
 * Background task that turns each .mp4 file of a given folder into a VideoMakerSlideshow0150
 * record holding its path, name, modified time and a short size string, and appends it to the
 * static list VideoMakerSlideshow0345.musicTracks. Back on the UI thread, it opens
 * VideoMakerSlideshow0151 through SlideshowLauncher.launchActivity when the list is non-empty, or
 * shows a not-found toast otherwise. The list is not cleared here, so earlier entries also count.
 */
package h.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.widget.Toast;

import java.io.File;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow007.VideoMakerSlideshow0151;
import norvizo.videoeditor.makervideo.avidslideshow007.cvideomaker02.VideoMakerSlideshow0150;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class VideoScanTask extends AsyncTask<Void, Void, Void> {


    public final SlideshowLauncher owner;
    public final File folder;

    public VideoScanTask(SlideshowLauncher fragment, File folder) {
        this.owner = fragment;
        this.folder = folder;
    }


    public Void doInBackground(Void... voids) {
        String path = this.folder.getAbsolutePath();
        File folder = new File(path);
        // A missing folder is created, and the null check below still covers a failed mkdir or an
        // unreadable folder.
        if (!folder.exists()) {
            folder.mkdir();
        }
        if (folder.listFiles() != null) {
            for (int i = folder.listFiles().length - 1; i >= 0; i--) {
                File file = folder.listFiles()[i];
                VideoMakerSlideshow0150 v = new VideoMakerSlideshow0150();
                String path2 = file.getAbsolutePath();
                v.videoFullPath = path2;
                v.videoName = file.getName();
                v.dateTaken = file.lastModified();
                // The size text uses the owner's activity as its context, so units follow the
                // device locale.
                v.setVideoSize(Formatter.formatShortFileSize(this.owner.activity, file.length()));
                // Every file gets a record, but only paths ending in .mp4 are stored; the test is
                // case-sensitive, so clip.MP4 is dropped.
                if (path2 != null && path2.endsWith(".mp4")) {
                    VideoMakerSlideshow0345.musicTracks.add(v);
                }
            }
        }
        return null;
    }


    public void onPreExecute() {
        super.onPreExecute();
    }


    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Any entry in the list, including ones from earlier runs, is enough to open the video
        // screen.
        if (VideoMakerSlideshow0345.musicTracks.size() > 0) {
            SlideshowLauncher.launchActivity(this.owner, VideoMakerSlideshow0151.class);
        } else {
            Activity activity = this.owner.activity;
            Toast.makeText(activity, activity.getString(R.string.toast_not_found_item), Toast.LENGTH_SHORT).show();

        }
    }
}
