/*
 * Makes sure a set of media files is on disk before an editing screen opens. showDownloadDialog
 * builds the progress dialog and calls checkOrDownload, which either collects an already extracted
 * folder or downloads the archive, whose callback unzips it. Every path ends in prepareData, which
 * opens the screen chosen by className and position, or deletes the folder and starts over when
 * too few files were found. Collected paths go into the shared VideoMakerSlideshow0384.allAssets
 * list, which is cleared before each collection.
 */
package h.a.a.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.coolerfall.download.DownloadCallback;
import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.OkHttpDownloader;
import com.coolerfall.download.Priority;

import app.ads.AdsController;
import app.download.NetworkUtils;
import app.network.ApiUrls;

import okhttp3.OkHttpClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker01.VideoMakerSlideshow0179;
import norvizo.videoeditor.makervideo.media.filter.MediaFormats;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0344;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;
import norvizo.videoeditor.makervideo.cvideomaker08.VideoMakerSlideshow0384;

public class DataDownloadDialog {
    public Activity activity;
    public Dialog dialog;
    public TextView statusText;
    public ProgressBar progressBar;
    /**
     * Built in checkOrDownload only while the dialog exists and is hidden; CancelDownloadListener
     * cancels downloadId through it and skips that step while it is null.
     */
    public DownloadManager downloadManager;

    public VideoMakerSlideshow0345 app;
    public AdsController helper;
    public int downloadId = 0;
    public String className;
    /**
     * position and className are saved by showDownloadDialog and read only by openNextScreen.
     */
    public int position;

    public DataDownloadDialog(Activity activity) {
        this.activity = activity;
        app = VideoMakerSlideshow0345.instance;
        helper = new AdsController(activity);
        helper.initAds();
    }

    public class DataDownloadCallback extends DownloadCallback {
      @Override
      public void onFailure(int downloadId, int statusCode, String errMsg) {
          // checkOrDownload treats an existing extraction folder as finished data, so the folder
          // is removed here to make the next attempt download again.
          Toast.makeText(activity, "Download Failed: " + errMsg, Toast.LENGTH_SHORT).show();
          try {
            File f = new File(VideoMakerSlideshow0345.appDataDir, "datasource/datasource");
            deleteRecursive(f);
          }catch (Exception e){
            e.printStackTrace();
            e.toString();
          }

      }

      @Override
      public void onProgress(int downloadId, long downloadBytes, long totalBytes) {
          // Integer percentage: 512 of 2048 bytes gives 25. At 100 the update is skipped, and the
          // bar keeps its last value until unzip dismisses the dialog.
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
            File f = new File(VideoMakerSlideshow0345.appDataDir, "datasource/datasource");
            // An IOException from unzip, including a rejected entry, is only printed; files
            // written before it stay on disk.
            if (!f.exists()) {
              f.mkdirs();
            }
                unzip(DataDownloadDialog.this, new File(filePath), f);
          } catch (IOException e) {
            e.printStackTrace();
          }
      }
    }

    public void showDownloadDialog(final int position, String className) {
        this.position = position;
        this.className = className;
        // Back presses and outside touches don't close this dialog; the cancel card, through
        // CancelDownloadListener, closes it and stops the download.
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().requestFeature(1);
        dialog.setContentView(R.layout.view_videophoto_0024);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        helper.showNativeAdSafely(activity, (FrameLayout) dialog.findViewById(R.id.fl_adplaceholder));
        TextView textView = dialog.findViewById(R.id.tv_title);
        textView.setText(activity.getString(R.string.str_first_time_to_use));
        statusText = dialog.findViewById(R.id.tvDownloading);
        statusText.setText(activity.getString(R.string.str_first_time_to_use_sub));

        progressBar = dialog.findViewById(R.id.progress_download_video);
        progressBar.setProgress(0);
        CardView ll_cancel_download = dialog.findViewById(R.id.ll_cancel_download);
        ll_cancel_download.setOnClickListener(new CancelDownloadListener(this));

        dialog.getWindow().setLayout(-1, -1);
        // The dialog is not shown here; checkOrDownload shows it only if it has to download.
        checkOrDownload();
    }

    /**
     * Entry names resolve against the parent of extractTo, not extractTo itself: with extractTo at
     * datasource/datasource, an entry named datasource/a.jpg lands inside extractTo. After the
     * last entry the dialog closes, the archive is deleted and allAssets is refilled from
     * extractTo before prepareData runs.
     */
    public static void unzip(DataDownloadDialog downloadDialog, File archive, File extractTo) throws IOException {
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
                // Canonical paths resolve .. segments and symlinks first, so an entry like ../x
                // that climbs above targetRoot throws. The added separator stops a sibling such as
                // datasource2 from passing just because its path starts with the root's.
                if (!entryPath.equals(targetRoot) && !entryPath.startsWith(targetRoot + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + zipEntry.getName());
                }
                File file;
                if (zipEntry.isDirectory()) {
                    file = entryFile;
                } else {
                    // A file entry needs only its parent folder; mkdirs creates any missing
                    // ancestors, and failing to do so aborts the whole extraction.
                    file = entryFile.getParentFile();
                }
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
            if (downloadDialog.dialog.isShowing()) {
                downloadDialog.dialog.dismiss();
            }
            String logMessage = "Zip local: " + archive;
            extractTo.getAbsolutePath();
            // With the archive deleted, only the extracted folder tells checkOrDownload that the
            // data is present.
            archive.delete();
            VideoMakerSlideshow0384.allAssets.clear();
            downloadDialog.collectMediaFiles(extractTo);
            downloadDialog.prepareData(extractTo);
        } finally {
            zip.close();
        }
    }

    public final void prepareData(File extractDir) {
        VideoMakerSlideshow0384.allAssets.size();
        // Fewer than 50 files is treated as incomplete data: 49 files delete the folder, and
        // checkOrDownload downloads again or shows the no-connection message, while 50 or more
        // open the next screen.
        if (VideoMakerSlideshow0384.allAssets.size() < 50) {
            deleteRecursive(extractDir);
            checkOrDownload();
        } else {
            openNextScreen();
        }
    }

    // collects non-hidden, non-empty files whose names end with a supported extension
    public final void collectMediaFiles(File f) {
        // Recurses into subfolders and only appends to allAssets, so callers clear it first.
        // Entries that are neither a folder nor a regular file are accepted without the name
        // checks.
        File[] files = f.listFiles();
        for (File item : files) {
            if (item.isDirectory()) {
                collectMediaFiles(item);
            } else {
                boolean accept;
                if (!item.isFile()) {
                    accept = true;
                } else {
                    String path = item.getName();
                    // Hidden names and empty files are rejected; otherwise the file is accepted as
                    // soon as its name ends with one of MediaFormats.extensions, and rejected if
                    // none match.
                    if (path.startsWith(".") || item.length() == 0) {
                        accept = false;
                    } else {
                        int i = 0;
                        while (true) {
                            if (i >= MediaFormats.extensions.size()) {
                                accept = false;
                                break;
                            } else if (path.endsWith(MediaFormats.extensions.get(i))) {
                                accept = true;
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                }
                if (accept) {
                    VideoMakerSlideshow0384.allAssets.add(item.getAbsolutePath());
                }
            }
        }
    }

  /**
   * Children go first, since File.delete removes a directory only once it is empty.
   */
  public final void deleteRecursive(File file) {
    if (file.isDirectory()) {
      for (File child : file.listFiles()) {
        deleteRecursive(child);
      }
    }
    file.delete();
  }

  public final void checkOrDownload() {
    // A new manager with three threads over OkHttp is made only while the dialog exists and is
    // hidden; while it is showing, the current one is reused. showDownloadDialog must run first,
    // because the dialog is used below.
    if (dialog != null && !dialog.isShowing()) {
      DownloadManager.Builder builder = new DownloadManager.Builder().context(activity);
      OkHttpClient httpClient = new OkHttpClient.Builder().build();
      builder.downloader(OkHttpDownloader.create(httpClient));
      builder.threadPoolSize(3);
      downloadManager = builder.build();
    }

    String foldername = "datasource";
    File zipDirectory = new File(VideoMakerSlideshow0345.appDataDir, foldername);
    File f = new File(VideoMakerSlideshow0345.appDataDir, (foldername + "/" + "datasource"));
    // An existing extraction folder is collected and checked without any network use.
    if (f.exists()) {
      f.getAbsolutePath();
      VideoMakerSlideshow0384.allAssets.clear();
      collectMediaFiles(f);
      prepareData(f);
      return;
    }

    if (NetworkUtils.isConnected(activity)) {

      zipDirectory.mkdirs();

      String zipPath = zipDirectory.getAbsolutePath() + "/datasource.zip";

      try {
        // The request uses retryTime 5 with two seconds between retries, reports progress every
        // second, runs at high priority over mobile or Wi-Fi, and saves to
        // datasource/datasource.zip in the app data directory.
        if (!dialog.isShowing()) {
          dialog.show();
        }
        DownloadRequest.Builder request = new DownloadRequest.Builder();
        request.url(ApiUrls.resolve("http://downloads.example//AdminPanelV4//dataphotoeditor//datasource.zip"));
        request.retryTime(5);
        TimeUnit unit = TimeUnit.SECONDS;
        request.retryInterval(2L, unit);
        request.progressInterval(1L, unit);
        request.priority(Priority.HIGH);
        request.allowedNetworkTypes(DownloadRequest.NETWORK_MOBILE | DownloadRequest.NETWORK_WIFI);
        request.destinationFilePath(zipPath);
        request.downloadCallback(new DataDownloadCallback());
        downloadId = downloadManager.add(request.build());

      } catch (Exception e) {
        e.getMessage();
        e.toString();
      }

    } else {
      NetworkUtils.showMessage(activity, "Please Connect to Internet to Download Data!");
    }
  }

  /**
   * text and label, in any case, start their screens for a result with position as the request
   * code; any other className opens VideoMakerSlideshow0179 with POSITION and class extras, and
   * only when position indexes into VideoMakerSlideshow0345.imageItems: position 3 needs four
   * items.
   */
  public void openNextScreen() {
    if (className.equalsIgnoreCase("text")) {
      activity.startActivityForResult(new Intent(activity, VideoMakerSlideshow0344.class), position);
      return;
    }
    if (className.equalsIgnoreCase("label")) {
      Intent intent = new Intent(activity, PhotoEditorActivity.class);
      activity.startActivityForResult(intent, position);
    } else {
      Intent intent = new Intent(activity, VideoMakerSlideshow0179.class);
      intent.putExtra("POSITION", position);
      intent.putExtra("class", className);
      if (position < VideoMakerSlideshow0345.imageItems.size()) {
        activity.startActivity(intent);
      }
    }
  }

}
