/* Stand-in for the coolerfall android-http-download-manager (not on Maven Central): real HTTP downloads on a thread pool, written from the app's callers. */
package com.coolerfall.download;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for com.coolerfall.download.Downloader (Android-HttpDownloadManager is not served by Maven Central). */
public interface Downloader {
    /** Opens the URL; returns the HTTP status code. */
    int start(String url) throws IOException;
    long contentLength();
    InputStream byteStream() throws IOException;
    void close();
    Downloader copy();
}
