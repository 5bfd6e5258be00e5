/* Stand-in for the coolerfall android-http-download-manager (not on Maven Central): real HTTP downloads on a thread pool, written from the app's callers. */
package com.coolerfall.download;

/**
 * Stand-in for com.coolerfall.download.DownloadCallback (Android-HttpDownloadManager is not served
 * by Maven Central): told, on the main thread, how a download goes.
 */
public class DownloadCallback {
    public void onStart(int downloadId, long totalBytes) { }
    public void onRetry(int downloadId) { }
    public void onProgress(int downloadId, long bytesWritten, long totalBytes) { }
    public void onSuccess(int downloadId, String filePath) { }
    public void onFailure(int downloadId, int statusCode, String errMsg) { }
}
