/*
 * Resolves the app's storage paths under the data directory taken from VideoMakerSlideshow0345,
 * and provides file helpers for the export code. Class loading computes every path and creates the
 * temp and frame folders, so that directory must be set before any member is touched.
 * deleteRecursive adds the sizes it removes into the shared deletedSize counter. FileDeleteThread
 * and deleteTempFilesAsync run that same deletion on background threads.
 */
package app.ui.rating;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class AppStorage {

    // Fails class initialization when the data directory has not been set yet
    static {
        VideoMakerSlideshow0345.appDataDir.getAbsolutePath();
    }

    /**
     * externalDir and appDataDir start as the same File, and appDir and every path below are
     * derived from externalDir when the class loads, so reassigning these fields later does not
     * move the final paths.
     */
    public static File externalDir =  VideoMakerSlideshow0345.appDataDir;
    public static File appDataDir = externalDir;

    public static File appDir =  new File(externalDir, "VideoMakerSlideshow");

    public static final File tempDir =  new File(appDir, ".temp1");
    public static final File cropImageDir =  new File(appDir, "CropIMG");
    public static final File tempAudioDir =  new File(appDir, ".temp_audio");
    public static final File cropAudioDir =  new File(appDir, "CropAudio");
    public static final File changeMusicDir =  new File(appDir, "ChangeVideoMusic");
    // The exported slideshows go beside the template videos, where My folder's video list scans.
    public static final File outputDir =  appDir;
    public static final File tempVideoDir =  new File(tempDir, ".temp_vid");
    public static final File landscapeFrameDir =  new File(appDir, ".temp_frame_landscape");
    public static final File portraitFrameDir =  new File(appDir, ".temp_frame_portrait");
    public static final File squareFrameDir =  new File(appDir, ".temp_frame_square");
    public static final File tempFilterDir =  new File(appDir, ".temp_filter");

    public static long deletedSize = 0;
    static {
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        if (!tempVideoDir.exists()) {
            tempVideoDir.mkdirs();
        }
        if (!landscapeFrameDir.exists()) {
            landscapeFrameDir.mkdirs();
        }
        if (!portraitFrameDir.exists()) {
            portraitFrameDir.mkdirs();
        }
    }

    public static final File frameImage =  new File(appDir, ".frame.png");
    public static final File filterImage =  new File(appDir, ".filter.png");


    public static class FileDeleteThread extends Thread {
        public final File file;

        public FileDeleteThread(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            AppStorage.deleteRecursive(file);
        }
    }

    /**
     * Builds tempDir/dirName/IMG_nnn and creates both levels when missing. The index is
     * zero-padded to at least three digits, so 7 gives IMG_007 and 1234 gives IMG_1234.
     */
    public static File getImageFrameDir(String dirName, int backgroundIndex) {
        File file = new File(tempDir, dirName);
        if (!file.exists()) {
            file.mkdirs();
        }
        String imgDirName = String.format("IMG_%03d", Integer.valueOf(backgroundIndex));
        File imgDir = new File(file, imgDirName);
        if (!imgDir.exists()) {
            imgDir.mkdirs();

        }
        return imgDir;
    }

    /**
     * Splits milliseconds into hours, minutes within the hour and seconds within the minute. For
     * example, 3,725,000 ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, so "01:02:05". Hours
     * are not wrapped, so 100 hours prints three digits.
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration(long timestamp) {
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timestamp), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(timestamp) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timestamp))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(timestamp) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timestamp))));
    }

    /**
     * Deletes children before the folder itself, since File.delete fails on a non-empty directory.
     * Returns true only when the given file itself was removed, and false for null or a path that
     * does not exist. A child that fails to delete is not reported.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null) {
            return false;
        }
        boolean deleted = false;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File aFile : files) {
                        deletedSize += aFile.length();
                        deleteRecursive(aFile);
                    }
                }
                deletedSize = file.length() + deletedSize;
                if (file.delete()) {
                    deleted = true;
                }
            } else {
                deletedSize = file.length() + deletedSize;
                if (file.delete()) {
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    public AppStorage() {
        deletedSize = 0;
    }

    /**
     * Streams the raw resource into outputPath in 1 KB chunks and closes both streams in finally.
     * Errors are only printed and outputPath is returned either way, so the result does not show
     * whether the copy worked.
     */
    public static String copyRawToFile(Context context, String outputPath) {
        try {

            InputStream is = context.getResources().openRawResource(R.raw.tranferent);
            FileOutputStream fos = new FileOutputStream(outputPath);
            byte[] buf = new byte[1024];
            int len;
            try {
                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
            } finally {
                is.close();
                fos.close();
            }

            File file = new File(outputPath);
            file.exists();

        } catch (Exception e) {

            e.printStackTrace();

        }
        return outputPath;
    }


    /**
     * Starts one FileDeleteThread per top-level entry of tempDir and returns without waiting, so
     * files may still exist afterwards; tempDir itself is kept.
     */
    public static void deleteTempFilesAsync() {
        if (tempDir.length() > 0) {
            for (File file : tempDir.listFiles()) {
                new FileDeleteThread(file).start();
            }
        }
    }
}
