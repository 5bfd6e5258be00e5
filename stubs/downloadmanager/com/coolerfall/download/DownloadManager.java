/* Stand-in for the coolerfall android-http-download-manager (not on Maven Central): real HTTP downloads on a thread pool, written from the app's callers. */
package com.coolerfall.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for com.coolerfall.download.DownloadManager (Android-HttpDownloadManager is not served
 * by Maven Central): runs each request on a small thread pool through its Downloader, writes the
 * body to a temporary file renamed to the destination on success, retries as asked, and reports to
 * the request's callback on the main thread.
 */
public final class DownloadManager {
    private static final AtomicInteger ids = new AtomicInteger(1);
    private final Downloader downloader;
    private final ExecutorService pool;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, Future<?>> running = new ConcurrentHashMap<>();
    private final java.util.Set<Integer> cancelled = ConcurrentHashMap.newKeySet();

    private DownloadManager(Builder b) {
        downloader = b.downloader;
        pool = Executors.newFixedThreadPool(Math.max(1, b.threadPoolSize));
    }

    public int add(final DownloadRequest request) {
        final int id = ids.getAndIncrement();
        request.downloadId = id;
        // Priority is ignored here: requests start in the order added, unlike the library, which
        // queues higher priorities first.
        running.put(id, pool.submit(() -> run(request)));
        return id;
    }

    public boolean isDownloading(int downloadId) { return running.containsKey(downloadId); }

    public boolean cancel(int downloadId) {
        cancelled.add(downloadId);
        Future<?> f = running.remove(downloadId);
        return f != null && f.cancel(true);
    }

    public void release() { pool.shutdownNow(); running.clear(); }

    /** Calls back on the main thread unless the download was cancelled meanwhile. */
    private void post(int id, Runnable call) {
        main.post(() -> { if (!cancelled.contains(id)) call.run(); });
    }

    private void run(DownloadRequest r) {
        final DownloadCallback cb = r.downloadCallback;
        final int id = r.downloadId;
        int code = 0;
        String error = "";
        for (int attempt = 0; attempt <= r.retryTime; attempt++) {
            if (attempt > 0) {
                post(id, () -> cb.onRetry(id));
                try { Thread.sleep(r.retryIntervalMillis); } catch (InterruptedException e) { return; }
            }
            if (cancelled.contains(id)) return;
            Downloader d = downloader.copy();
            File dest = new File(r.destinationFilePath), tmp = new File(r.destinationFilePath + ".tmp");
            try {
                code = d.start(r.url);
                if (code < 200 || code >= 300) { error = "HTTP " + code; continue; }
                final long total = d.contentLength();
                post(id, () -> cb.onStart(id, total));
                if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
                long written = 0, lastReport = 0;
                try (InputStream in = d.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        if (cancelled.contains(id)) { tmp.delete(); return; }
                        out.write(buf, 0, n);
                        written += n;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= r.progressIntervalMillis) {
                            lastReport = now;
                            final long w = written;
                            post(id, () -> cb.onProgress(id, w, total));
                        }
                    }
                }
                if (cancelled.contains(id)) { tmp.delete(); return; }
                dest.delete();
                if (!tmp.renameTo(dest)) throw new java.io.IOException("cannot write " + dest);
                running.remove(id);
                post(id, () -> cb.onSuccess(id, dest.getAbsolutePath()));
                return;
            } catch (Exception e) {
                tmp.delete();
                if (cancelled.contains(id)) return;
                error = String.valueOf(e.getMessage());
            } finally {
                d.close();
            }
        }
        running.remove(id);
        final int status = code;
        final String msg = error;
        post(id, () -> cb.onFailure(id, status, msg));
    }

    public static final class Builder {
        private Downloader downloader;
        private int threadPoolSize = 3;

        public Builder context(Context context) { return this; }
        public Builder downloader(Downloader d) { downloader = d; return this; }
        public Builder threadPoolSize(int n) { threadPoolSize = n; return this; }

        public DownloadManager build() {
            if (downloader == null) downloader = OkHttpDownloader.create(new okhttp3.OkHttpClient());
            return new DownloadManager(this);
        }
    }
}
