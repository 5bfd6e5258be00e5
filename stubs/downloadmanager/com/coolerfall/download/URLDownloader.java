/* Stand-in for the coolerfall android-http-download-manager (not on Maven Central): real HTTP downloads on a thread pool, written from the app's callers. */
package com.coolerfall.download;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for coolerfall Android-HttpDownloadManager's URLDownloader (not on Maven Central):
 * downloads with java.net.HttpURLConnection.
 */
public final class URLDownloader implements Downloader {
    private HttpURLConnection connection;

    public static URLDownloader create() {
        return new URLDownloader();
    }

    @Override
    public int start(String url) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        return connection.getResponseCode();
    }

    @Override
    public long contentLength() {
        return connection.getContentLengthLong();
    }

    @Override
    public InputStream byteStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public void close() {
        if (connection != null) connection.disconnect();
    }

    @Override
    public Downloader copy() {
        return create();
    }
}
