// Stand-in for mobile-ffmpeg's Statistics (com.arthenica:mobile-ffmpeg, not served): one progress line of
// Debian's ffmpeg program ("frame=  12 fps=0.0 q=-0.0 size= 256kB time=00:00:00.30 bitrate=...").
package com.arthenica.mobileffmpeg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statistics {
    private static final Pattern FIELD = Pattern.compile("(frame|fps|q|size|time|bitrate|speed)=\\s*(\\S+)");

    private final long executionId;
    private int videoFrameNumber;
    private float videoFps;
    private float videoQuality;
    private long size;
    private int time;
    private double bitrate;
    private double speed;

    public Statistics(long executionId) {
        this.executionId = executionId;
    }

    /** Parses one progress line; null when the line carries no time or frame. */
    static Statistics parse(long executionId, String line) {
        // mobile-ffmpeg fills these values from its native statistics callback. This stub reads
        // them out of one printed progress line instead and keeps 0 for any field the line lacks.
        Matcher m = FIELD.matcher(line);
        Statistics s = new Statistics(executionId);
        boolean any = false;
        while (m.find()) {
            String v = m.group(2);
            try {
                switch (m.group(1)) {
                    case "frame": s.videoFrameNumber = Integer.parseInt(v); any = true; break;
                    case "fps": s.videoFps = Float.parseFloat(v); break;
                    case "q": s.videoQuality = Float.parseFloat(v); break;
                    // Size is read from the kB figure, so "size= 256kB" gives 262144 and sizes
                    // come only in multiples of 1024 bytes, unlike mobile-ffmpeg, whose native
                    // side reports the byte count.
                    case "size": s.size = Long.parseLong(v.replaceAll("[^0-9]", "")) * 1024; break;
                    case "time": s.time = parseTime(v); any = true; break;
                    case "bitrate": s.bitrate = Double.parseDouble(v.replace("kbits/s", "")); break;
                    case "speed": s.speed = Double.parseDouble(v.replace("x", "")); break;
                }
            } catch (NumberFormatException ignored) {
                // "N/A" values stay 0
            }
        }
        return any ? s : null;
    }

    /** "HH:MM:SS.cc" to milliseconds. */
    static int parseTime(String v) {
        String[] p = v.split(":");
        if (p.length != 3) return 0;
        double seconds = Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Double.parseDouble(p[2]);
        return (int) Math.round(seconds * 1000);
    }

    public long getExecutionId() { return executionId; }
    public int getVideoFrameNumber() { return videoFrameNumber; }
    public float getVideoFps() { return videoFps; }
    public float getVideoQuality() { return videoQuality; }
    public long getSize() { return size; }
    public int getTime() { return time; }
    public double getBitrate() { return bitrate; }
    public double getSpeed() { return speed; }
}
