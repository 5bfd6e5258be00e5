/*
 * Downloads a video from a URL into a fixed folder under the app data directory, and can share it
 * afterwards. The constructor takes the file name from the URL and creates the folder. If the file
 * is absent, it builds a progress dialog and starts a DownloadTask; if the file exists, it shares
 * it or shows a toast. The task streams the response to disk in the background while publishing
 * percent progress. Back on the UI thread it releases its wake lock, dismisses the dialog, asks
 * the media scanner to index the file, reports the outcome and shares when shareMode is 1. The
 * task and its outer object share downloadedPath, which is set during the download and nulled
 * after an exception.
 */
package app.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import norvizo.videoeditor.makervideo.R;
import app.ui.rating.AppStorage;

public class VideoDownloader {
    public Context context;
    /**
     * Set by the background task once the server answers 200; set back to null after an exception,
     * so later steps skip the file.
     */
    public String downloadedPath;
    public String fileName;
    /**
     * Created only when a download starts; it stays null if the file already existed.
     */
    public ProgressDialog progressDialog;
    /**
     * When 1, the file is shared after a successful download or at once if it already exists; any
     * other value only downloads.
     */
    public int shareMode = 0;
    /**
     * Chooses the share route in shareFile: 1 opens a chooser, 2 targets WhatsApp directly, and
     * any other value sends nothing.
     */
    public int shareTarget;

    /**
     * Takes the URL as its only parameter and reports integer percents. It returns null on
     * success, or an error message string.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        public static final int DEFAULT_CODE = 0;
        public Context context;
        /**
         * Acquired in onPreExecute and released in onPostExecute.
         */
        public PowerManager.WakeLock wakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        public String doInBackground(String... urls) {
            HttpURLConnection httpURLConnection = null;
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            String result = null;
            try {
                httpURLConnection = (HttpURLConnection) new URL(urls[0]).openConnection();
                httpURLConnection.connect();
                // Any status other than 200, including other 2xx codes, becomes an error text;
                // nothing is written and downloadedPath is not assigned.
                if (httpURLConnection.getResponseCode() != 200) {
                    result = "Server returned HTTP " + httpURLConnection.getResponseCode() + " "
                            + httpURLConnection.getResponseMessage();
                } else {
                    // getContentLength gives -1 when the server sends no length, which turns off
                    // the progress updates below.
                    int contentLength = httpURLConnection.getContentLength();
                    inputStream = httpURLConnection.getInputStream();
                    downloadedPath = AppStorage.appDataDir + "/Video Maker/.VideoDowloads/" + fileName;
                    String path = downloadedPath;
                    File file = new File(path);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // FileOutputStream truncates an existing file, so a file already at this path
                    // is overwritten from the start.
                    fileOutputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    long total = 0;
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        } else if (isCancelled()) {
                            inputStream.close();
                            break;
                        } else {
                            total += (long) read;
                            if (contentLength > 0) {
                                // The percent is computed in long so total*100 cannot overflow
                                // int: 2,000,000 of 8,000,000 bytes gives 200,000,000 / 8,000,000
                                // = 25.
                                publishProgress(new Integer[]{Integer.valueOf((int) ((total * 100) / ((long) contentLength)))});
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                    }
                    // On a normal finish the streams close here; an IOException while closing is
                    // swallowed and the result stays null.
                    try {
                        fileOutputStream.close();
                        inputStream.close();
                    } catch (IOException e) {
                        e.getStackTrace();
                    }
                }
            } catch (Exception e) {
                // Any Exception, from connecting, reading or writing, is returned as its text
                // after the streams close, the file at downloadedPath is deleted and the
                // connection drops.
                String str = e.toString();
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e2) {
                    e2.getStackTrace();
                }
                if (downloadedPath != null) {
                    new File(downloadedPath).delete();
                    downloadedPath = null;
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return str;
            } catch (Throwable th) {
                // Throwables that are not Exceptions still close the streams and disconnect, but
                // they are rethrown and the partial file stays on disk.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e2) {
                    e2.getStackTrace();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw th;
            }
            // Reached on both the success path and the non-200 path.
            httpURLConnection.disconnect();
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            this.wakeLock.release();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // With downloadedPath null, new File(null) throws NullPointerException and the
                // catch logs it, so a failed download skips the scan.
                MediaScannerConnection.scanFile(this.context, new String[]{new File(downloadedPath).getAbsolutePath()}, null, MediaScanListener.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (downloadedPath != null) {
                File file = new File(downloadedPath);
                // The authority is the package name plus .provider; getUriForFile succeeds only if
                // a FileProvider with that authority and a matching path is declared.
                Uri uri = FileProvider.getUriForFile(VideoDownloader.this.context, VideoDownloader.this.context.getPackageName() + ".provider", file);
                VideoDownloader.this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            }
            // Every non-null result, whether a status line or an exception text, is shown as a
            // download error.
            if (result != null) {
                Toast.makeText(this.context, "Download error: " + result, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.context, "Downloaded", Toast.LENGTH_SHORT).show();
            }
            // A failed download leaves no path, so only a finished file is shared.
            if (shareMode == 1 && downloadedPath != null) {
                VideoDownloader.this.shareFile(this.context, downloadedPath, shareTarget);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A partial wake lock: the CPU stays on while the screen may turn off.
            this.wakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DownloadTask.class.getName());
            // Acquired with no timeout, so the CPU stays awake until onPostExecute releases the
            // lock.
            this.wakeLock.acquire();
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            VideoDownloader.this.progressDialog.setIndeterminate(false);
            VideoDownloader.this.progressDialog.setMax(100);
            VideoDownloader.this.progressDialog.setProgress(progress[0].intValue());
        }
    }

    /**
     * All work happens here: before the constructor returns, a download has started, or the
     * existing file has been shared or reported.
     */
    public VideoDownloader(Context context, String url, int shareMode, int shareTarget, int reserved) {
        this.context = context;
        this.shareMode = shareMode;
        this.shareTarget = shareTarget;
        // The name comes from the URL alone, since no Content-Disposition is passed, so two URLs
        // that yield the same guessed name map to one file.
        this.fileName = URLUtil.guessFileName(url, null, "video/*");
        if (!new File(AppStorage.appDataDir + "/Video Maker/.VideoDowloads").exists()) {
            new File(AppStorage.appDataDir + "/Video Maker/.VideoDowloads").mkdirs();
        }
        String str = AppStorage.appDataDir + "/Video Maker/.VideoDowloads/" + fileName;
        // A file's presence at the target path is the only test for a prior download, so any file
        // there, complete or not, counts as downloaded.
        if (!new File(str).exists()) {
            this.progressDialog = new ProgressDialog(context);
            ProgressDialog progressDialog2 = this.progressDialog;
            progressDialog2.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_progress_dialog));
            progressDialog.setMessage("Downloading...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMax(100);
            // Style 1 is ProgressDialog.STYLE_HORIZONTAL, a bar that shows the percent.
            progressDialog.setProgressStyle(1);
            DownloadTask downloadTask = new DownloadTask(context);
            String[] urls = new String[1];
            urls[0] = url;
            // execute calls onPreExecute synchronously, which shows the dialog, so the message
            // view exists for the styling below.
            downloadTask.execute(urls);
            TextView textView = (TextView) this.progressDialog.findViewById(android.R.id.message);
            textView.setTextSize(16.0f);
            textView.setTextColor(context.getColor(R.color.black));
        } else if (shareMode == 1) {
            // An existing file skips the download and is shared right away when shareMode is 1.
            shareFile(context, str, shareTarget);
        } else {
            Toast.makeText(context, "Already Downloaded.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the path into a content URI through FileProvider and sends it according to
     * shareTarget.
     */
    private void shareFile(Context context, String path, int shareTarget) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent;
        if (shareTarget == 1) {
            intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            // A new task, so a non-activity context can start the chooser.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("android.intent.extra.STREAM", uri);
            // The extra text is the share string with the package name appended.
            intent.putExtra("android.intent.extra.TEXT", context.getString(R.string.share) + context.getPackageName());
            context.startActivity(Intent.createChooser(intent, "Set Status : "));
        } else if (shareTarget == 2) {
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.setType("image/*");
            intent2.putExtra("android.intent.extra.STREAM", uri);
            intent2.putExtra("android.intent.extra.TEXT", "\ud83d\ude0d *Framely Studio* \ud83d\ude0d - Download Now");
            // Limited to the WhatsApp package; if it is not installed, startActivity throws and
            // the catch shows a toast instead.
            intent2.setPackage("com.whatsapp");
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
            // content URI.
            intent2.addFlags(1);
            try {
                context.startActivity(intent2);
            } catch (Exception e) {
                Toast.makeText(context, "Whatsapp Not Installed. Try Again.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
