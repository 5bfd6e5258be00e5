/*
 * Replaces the audio of the slideshow's current video with the chosen music file using FFmpeg.
 * With a music path set, it stops preview playback, shows the progress dialog with its crafting
 * texts, and builds an audio filter from the fade and volume settings kept as static fields of
 * VideoMakerSlideshow0370. FFmpeg then runs asynchronously into a new file under
 * AppStorage.changeMusicDir, and VideoSaveCallback handles the result. With no music chosen it
 * only shows a message.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import app.download.NetworkUtils;
import app.ui.rating.AppStorage;
import com.arthenica.mobileffmpeg.FFmpeg;
import app.util.ListUtil;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

public final class ChangeMusicClick implements View.OnClickListener {
    public final VideoMakerSlideshow0353 slideshow;

    public ChangeMusicClick(final VideoMakerSlideshow0353 slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void onClick(final View view) {
        final VideoMakerSlideshow0353 slideshow = this.slideshow;
        // An empty musicPath means no music was chosen; musicPath must not be null here, or
        // equalsIgnoreCase throws a NullPointerException.
        if (!slideshow.musicPath.equalsIgnoreCase("")) {
            slideshow.pausePlayer();
            final MediaPlayer mediaPlayer = slideshow.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                slideshow.mediaPlayer.stop();
            }
            final Dialog downloadDialog = slideshow.downloadDialog;
            if (downloadDialog != null) {
                downloadDialog.isShowing();
            }
            final Dialog downloadDialog2 = slideshow.downloadDialog;
            if (downloadDialog2 != null && !downloadDialog2.isShowing()) {
                slideshow.downloadDialog.show();
            }
            slideshow.downloadDialog.show();
            ((TextView) slideshow.downloadDialog.findViewById(R.id.tv_title)).setText(slideshow.getString(R.string.crafting3));
            ((TextView) slideshow.downloadDialog.findViewById(R.id.tvDownloading)).setText(slideshow.getString(R.string.crafting4));
            final File changeMusicDir = AppStorage.changeMusicDir;
            // The output folder is created on demand, with any missing parents, before FFmpeg
            // writes into it.
            if (!changeMusicDir.exists()) {
                changeMusicDir.mkdirs();
            }
            // The millisecond timestamp gives each export a distinct name of the form
            // Video_Change_Music_<millis>.mp4.
            final String string = ListUtil.builderOf("Video_Change_Music_").append(System.currentTimeMillis()).append(".mp4").toString();
            final String absolutePath = new File(changeMusicDir, string).getAbsolutePath();
            // Fade-out start in whole seconds, from a duration in milliseconds: with durationVideo
            // 30500 and a fade-out of 3, the division gives 30, so n = 30 - 3 - 1 = 26 and the
            // fade runs from 26 to 29 s.
            final int n = VideoMakerSlideshow0370.durationVideo / 1000 - VideoMakerSlideshow0370.timeFadeOutEffect - 1;
            // The default filter fades in from 0, fades out from n and then applies the volume,
            // for example afade=t=in:st=0:d=2,afade=t=out:st=26:d=3,volume=<volume>.
            StringBuilder sb = ListUtil.builderOf("afade=t=in:st=0:d=");
            ListUtil.appendParts(sb, VideoMakerSlideshow0370.timeFadeInEffect, ",afade=t=out:st=", n, ":d=");
            String s = sb.append(VideoMakerSlideshow0370.timeFadeOutEffect).append(",volume=").append(VideoMakerSlideshow0370.volumeMusicBackground).toString();
            // Each fade combination picks a filter. The fade-in-only, fade-out-only and no-fade
            // cases finish s and run FFmpeg inside the block, then return. The both-fades case
            // breaks out so the builder can be completed below.
            buildFilter:
            {
                // Fade-in only, so no afade=t=out part is added.
                if (VideoMakerSlideshow0370.isFadeIn && !VideoMakerSlideshow0370.isIsFadeOut) {
                    s = ListUtil.builderOf("afade=t=in:st=0:d=").append(VideoMakerSlideshow0370.timeFadeInEffect).append(",volume=").append(VideoMakerSlideshow0370.volumeMusicBackground).toString();
                } else if (!VideoMakerSlideshow0370.isFadeIn && VideoMakerSlideshow0370.isIsFadeOut) {
                    // Fade-out only, starting at n and lasting timeFadeOutEffect seconds.
                    s = ListUtil.builderOfParts("afade=t=out:st=", n, ":d=").append(VideoMakerSlideshow0370.timeFadeOutEffect).append(",volume=").append(VideoMakerSlideshow0370.volumeMusicBackground).toString();
                } else {
                    if (VideoMakerSlideshow0370.isFadeIn && VideoMakerSlideshow0370.isIsFadeOut) {
                        // sb is rebuilt because the earlier toString chain already appended the
                        // fade-out length and volume to it. Reusing it would repeat that suffix
                        // when the builder is completed below.
                        sb = ListUtil.builderOf("afade=t=in:st=0:d=");
                        ListUtil.appendParts(sb, VideoMakerSlideshow0370.timeFadeInEffect, ",afade=t=out:st=", n, ":d=");
                        break buildFilter;
                    }
                    if (VideoMakerSlideshow0370.isFadeIn || VideoMakerSlideshow0370.isIsFadeOut) {
                        break buildFilter;
                    }
                    // Neither fade is on, so the filter only scales the volume.
                    s = ListUtil.builderOf("volume=").append(VideoMakerSlideshow0370.volumeMusicBackground).toString();
                }
                // The video stream is copied without re-encoding, and the music is re-encoded to
                // AAC through the filter. The maps keep the first video stream of the video and
                // the first audio stream of the music, so the original audio is dropped. -shortest
                // ends the output with the shorter stream, which trims longer music to the video
                // length.
                FFmpeg.executeAsync(new String[]{"-i", slideshow.filePath, "-i", slideshow.musicPath, "-af", s, "-c:v", "copy", "-c:a", "aac", "-map", "0:v:0", "-map", "1:a:0", "-shortest", absolutePath}, new VideoSaveCallback(slideshow, absolutePath));
                return;
            }
            // Finishes the both-fades filter begun above with the fade-out length and volume.
            s = sb.append(VideoMakerSlideshow0370.timeFadeOutEffect).append(",volume=").append(VideoMakerSlideshow0370.volumeMusicBackground).toString();
            // Same FFmpeg command as inside the block, run for the both-fades filter.
            FFmpeg.executeAsync(new String[]{"-i", slideshow.filePath, "-i", slideshow.musicPath, "-af", s, "-c:v", "copy", "-c:a", "aac", "-map", "0:v:0", "-map", "1:a:0", "-shortest", absolutePath}, new VideoSaveCallback(slideshow, absolutePath));
        } else {
            NetworkUtils.showMessage(slideshow.activity, "you haven't selected music yet!");
        }
    }
}
