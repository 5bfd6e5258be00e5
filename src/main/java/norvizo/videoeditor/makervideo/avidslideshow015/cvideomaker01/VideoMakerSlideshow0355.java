/*
 * Shows one template at a time from the feed. onCreate builds a list without gaps from the feed's
 * list. A snapping horizontal RecyclerView pages through it, and each settled page becomes current
 * through showTemplate, which plays its preview in a looping ExoPlayer. The page adapter calls
 * onItemClick for the share, favourite, download and use-now buttons. Downloads go through a
 * DownloadManager created on first use. A finished zip is unpacked into a per-template folder
 * under appDataDir and the count task is started. templateDir then decides whether the result is a
 * usable template before it is opened by its folder path. The static videoItem must be set before
 * this activity starts.
 */
package norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.coolerfall.download.DownloadCallback;
import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.Priority;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.database.FavoriteDbHelper;
import app.download.NetworkUtils;
import app.download.VideoDownloader;
import app.model.VideoItem;
import app.network.DownloadCountTask;
import app.slideshow.actions.BackPressClick;
import app.slideshow.actions.DeleteVideoClick;
import app.slideshow.actions.EmptyCallbackAdapter;
import app.slideshow.actions.FavoriteActions;
import app.slideshow.actions.GestureTouchListener;
import app.slideshow.actions.MuteToggleListener;
import app.slideshow.ui2.FavoriteVideoAdapter;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

/**
 * A template's page (VideoDetailActivity): plays the template's preview and, per template, shares
 * its video, downloads its zip (counted by the server), marks it favourite or opens it in the
 * template screen (VideoMakerSlideshow0354). Swiping the action bar goes to the next template of
 * the feed.
 */
public class VideoMakerSlideshow0355 extends AppCompatActivity implements FavoriteActions {

    /**
     * The template opened last: set by the feed's row (VideoItemClickListener) and by this page.
     */
    public static VideoItem videoItem;

    public Context context;
    public Dialog dialog;
    public DownloadManager downloadManager;
    /**
     * Id of the running template download (DeleteVideoClick cancels it).
     */
    public int deletedSize;
    public ArrayList<VideoItem> videoList = new ArrayList<>();
    public int selectedPosition;
    public SimpleExoPlayer audioPlayer;
    public ImageView muteButton;
    public PlayerView playerView;
    public TextView titleText;
    public RecyclerView actionList;
    public FavoriteVideoAdapter adapter;
    public ProgressBar downloadProgress;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (videoItem == null) {
            // Opened without a template from the feed: nothing to show.
            finish();
            return;
        }
        setContentView(R.layout.activity_video_detail);
        context = this;
        titleText = findViewById(R.id.templates_title);
        muteButton = findViewById(R.id.templates_mute);
        playerView = findViewById(R.id.templates_player);
        actionList = findViewById(R.id.templates_actions);
        findViewById(R.id.templates_back).setOnClickListener(new BackPressClick(this));
        muteButton.setOnClickListener(new MuteToggleListener(this));

        // The feed's list holds null slots (ads); "position" counts them, the pager does not.
        int position = getIntent().getIntExtra("position", 0);
        // Example: the feed [A, null, B, C] with position 2 gives videoList [A, B, C] and
        // selectedPosition 1.
        for (int i = 0; i < VideoMakerSlideshow0370.videoviewModels.size(); i++) {
            VideoItem item = VideoMakerSlideshow0370.videoviewModels.get(i);
            if (item == null) continue;
            if (i == position) selectedPosition = videoList.size();
            videoList.add(item);
        }
        // If the position did not land on the static videoItem (an identity compare), the pager
        // falls back to that one template alone. selectedPosition keeps its default 0 when no
        // index matched.
        if (selectedPosition >= videoList.size() || videoList.get(selectedPosition) != videoItem) {
            videoList.clear();
            videoList.add(videoItem);
            selectedPosition = 0;
        }

        audioPlayer = new SimpleExoPlayer.Builder(this).build();
        // REPEAT_MODE_ONE loops the current preview.
        audioPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        playerView.setPlayer(audioPlayer);
        playerView.setOnTouchListener(new GestureTouchListener(this));
        // Same flag as MuteToggleListener: true means the sound is on.
        boolean soundOn = getSharedPreferences("Utils_SharedPreferences", 0).getBoolean("mute_music", true);
        muteButton.setImageResource(soundOn ? R.drawable.resource_videophoto_308 : R.drawable.resource_videophoto_262);
        // Volume 0 mutes without pausing, so the preview keeps looping silently.
        audioPlayer.setVolume(soundOn ? 1.0f : 0.0f);

        adapter = new FavoriteVideoAdapter(this, videoList, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        actionList.setLayoutManager(layoutManager);
        actionList.setAdapter(adapter);
        // The snap helper settles on whole pages, so an idle state leaves one page fully visible.
        new PagerSnapHelper().attachToRecyclerView(actionList);
        actionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int shown = layoutManager.findFirstCompletelyVisibleItemPosition();
                // findFirstCompletelyVisibleItemPosition returns -1 between pages. Only an idle
                // state with a different page switches the template, so settling back on the
                // current page does nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && shown >= 0 && shown != selectedPosition) {
                    showTemplate(shown);
                }
            }
        });
        actionList.scrollToPosition(selectedPosition);
        // Plays the starting page without waiting for a scroll event.
        showTemplate(selectedPosition);
    }

    /**
     * Makes the template at position the current one and plays its preview.
     */
    public void showTemplate(int position) {
        selectedPosition = position;
        // Updates the static field too, so the buttons and later screens see the page that is
        // shown.
        videoItem = videoList.get(position);
        titleText.setText(videoItem.title);
        // A template without a preview link leaves the player with the media it already had.
        if (videoItem.videoLink != null) {
            audioPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(videoItem.videoLink)));
            audioPlayer.prepare();
            audioPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onItemClick(int position, VideoItem item, View view) {
        // The buttons are told apart by view id; any other id does nothing.
        int id = view.getId();
        if (id == R.id.share) {
            // Downloads the preview video (once) and shares it through the chooser.
            new VideoDownloader(this, item.videoLink, 1, 1, 0);
        } else if (id == R.id.favorite) {
            toggleFavorite(position, item);
        } else if (id == R.id.download) {
            // Download and use-now take the same path; the flag only decides whether the folder
            // opens afterwards.
            downloadTemplate(position, item, false);
        } else if (id == R.id.useNow) {
            downloadTemplate(position, item, true);
        }
    }

    public void toggleFavorite(int position, VideoItem item) {
        FavoriteDbHelper favoriteDbHelper = new FavoriteDbHelper(this, "db_favorite_videos.sqlite");
        try {
            // A failure to copy the database is only printed, and the helper is still used below.
            favoriteDbHelper.checkAndCopyDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (item.isFavorite) {
            favoriteDbHelper.removeFavorite(item.id);
            item.isFavorite = false;
        } else {
            // The flag follows addFavorite's result, so a failed insert leaves the item unmarked.
            item.isFavorite = favoriteDbHelper.addFavorite(item);
        }
        // Redraws only this page, so its button shows the new state.
        adapter.notifyItemChanged(position);
    }

    /**
     * Where a template is unzipped, relative to the app's data folder.
     */
    public String fileName(VideoItem item) {
        // Example: id 42 gives datasourceTemplate/42.
        return "datasourceTemplate/" + item.id;
    }

    /**
     * The unzipped folder of the template that holds python.json, or null when not downloaded.
     */
    public File templateDir(VideoItem item) {
        File dir = new File(VideoMakerSlideshow0345.appDataDir, fileName(item));
        // Accepts python.json at the folder's top or one level down, for example
        // datasourceTemplate/42/python.json or datasourceTemplate/42/SomeTheme/python.json. This
        // covers zips with or without a top folder.
        if (new File(dir, "python.json").exists()) return dir;
        // listFiles gives null when the folder is missing, so a template that was never downloaded
        // ends at null.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (new File(child, "python.json").exists()) return child;
            }
        }
        return null;
    }

    /**
     * Downloads and unzips the template once (the server counts it), then opens it when asked to.
     */
    public void downloadTemplate(int position, final VideoItem item, final boolean open) {
        // The template becomes current even when the download is skipped below.
        selectedPosition = position;
        videoItem = item;
        File ready = templateDir(item);
        // An earlier complete download is reused, and the count task is not started again.
        if (ready != null) {
            if (open) {
                openTemplate(ready);
            } else {
                Toast.makeText(this, "Already Downloaded.", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The relative folder is also stored on the item as its fileName.
        item.fileName = fileName(item);
        final File dir = new File(VideoMakerSlideshow0345.appDataDir, item.fileName);
        // The zip is written inside this folder, so the folder must exist before the download
        // starts.
        dir.mkdirs();
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_template_download);
        // Back and outside touches cannot close it; only the cancel button or the end of the
        // download does.
        dialog.setCancelable(false);
        downloadProgress = dialog.findViewById(R.id.templates_download_progress);
        dialog.findViewById(R.id.templates_download_cancel).setOnClickListener(new DeleteVideoClick(this));
        dialog.show();
        if (downloadManager == null) {
            // Created once and reused for later downloads on this page; released in onDestroy.
            downloadManager = new DownloadManager.Builder().context(this).threadPoolSize(3).build();
        }
        DownloadRequest request = new DownloadRequest.Builder()
                .url(item.videoZip)
                .retryTime(3)
                .retryInterval(2, TimeUnit.SECONDS)
                .progressInterval(200, TimeUnit.MILLISECONDS)
                .priority(Priority.HIGH)
                .destinationFilePath(new File(dir, item.id + ".zip").getAbsolutePath())
                .downloadCallback(new DownloadCallback() {
                    @Override
                    public void onProgress(int downloadId, long bytesWritten, long totalBytes) {
                        // A totalBytes of 0 or less (unknown length) skips the update and avoids
                        // dividing by zero. For example, 512 of 2048 bytes sets 25.
                        if (totalBytes > 0) downloadProgress.setProgress((int) (bytesWritten * 100 / totalBytes));
                    }

                    @Override
                    public void onSuccess(int downloadId, String filePath) {
                        if (dialog.isShowing()) dialog.dismiss();
                        File zip = new File(filePath);
                        try {
                            unzip(zip, dir);
                        } catch (IOException e) {
                            // A failed unzip removes the whole folder, zip included, so
                            // templateDir never sees a half-unpacked template.
                            deleteFile(dir);
                            Toast.makeText(context, "Download Failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The count task starts only after a successful unzip, even if the check
                        // below then rejects the content.
                        new DownloadCountTask(new EmptyCallbackAdapter(VideoMakerSlideshow0355.this), getPackageName(), item.id).execute(new String[0]);
                        File template = templateDir(item);
                        // No python.json at either level means the zip was not a template, so its
                        // folder is removed.
                        if (template == null) {
                            deleteFile(dir);
                            Toast.makeText(context, "Download Failed: not a template", Toast.LENGTH_SHORT).show();
                        } else if (open) {
                            openTemplate(template);
                        } else {
                            Toast.makeText(context, "Downloaded", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int downloadId, int statusCode, String errMsg) {
                        if (dialog.isShowing()) dialog.dismiss();
                        // Removes the folder and any partial zip, so the next attempt starts from
                        // nothing.
                        deleteFile(dir);
                        Toast.makeText(context, "Download Failed: " + errMsg, Toast.LENGTH_SHORT).show();
                    }
                })
                .build();
        deletedSize = downloadManager.add(request);
    }

    public void openTemplate(File dir) {
        Intent intent = new Intent(this, VideoMakerSlideshow0354.class);
        intent.putExtra("filepath", dir.getAbsolutePath());
        startActivity(intent);
    }

    public static void unzip(File zip, File target) throws IOException {
        // The trailing separator stops a sibling folder such as datasourceTemplate/42x from
        // passing the prefix test for datasourceTemplate/42.
        String root = target.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(target, entry.getName());
                // An entry name such as ../x resolves outside the target and stops the whole unzip
                // with an IOException. Files written before it stay until the caller deletes the
                // folder.
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A zip may list files without their folder entries, so the parents are created
                // for each file.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // that file.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
        }
    }

    /**
     * Deletes a file or a folder with all it holds.
     */
    public void deleteFile(File file) {
        // listFiles is null for a plain file, which ends the recursion. Children go first because
        // File.delete fails on a folder that is not empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        file.delete();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the preview while the page is hidden.
        if (audioPlayer != null) audioPlayer.setPlayWhenReady(false);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover the early finish in onCreate, where neither object was created.
        if (audioPlayer != null) audioPlayer.release();
        if (downloadManager != null) downloadManager.release();
    }
}
