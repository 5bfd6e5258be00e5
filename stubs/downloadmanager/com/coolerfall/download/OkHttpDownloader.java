/* Stand-in for the coolerfall android-http-download-manager (not on Maven Central): real HTTP downloads on a thread pool, written from the app's callers. */
package com.coolerfall.download;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for com.coolerfall.download.OkHttpDownloader (Android-HttpDownloadManager is not served
 * by Maven Central): a GET through the given OkHttp client.
 */
public final class OkHttpDownloader implements Downloader {
    private final OkHttpClient client;
    private Response response;

    private OkHttpDownloader(OkHttpClient client) { this.client = client; }

    public static OkHttpDownloader create(OkHttpClient client) { return new OkHttpDownloader(client); }

    @Override public int start(String url) throws IOException {
        response = client.newCall(new Request.Builder().url(url).build()).execute();
        return response.code();
    }

    @Override public long contentLength() { return response == null ? -1 : response.body().contentLength(); }

    @Override public InputStream byteStream() { return response.body().byteStream(); }

    @Override public void close() { if (response != null) response.close(); }

    @Override public Downloader copy() { return new OkHttpDownloader(client); }
}
