/* Stand-in for the coolerfall android-http-download-manager (not on Maven Central): real HTTP downloads on a thread pool, written from the app's callers. */
package com.coolerfall.download;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for com.coolerfall.download.DownloadRequest (Android-HttpDownloadManager is not served
 * by Maven Central): what to fetch, where to write it and whom to tell.
 */
public final class DownloadRequest {
    public static final int NETWORK_MOBILE = 1, NETWORK_WIFI = 2;

    int downloadId;
    final String url;
    final String destinationFilePath;
    final int retryTime;
    final long retryIntervalMillis;
    final long progressIntervalMillis;
    final Priority priority;
    final DownloadCallback downloadCallback;

    private DownloadRequest(Builder b) {
        url = b.url;
        destinationFilePath = b.destinationFilePath;
        retryTime = b.retryTime;
        retryIntervalMillis = b.retryIntervalMillis;
        progressIntervalMillis = b.progressIntervalMillis;
        priority = b.priority;
        downloadCallback = b.downloadCallback != null ? b.downloadCallback : new DownloadCallback();
    }

    public int downloadId() { return downloadId; }
    public String url() { return url; }
    public String destinationFilePath() { return destinationFilePath; }

    public static final class Builder {
        private String url, destinationFilePath;
        private int retryTime = 1;
        private long retryIntervalMillis = 3000, progressIntervalMillis = 100;
        private Priority priority = Priority.NORMAL;
        private DownloadCallback downloadCallback;

        public Builder url(String url) { this.url = url; return this; }
        public Builder retryTime(int n) { retryTime = n; return this; }
        public Builder retryInterval(long v, TimeUnit unit) { retryIntervalMillis = unit.toMillis(v); return this; }
        public Builder progressInterval(long v, TimeUnit unit) { progressIntervalMillis = unit.toMillis(v); return this; }
        public Builder priority(Priority p) { priority = p; return this; }
        /**
         * The network types are ignored in this stub, so a request downloads over any connection,
         * unlike the library, which limits downloads to the allowed network types.
         */
        public Builder allowedNetworkTypes(int types) { return this; }
        public Builder destinationFilePath(String path) { destinationFilePath = path; return this; }
        public Builder downloadCallback(DownloadCallback cb) { downloadCallback = cb; return this; }

        public DownloadRequest build() {
            if (url == null || destinationFilePath == null) throw new IllegalArgumentException("url and destination are required");
            return new DownloadRequest(this);
        }
    }
}
