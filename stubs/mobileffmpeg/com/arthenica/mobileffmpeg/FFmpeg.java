// Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica:mobile-ffmpeg, native, not served on Maven Central):
// hands the same arguments to Debian's ffmpeg program, reports its progress lines as Statistics to
// Config's callback and returns its exit code (255 when cancelled).
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong nextId = new AtomicLong(3000);
    private static final Map<Long, Process> running = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> cancelled = new ConcurrentHashMap<>();

    public static int execute(String[] arguments) {
        return run(nextId.incrementAndGet(), arguments);
    }

    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long id = nextId.incrementAndGet();
        // mobile-ffmpeg runs an AsyncTask: its callback comes on the main thread, whoever called
        Thread thread = new Thread(() -> {
            int rc = run(id, arguments);
            Runnable done = () -> {
                try {
                    if (callback != null) callback.apply(id, rc);
                } catch (RuntimeException e) {
                    android.util.Log.w("mobile-ffmpeg", "Exception thrown inside execute callback", e);
                }
            };
            new android.os.Handler(android.os.Looper.getMainLooper()).post(done);
        }, "mobile-ffmpeg-" + id);
        thread.start();
        return id;
    }

    public static void cancel() {
        for (Long id : running.keySet()) cancel(id);
    }

    public static void cancel(long executionId) {
        Process p = running.get(executionId);
        if (p != null) {
            cancelled.put(executionId, true);
            p.destroy();
        }
    }

    static int run(long id, String[] arguments) {
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.add("-y");
        cmd.add("-nostdin");
        cmd.addAll(Arrays.asList(arguments));
        StringBuilder out = new StringBuilder();
        int rc;
        try {
            // This stub runs the system's ffmpeg program as a child process, putting -y and
            // -nostdin before the caller's arguments, unlike mobile-ffmpeg, which runs its bundled
            // native FFmpeg inside the app's process.
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            running.put(id, p);
            // ffmpeg ends progress lines with '\r', other lines with '\n'
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = r.read()) != -1) {
                if (c == '\r' || c == '\n') {
                    if (line.length() > 0) {
                        String s = line.toString();
                        out.append(s).append('\n');
                        // Statistics come from parsing the program's printed progress lines here,
                        // while mobile-ffmpeg receives them from its native statistics callback.
                        if (s.startsWith("frame=") || s.startsWith("size=")) {
                            Statistics st = Statistics.parse(id, s);
                            if (st != null) Config.statistics(st);
                        }
                        line.setLength(0);
                    }
                } else {
                    line.append((char) c);
                }
            }
            rc = p.waitFor();
            if (cancelled.remove(id) != null) rc = Config.RETURN_CODE_CANCEL;
        } catch (IOException e) {
            out.append(e).append('\n');
            rc = 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            rc = Config.RETURN_CODE_CANCEL;
        } finally {
            running.remove(id);
        }
        Config.lastReturnCode = rc;
        Config.lastCommandOutput = out.toString();
        return rc;
    }
}
