/*
 * Handles the end of the first FFmpeg export run. On failure it closes the progress dialog and
 * shows a message; with no music chosen it passes the output path to saveVideoResult. Otherwise it
 * reuses the dialog and builds an audio filter from the static fade and volume settings. It then
 * starts a second FFmpeg run that lays the music over the video and hands the merged file to
 * ScanCompleteListener.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.widget.TextView;

import java.io.File;

import app.download.NetworkUtils;
import app.ui.rating.AppStorage;
import app.util.ListUtil;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow007.VideoMakerSlideshow0152;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

public final class VideoMergeCallback implements ExecuteCallback {
    public final VideoMakerSlideshow0354 activity;

    @Override
    public final void apply(long elapsedMillis, int exitCode) {
        VideoMakerSlideshow0354 activity = this.activity;
        // FFmpeg reports success as exit code 0; any other code counts as failure.
        if (exitCode != 0) {
            Dialog dialog = activity.dialog;
            if (dialog != null && dialog.isShowing()) {
                activity.dialog.dismiss();
            }
            NetworkUtils.showMessage(activity.activity, "Failed..");
            return;
        }
        Dialog dialog2 = activity.dialog;
        dialog2.dismiss();
        // An empty music path means there is nothing to merge, so the first output is final.
        if (activity.musicPath.equalsIgnoreCase("")) {
            activity.saveVideoResult(VideoMakerSlideshow0152.class, "android.intent.extra.TEXT", activity.outputPath);
            return;
        }
        activity.dialog.show();
        ((TextView) activity.dialog.findViewById(R.id.tv_title)).setText(activity.getString(R.string.crafting3));
        ((TextView) activity.dialog.findViewById(R.id.tvDownloading)).setText(activity.getString(R.string.crafting4));
        // The millisecond timestamp gives each merged file a fresh name in the app directory.
        String mergedPath = new File(AppStorage.appDir, "NVideo_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // Fade-out start in whole seconds: a 20500 ms duration and a 3 s fade give 20 - 3 = 17,
        // then 16 after subtracting one.
        int fadeOutOffset = (VideoMakerSlideshow0370.durationVideo / 1000) - VideoMakerSlideshow0370.timeFadeOutEffect;
        int fadeOutStart = fadeOutOffset - 1;
        StringBuilder fadeBuilder = ListUtil.startBuilder("afade=t=in:st=0:d=");
        ListUtil.appendParts(fadeBuilder, VideoMakerSlideshow0370.timeFadeInEffect, ",afade=t=out:st=", fadeOutStart, ":d=");
        String audioFilter = fadeBuilder.append(VideoMakerSlideshow0370.timeFadeOutEffect).append(",volume=")
                .append(VideoMakerSlideshow0370.volumeMusicBackground).toString();
        // The four branches cover every combination of the two flags; for example, fade-in 2,
        // volume 0.5 and no fade-out give afade=t=in:st=0:d=2,volume=0.5.
        if (VideoMakerSlideshow0370.isFadeIn && !VideoMakerSlideshow0370.isIsFadeOut) {
            audioFilter = "afade=t=in:st=0:d=" + VideoMakerSlideshow0370.timeFadeInEffect + ",volume=" + VideoMakerSlideshow0370.volumeMusicBackground;
        } else if (!VideoMakerSlideshow0370.isFadeIn && VideoMakerSlideshow0370.isIsFadeOut) {
            audioFilter = ListUtil.startBuilderWith("afade=t=out:st=", fadeOutStart, ":d=").append(VideoMakerSlideshow0370.timeFadeOutEffect)
                    .append(",volume=").append(VideoMakerSlideshow0370.volumeMusicBackground).toString();
        } else if (VideoMakerSlideshow0370.isFadeIn && VideoMakerSlideshow0370.isIsFadeOut) {
            StringBuilder fadeBuilder2 = ListUtil.startBuilder("afade=t=in:st=0:d=");
            ListUtil.appendParts(fadeBuilder2, VideoMakerSlideshow0370.timeFadeInEffect, ",afade=t=out:st=", fadeOutStart, ":d=");
            audioFilter = fadeBuilder2.append(VideoMakerSlideshow0370.timeFadeOutEffect).append(",volume=")
                    .append(VideoMakerSlideshow0370.volumeMusicBackground).toString();
        } else if (!VideoMakerSlideshow0370.isFadeIn && !VideoMakerSlideshow0370.isIsFadeOut) {
            audioFilter = ListUtil.startBuilder("volume=").append(VideoMakerSlideshow0370.volumeMusicBackground).toString();
        }
        // The video is stream-copied from the first input, the music is encoded as AAC, and
        // -shortest cuts the file at the shorter stream.
        FFmpeg.executeAsync(new String[]{"-i", activity.outputPath, "-i", activity.musicPath, "-af", audioFilter, "-c:v", "copy", "-c:a", "aac", "-map", "0:v:0", "-map", "1:a:0", "-shortest", mergedPath}, new ScanCompleteListener(activity, mergedPath));
    }

    public VideoMergeCallback(VideoMakerSlideshow0354 activity) {
        this.activity = activity;
    }
}
