/*
 * Runs when an FFmpeg job exits and, on success, starts the video encode. It waits for
 * FrameRenderService.finished and posts a "Creating Video" notification. If a finish was
 * requested, it stops the service and deletes the output file. Otherwise it writes a concat list
 * of the project's image paths, builds an audio filter from the fade and volume settings, picks
 * one of four FFmpeg argument sets and starts an asynchronous encode that reports to
 * EncodeProgressListener and EncodeFinishCallback. State comes from statics on
 * VideoMakerSlideshow0345, VideoMakerSlideshow0370 and AppStorage, and from the AudioJoinService
 * fields.
 */
package app.video.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;

import h.a.a.h0.model.BitmapUtils;
import app.ui.rating.AppStorage;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.slideshow.service.AudioJoinService;
import norvizo.videoeditor.makervideo.editor.export.FrameRenderService;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

public final class FfmpegEncodeCallback implements ExecuteCallback {
    /**
     * Service that supplies the project, the audio file, the segment length, the file name and the
     * notifications.
     */
    public final AudioJoinService video092998Service1;

    @Override
    public final void apply(long time, int rc) {
        AudioJoinService videoService = video092998Service1;
        String.format("FFmpeg process exited with rc %d.", Integer.valueOf(rc));

        // Writes the last FFmpeg command's output to the Android log at priority 4 (INFO).
        Config.printLastCommandOutput(4);
        // Only return code 0 leads to the encode; any other code goes to the final branch.
        if (rc == 0) {

            System.currentTimeMillis();

            boolean finishRequested = VideoMakerSlideshow0345.finishRequested;
            // Busy-waits until the frame preparation has finished.
            while (!FrameRenderService.finished) {

            }
            // The output path is the generated file name inside AppStorage.appDir, and it is also
            // stored in the static AudioJoinService.statusText.
            String outputPath = new File(AppStorage.appDir, videoService.createVideoFileName()).getAbsolutePath();
            AudioJoinService.statusText = outputPath;
            Context appContext = videoService.getApplicationContext();
            String videoFileName = videoService.createVideoFileName();
            // Android 6.0 (API 23) and later take the channel-based notification method; older
            // versions take the plain one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                videoService.showChannelNotification(appContext, "Creating Video", videoFileName);
            else
                videoService.showNotification("Creating Video", videoFileName);
            // The static is read here, after the wait, so an exit request made during the wait
            // above is still seen.
            if (VideoMakerSlideshow0345.finishRequested) {
                videoService.stopSelf();
                // Despite the name, this is the output video file, which is deleted so a cancelled
                // run leaves no output behind.
                File videoFolder = new File(outputPath);
                if (videoFolder.exists()) {
                    videoFolder.delete();
                }
            } else {
                // The old list is removed first because the loop appends, and lines from an
                // earlier run would otherwise come before the new ones.
                File file = new File(AppStorage.tempDir, "video.txt");
                if (file.exists()) {
                    file.delete();
                }
                // Writes the concat list for ffmpeg, one image per line.
                for (int i = 0; i < videoService.project.imagePaths.size(); i++) {
                    // Each entry uses the concat demuxer form file '<path>', one per image, in
                    // project order.
                    String imagePath2 = String.format("file '%s'", videoService.project.imagePaths.get(i));
                    File fileVideoTemp = AppStorage.tempDir;
                    // The temp folder and the list file are created on demand, so the first pass
                    // works even when neither exists.
                    if (!fileVideoTemp.exists()) {
                        fileVideoTemp.mkdirs();
                    }
                    File fileVideoTemp2 = new File(fileVideoTemp, "video.txt");
                    if (!fileVideoTemp2.exists()) {
                        try {
                            fileVideoTemp2.createNewFile();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    try {
                        // Opened in append mode and closed after each line, so lines build up in
                        // order; an IOException skips only that one line.
                        BufferedWriter buf = new BufferedWriter(new FileWriter(fileVideoTemp2, true));
                        buf.append(imagePath2);
                        buf.newLine();
                        buf.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
                String timeFadeIn = "";
                File fileVideoTemp = new File(AppStorage.tempDir, "video.txt");
                String pathSong = videoService.outputFile.getAbsolutePath();
                float projectTimeLength = videoService.segmentLength;
                long timeVideo = fileVideoTemp.getTotalSpace();
                // Whole minutes times 60 plus the remaining seconds, which is the truncated second
                // count: 125.7 gives 2*60 + 5 = 125.
                int secondVideoTime = Integer.valueOf((int) (projectTimeLength / 60.0f)).intValue() * 60 + Integer.valueOf((int) (projectTimeLength % 60.0f)).intValue();
                // The fade-out ends at the last whole second: with 125 seconds and a 3 second fade
                // it starts at 122, and a fade longer than the video gives a negative start.
                int secondFadeOutStart = secondVideoTime - VideoMakerSlideshow0370.timeFadeOutEffect;
                // This default chains fade in, fade out and volume, for example
                // afade=t=in:st=0:d=2,afade=t=out:st=122:d=3,volume=0.8; the branches below
                // rebuild it from the two flags.
                StringBuilder stringBuilder = new StringBuilder("afade=t=in:st=0:d=");
                stringBuilder.append(VideoMakerSlideshow0370.timeFadeInEffect);
                stringBuilder.append(",afade=t=out:st=");
                stringBuilder.append(secondFadeOutStart);
                stringBuilder.append(":d=");
                stringBuilder.append(VideoMakerSlideshow0370.timeFadeOutEffect);
                stringBuilder.append(",volume=");
                stringBuilder.append(VideoMakerSlideshow0370.volumeMusicBackground);
                timeFadeIn = stringBuilder.toString();

                // Four flag combinations: fade in only, fade out only, both (the same as the
                // default), or neither, which leaves only the volume filter.
                if (VideoMakerSlideshow0370.isFadeIn && !VideoMakerSlideshow0370.isIsFadeOut) {
                    timeFadeIn = "afade=t=in:st=0:d=" + VideoMakerSlideshow0370.timeFadeInEffect + ",volume=" + VideoMakerSlideshow0370.volumeMusicBackground;
                } else if (!VideoMakerSlideshow0370.isFadeIn && VideoMakerSlideshow0370.isIsFadeOut) {
                    timeFadeIn = "afade=t=out:st=" + secondFadeOutStart + ":d=" + VideoMakerSlideshow0370.timeFadeOutEffect + ",volume=" + VideoMakerSlideshow0370.volumeMusicBackground;
                } else if (VideoMakerSlideshow0370.isFadeIn && VideoMakerSlideshow0370.isIsFadeOut) {
                    StringBuilder sb2 = new StringBuilder("afade=t=in:st=0:d=");
                    sb2.append(VideoMakerSlideshow0370.timeFadeInEffect);
                    sb2.append(",afade=t=out:st=");
                    sb2.append(secondFadeOutStart);
                    sb2.append(":d=");
                    sb2.append(VideoMakerSlideshow0370.timeFadeOutEffect);
                    sb2.append(",volume=");
                    sb2.append(VideoMakerSlideshow0370.volumeMusicBackground);
                    timeFadeIn = sb2.toString();
                } else if (!VideoMakerSlideshow0370.isFadeIn && !VideoMakerSlideshow0370.isIsFadeOut) {
                    StringBuilder sb3 = new StringBuilder("volume=");
                    sb3.append(VideoMakerSlideshow0370.volumeMusicBackground);
                    timeFadeIn = sb3.toString();
                }
                VideoMakerSlideshow0345 project = videoService.project;
                String[] ffmpegCommand;
                // With no music selected, only images are encoded, with no audio input.
                if (VideoMakerSlideshow0345.selectedMusic == null) {
                    // The concat list is read at 40 frames per second and written at 30; there is
                    // no audio input, -t or -ac option here.
                    ffmpegCommand = new String[]{"-r", "40.0", "-f", "concat",
                            "-safe", "0", "-i", fileVideoTemp.getAbsolutePath(), "-r", "30", "-c:v", "h264",
                            "-preset", "ultrafast", "-pix_fmt", "yuv420p", outputPath};
                } else if (VideoMakerSlideshow0345.filterName != "") {
                    // Music branch with a filter: when filterPath is not null, the overlay image
                    // is rebuilt from it.
                    String overlayPath = VideoMakerSlideshow0345.filterPath;
                    if (overlayPath != null) {
                        // Writes the overlay image, scaled to the video size and with the project's alpha.
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(overlayPath);
                            // Scaled only when its size differs from canvasWidth by canvasHeight,
                            // so the overlay matches the project canvas.
                            if (bitmap.getWidth() != VideoMakerSlideshow0345.canvasWidth
                                    || bitmap.getHeight() != VideoMakerSlideshow0345.canvasHeight) {
                                bitmap = BitmapUtils.scaleBitmap(bitmap, VideoMakerSlideshow0345.canvasWidth,
                                        VideoMakerSlideshow0345.canvasHeight);
                            }
                            // Drawing onto a new ARGB_8888 bitmap through a Paint with alpha bakes
                            // the project's transparency into the pixels; PNG keeps that alpha,
                            // and quality 100 has no effect on this lossless format.
                            Bitmap overlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(overlay);
                            Paint paint = new Paint();
                            paint.setAlpha(videoService.project.alpha);
                            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                            FileOutputStream stream = new FileOutputStream(AppStorage.filterImage);
                            overlay.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                            stream.close();
                            System.gc();
                        } catch (Exception e) {
                            // Any failure, including a null bitmap from decodeFile that throws on
                            // getWidth, is only printed, and the encode still goes ahead.
                            e.printStackTrace();
                        }
                    }
                    // The command depends on whether the file exists, so a file left from an
                    // earlier run is used if rebuilding failed or filterPath was null.
                    File filterImage = AppStorage.filterImage;
                    if (filterImage.exists()) {
                        // Three inputs (image list, overlay, audio): overlay=0:0 lays the image
                        // over the frames, -t limits the output to segmentLength seconds, and -ac
                        // 2 writes stereo audio at 40 frames per second.
                        ffmpegCommand = new String[]{"-r", "40.0", "-f", "concat",
                                "-safe", "0", "-i", fileVideoTemp.getAbsolutePath(), "-i", filterImage.getAbsolutePath(), "-i",
                                videoService.outputFile.getAbsolutePath(), "-af", timeFadeIn,
                                "-filter_complex", "overlay= 0:0",
                                "-strict", "experimental", "-r", "40.0",
                                "-t", videoService.segmentLength + "", "-c:v", "h264",
                                "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-ac",
                                "2", outputPath};
                    } else {
                        // No overlay file, so images plus audio are encoded with the audio filter
                        // at 30 frames per second, the same as the plain music branch.
                        ffmpegCommand = new String[]{"-r", "40.0", "-f", "concat",
                                "-safe", "0", "-i", fileVideoTemp.getAbsolutePath(), "-i", videoService.outputFile.getAbsolutePath(),
                                "-af", timeFadeIn, "-strict", "experimental", "-r", "30",
                                "-t", videoService.segmentLength + "", "-c:v", "h264",
                                "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-ac",
                                "2", outputPath};
                    }
                } else {
                    // Music with no filter: images plus audio with the fade and volume filter, cut
                    // to segmentLength seconds.
                    ffmpegCommand = new String[]{"-r", "40.0", "-f", "concat",
                            "-safe", "0", "-i", fileVideoTemp.getAbsolutePath(), "-i", videoService.outputFile.getAbsolutePath(),
                            "-af", timeFadeIn, "-strict", "experimental", "-r", "30",
                            "-t", videoService.segmentLength + "", "-c:v", "h264",
                            "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-ac",
                            "2", outputPath};
                }

                for (String str : ffmpegCommand) {
                }
                System.gc();
                // The statistics callback is registered in Config before the encode starts, so
                // progress from this run goes to EncodeProgressListener.
                Config.enableStatisticsCallback(new EncodeProgressListener(videoService));
                // Runs in the background, so apply returns at once; EncodeFinishCallback receives
                // the service and the output path for when the encode ends.
                FFmpeg.executeAsync(ffmpegCommand, new EncodeFinishCallback(videoService, outputPath));
            }

        } else {
            // On failure nothing else runs: no encode starts and no notification is posted.
            String.format("Encode failed with rc=%d.", Integer.valueOf(rc));
        }
    }

    public FfmpegEncodeCallback(AudioJoinService vid) {
        this.video092998Service1 = vid;
    }

}
