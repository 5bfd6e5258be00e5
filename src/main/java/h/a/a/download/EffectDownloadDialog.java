/*
 * Downloads, unpacks and loads the frames of one effect into the editor. startDownload derives
 * every path from slide.label and effectId, then either reuses an existing archive or queues a
 * download whose EffectDownloadCallback unzips it into effectFolder. Either way collectSlides
 * fills app.clipList with numbered frames, and prepareData sorts them, refreshes the EffectAdapter
 * and hands them to activity.loadWallpapers, or removes everything and downloads again when no
 * frame was found. The class never assigns dialog or slide itself, so the caller must set both
 * before startDownload; deleteEffectData also reads slide.
 */
package h.a.a.download;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.coolerfall.download.DownloadCallback;
import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.OkHttpDownloader;

import com.coolerfall.download.Priority;

import app.ads.AdsController;
import app.download.NetworkUtils;
import app.slideshow.editor.ui.EffectAdapter;

import okhttp3.OkHttpClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0109;
import norvizo.videoeditor.makervideo.media.filter.MediaFormats;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.editor.EditorActivity;

public class EffectDownloadDialog {

    public EditorActivity activity;
    public EffectAdapter effect;
    public TextView statusText;
    public ProgressBar progressBar;
    public DownloadManager downloadManager;
    public Dialog dialog;
    public VideoMakerSlideshow0345 app;
    public AdsController helper;
    public int downloadId = 0;
    /**
     * Set by startDownload to datasourceEffect<effectId>/<name>/<name> before any download is
     * queued, so onSuccess can unzip into it.
     */
    public File effectFolder;
    public String effectId;
    /**
     * Its label is the effect archive's URL; startDownload and deleteEffectData take the folder
     * name from the text after its last slash.
     */
    public VideoMakerSlideshow0109 slide;

    public EffectDownloadDialog(EditorActivity activity, EffectAdapter effect, String effectId) {
        this.activity = activity;
        this.effect = effect;
        this.effectId = effectId;
        app = VideoMakerSlideshow0345.instance;

        helper = new AdsController(activity);
        helper.initAds();
    }

    public class EffectDownloadCallback extends DownloadCallback {
        @Override
        public void onFailure(int downloadId, int statusCode, String errMsg) {
            Toast.makeText(activity, "Download Failed: " + errMsg, Toast.LENGTH_SHORT).show();
            discardDownload();
        }

        /** Closes the dialog and removes what was downloaded, so the next try starts afresh. */
        private void discardDownload() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                deleteEffectData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgress(int downloadId, long downloadBytes, long totalBytes) {
            // Integer percentage: 300 of 1200 bytes shows 25; at 100 the update is skipped.
            long progress = (downloadBytes * 100L) / totalBytes;
            if (progress == 100){
                return;
            }
            progressBar.setProgress((int) progress);
            statusText.setText(activity.getString(R.string.str_first_time_to_use_sub) + " (" + progress + "%)");
        }

        @Override
        public void onRetry(int downloadId) {

        }

        @Override
        public void onStart(int downloadId, long totalBytes) {

        }

        @SuppressLint("WrongConstant")
        @Override
        public void onSuccess(int downloadId, String filePath) {
            try {
                effectFolder.getAbsolutePath();
                if (!effectFolder.exists()) {
                    effectFolder.mkdirs();
                }
                unzip(EffectDownloadDialog.this, new File(filePath), effectFolder);
            } catch (Exception e) {
                // Any exception here, such as a rejected zip entry or a frame name that is not a
                // number, closes the dialog and deletes the effect folder.
                e.printStackTrace();
                discardDownload();
            }
        }
    }

    /**
     * Entries resolve against the parent of extractTo, which is the folder holding the archive:
     * with extractTo at .../snow/snow, an entry snow/d1.png lands in extractTo. The archive is
     * kept afterwards, and startDownload treats its presence as a finished download. After
     * extraction the dialog closes and app.clipList is rebuilt from extractTo before prepareData
     * runs.
     */
    public static void unzip(EffectDownloadDialog effectDialog, File archive, File extractTo) throws IOException {
        ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(archive)));
        try {
            byte[] buffer = new byte[8192];
            String targetRoot = extractTo.getParentFile().getCanonicalPath();
            while (true) {
                ZipEntry zipEntry = zip.getNextEntry();
                if (zipEntry == null) {
                    break;
                }
                File entryFile = new File(extractTo.getParentFile(), zipEntry.getName());
                // reject entries that would land outside the target folder
                String entryPath = entryFile.getCanonicalPath();
                // Comparing canonical paths with a trailing separator rejects entries like
                // ../d1.png that climb above targetRoot, as well as siblings whose path merely
                // starts with the root's.
                if (!entryPath.equals(targetRoot) && !entryPath.startsWith(targetRoot + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + zipEntry.getName());
                }
                File file;
                if (zipEntry.isDirectory()) {
                    file = entryFile;
                } else {
                    file = entryFile.getParentFile();
                }
                // Missing folders are created for each entry; if that fails, extraction stops with
                // FileNotFoundException.
                if (!file.isDirectory() && !file.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + file.getAbsolutePath());
                } else if (!zipEntry.isDirectory()) {
                    FileOutputStream out = new FileOutputStream(entryFile);
                    try {
                        while (true) {
                            int count = zip.read(buffer);
                            if (count == -1) {
                                break;
                            }
                            out.write(buffer, 0, count);
                        }
                    } finally {
                        out.close();
                    }
                }
            }
            if (effectDialog.dialog.isShowing()) {
                effectDialog.dialog.dismiss();
            }
            String logMessage = "Zip local: " + archive;
            extractTo.getAbsolutePath();
            // A new list replaces app.clipList, so anything still holding the old list won't see
            // the frames collected next.
            effectDialog.app.clipList = new ArrayList<>();
            effectDialog.app.clipList.clear();
            effectDialog.collectSlides(extractTo);
            effectDialog.prepareData(extractTo);
        } finally {
            zip.close();
        }
    }

    public final void prepareData(File extractDir) {
        app.clipList.size();
        // No frames means the archive is unusable: the whole datasourceEffect<id>/<name> folder,
        // archive included, is deleted, and startDownload runs again if a network is available;
        // otherwise a message asks the user to check the connection.
        if (app.clipList.size() == 0) {
            deleteRecursive(extractDir.getParentFile());
            if(NetworkUtils.isNetworkAvailable(activity)) {
                startDownload();
            } else {
                NetworkUtils.showMessage(activity, "Please check internet!");
            }
        } else {
            // Sorted by the number parsed from each name, so d2 comes before d10 even though the
            // strings would sort the other way.
            Collections.sort(app.clipList, SlideIndexComparator.INSTANCE);
            for (int i = 0; i < app.clipList.size(); i++) {
                String name = app.clipList.get(i).title;
            }
            VideoMakerSlideshow0345.dialogShown = false;
            effect.notifyDataSetChanged();
            VideoMakerSlideshow0345.wallpaperChanged = true;   // new frames: make their thumbnails and render
            activity.loadWallpapers(app.clipList);
        }
    }

    /**
     * Recurses and only appends to app.clipList, which callers replace first. Filtering matches
     * DataDownloadDialog.collectMediaFiles: hidden and empty files are rejected, names ending with
     * a MediaFormats extension are accepted, and entries that are neither folder nor file pass
     * unchecked.
     */
    public final void collectSlides(File f) {
        String logMessage = "checkDataUnZip start: " + f;
        if (f.listFiles() != null) {
            for (File item : f.listFiles()) {
                boolean accept;
                if (item.isDirectory()) {
                    collectSlides(item);
                } else {
                    if (!item.isFile()) {
                        accept = true;
                    } else {
                        String name = item.getName();
                        if (name.startsWith(".") || item.length() == 0) {
                            accept = false;
                        } else {
                            int i = 0;
                            while (true) {
                                if (i >= MediaFormats.extensions.size()) {
                                    accept = false;
                                    break;
                                } else if (name.endsWith(MediaFormats.extensions.get(i))) {
                                    accept = true;
                                    break;
                                } else {
                                    i++;
                                }
                            }
                        }
                    }
                    if (accept) {
                        item.getAbsolutePath();
                        // Only .png is stripped, and names containing thumb are left out. What
                        // remains must be a number once every d is removed: d12.png gives title
                        // d12 and position 12, while d3.jpg leaves 3.jpg and parseInt throws
                        // NumberFormatException, which collectSlides does not catch.
                        String rep = item.getName().replace(".png", "");
                        if (!rep.contains("thumb")) {
                            VideoMakerSlideshow0109 gallery = new VideoMakerSlideshow0109();
                            gallery.title = rep;
                            gallery.position = Integer.parseInt(rep.replace("d", ""));
                            gallery.path = item.getAbsolutePath();
                            gallery.label = item.getAbsolutePath();
                            app.clipList.add(gallery);
                        } else {
                            item.getAbsolutePath();
                        }
                    }
                }
            }
        }
    }

    /**
     * Derives the folder name from slide.label as startDownload does and removes
     * datasourceEffect<effectId>/<name>, the folder holding both the archive and the frames; a
     * label ending in .../snow.zip removes .../snow.
     */
    public final void deleteEffectData() {
        activity.effectLoaderView.setVisibility(View.GONE);
        VideoMakerSlideshow0345.dialogShown = false;
        String name = slide.label.substring(slide.label.lastIndexOf("/") + 1);
        String folder = name.replace(".zip", "");
        File f = new File(VideoMakerSlideshow0345.appDataDir, "datasourceEffect" + effectId + "/" + folder);
        f.getAbsolutePath();
        deleteRecursive(f);
    }

    public final void deleteRecursive(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    public final void startDownload() {
        // A new three-thread OkHttp manager is made only while the dialog exists and is hidden;
        // while it is showing, the current one is reused.
        if (dialog != null && !dialog.isShowing()) {
            DownloadManager.Builder builder = new DownloadManager.Builder().context(activity);
            OkHttpClient httpClient = new OkHttpClient.Builder().build();
            builder.downloader(OkHttpDownloader.create(httpClient));
            builder.threadPoolSize(3);
            downloadManager = builder.build();
        }

        String label = slide.label;
        // For example, label .../fx/snow.zip with effectId 3 gives zipName snow.zip, zipDirectory
        // datasourceEffect3/snow, effectFolder datasourceEffect3/snow/snow and archive
        // datasourceEffect3/snow/snow.zip.
        String zipName = label.substring(label.lastIndexOf("/") + 1);

        String folderName = zipName.replace(".zip", "");
        File zipDirectory = new File(VideoMakerSlideshow0345.appDataDir, ("datasourceEffect" + effectId + "/" + folderName));
        effectFolder = new File(VideoMakerSlideshow0345.appDataDir, ("datasourceEffect" + effectId + "/" + folderName + "/" + folderName));
        File f = new File(VideoMakerSlideshow0345.appDataDir, ("datasourceEffect" + effectId + "/" + folderName + "/" + zipName));
        zipDirectory.getAbsolutePath();
        f.getAbsolutePath();
        effectFolder.getAbsolutePath();
        // A kept archive marks a finished download, so the frames are reloaded from effectFolder
        // without any network use.
        if (f.exists()) {
            f.getAbsolutePath();
            app.clipList = new ArrayList<>();
            app.clipList.clear();
            collectSlides(effectFolder);
            prepareData(effectFolder);
            return;
        }

        if (NetworkUtils.isConnected(activity)) {

            zipDirectory.mkdirs();

            String zipPath = zipDirectory.getAbsolutePath() + "/" + zipName;

            try {
                // The dialog shows only when downloading. The label itself is the URL; retries,
                // progress interval, priority and networks match the data download, and downloadId
                // lets CancelEffectListener cancel the request.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                DownloadRequest.Builder request = new DownloadRequest.Builder();
                request.url(label);
                request.retryTime(5);
                TimeUnit unit = TimeUnit.SECONDS;
                request.retryInterval(2L, unit);
                request.progressInterval(1L, unit);
                request.priority(Priority.HIGH);
                request.allowedNetworkTypes(DownloadRequest.NETWORK_MOBILE | DownloadRequest.NETWORK_WIFI);
                request.destinationFilePath(zipPath);
                request.downloadCallback(new EffectDownloadCallback());
                downloadId = downloadManager.add(request.build());

            } catch (Exception e) {
                e.getMessage();
                e.toString();
            }

        } else {
            NetworkUtils.showMessage(activity, "Please Connect to Internet to Download Data!");
        }
    }
}
