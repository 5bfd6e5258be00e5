// Stand-in for mobile-ffmpeg's Config (com.arthenica:mobile-ffmpeg, native, not served on Maven Central):
// keeps the statistics callback, the last return code and the last command output of FFmpeg's runs.
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    static volatile StatisticsCallback statisticsCallback;
    static volatile Statistics lastReceivedStatistics;
    static volatile int lastReturnCode;
    static volatile String lastCommandOutput = "";

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static void statistics(Statistics statistics) {
        lastReceivedStatistics = statistics;
        StatisticsCallback callback = statisticsCallback;
        try {
            if (callback != null) callback.apply(statistics);
        } catch (RuntimeException e) {
            // as mobile-ffmpeg does: a failing callback is logged, the run goes on
            android.util.Log.w("mobile-ffmpeg", "Exception thrown inside statistics callback", e);
        }
    }

    public static Statistics getLastReceivedStatistics() {
        return lastReceivedStatistics;
    }

    public static void resetStatistics() {
        lastReceivedStatistics = null;
    }

    public static int getLastReturnCode() {
        return lastReturnCode;
    }

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    /** Prints the output of the last command at the given android.util.Log priority. */
    public static void printLastCommandOutput(int logPriority) {
        android.util.Log.println(logPriority, "mobile-ffmpeg", lastCommandOutput);
    }
}
