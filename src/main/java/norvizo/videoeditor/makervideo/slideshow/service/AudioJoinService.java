/*
 * Builds the slideshow's soundtrack as a background job, then hands off to FfmpegEncodeCallback.
 * onHandleWork reads the shared VideoMakerSlideshow0345 instance and its selected music. With no
 * music, it goes straight to the callback. A track with zero or negative duration gets an error
 * toast and the service stops. Otherwise it writes the track path into a concat list until it
 * covers the slideshow, then has FFmpeg join the list into audio.mp3. Two helpers post
 * notifications under one id, so each replaces the other.
 */
package norvizo.videoeditor.makervideo.slideshow.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.arthenica.mobileffmpeg.FFmpeg;

import app.ui.rating.AppStorage;
import app.video.export.FfmpegEncodeCallback;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class AudioJoinService extends JobIntentService {
    /**
     * Set true by the constructor and cleared once the concat list is long enough.
     */
    public boolean writing;
    public File outputFile;
    public File listFile;
    /**
     * Static fields, shared by every instance and readable without a reference to the service.
     */
    public static String statusText;
    public static boolean running;

    public VideoMakerSlideshow0345 project;

    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public float segmentLength;

    public AudioJoinService() {
        writing = true;
    }
    @Override
    public void onHandleWork(Intent intent) {
        // Slideshow state comes from the static instance, not from the intent.
        project = VideoMakerSlideshow0345.instance;
        project.imageItems.size();
        String trackInfo = "joinAudio track_Beginnin 32: " + VideoMakerSlideshow0345.selectedMusic;
        float dura2 = project.calculateTotalDuration();
        String dadads = VideoMakerSlideshow0345.defaultText;
        // A fortieth of the total duration; the loop below compares the track length against this
        // value times 1000.
        segmentLength = dura2 / 40;

        running = false;

        listFile = new File(AppStorage.tempDir, "audio.txt");
        outputFile = new File(AppStorage.appDir, "audio.mp3");
        // Removes results of an earlier run, since the list file is opened in append mode below
        // and leftover lines would lengthen the audio.
        outputFile.delete();
        listFile.delete();
        String trackInfo2 = "joinAudio track_Beginnin 2: " + VideoMakerSlideshow0345.selectedMusic;
        if (VideoMakerSlideshow0345.selectedMusic == null) {
            new FfmpegEncodeCallback(this).apply(0, 0);   // no song: straight to the images-only encode
        } else if(VideoMakerSlideshow0345.selectedMusic.duration <= 0){
            // onHandleWork runs off the main thread, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplication(),"File Audio error! Please change audio!",Toast.LENGTH_SHORT).show());
            stopSelf();
        }else {

            // Repeat the track in the concat list until it covers the slideshow length
            for (int i = 0; writing; i++) {
                // A quote in the path is written as '\'' (close, escaped quote, reopen), as the concat list reads it.
                String text = String.format("file '%s'", VideoMakerSlideshow0345.selectedMusic.path.replace("'", "'\\''"));

                // Recreates the temp directory and list file on each pass; a failed createNewFile
                // is only printed.
                File dir = AppStorage.tempDir;
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, "audio.txt");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Opened in append mode and closed after each line, so every pass adds exactly
                    // one entry.
                    BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
                    writer.append(text);
                    writer.newLine();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Stops only after the line for this pass is written. Example: duration 30000 and
                // segmentLength 70 give a threshold of 70000, and passes i = 0..3 yield 0, 30000,
                // 60000 and 90000, so four entries are written.
                long d = VideoMakerSlideshow0345.selectedMusic.duration * i;
                if(d<segmentLength * 1000){

                }else{
                    writing = false;
                }
            }

            // The concat demuxer reads the list; -safe 0 allows absolute paths, and -c copy joins
            // the streams without re-encoding. The callback receives the result asynchronously.
            FFmpeg.executeAsync(new String[]{"-f", "concat", "-safe", "0", "-i", listFile.getAbsolutePath(), "-c", "copy",
                    "-preset", "ultrafast", "-ac", "2", outputFile.getAbsolutePath()}, new FfmpegEncodeCallback(this));
        }

    }

    /**
     * Gives "Video_" plus year, English month abbreviation, day, hour, minute and second joined by
     * underscores, then ".mp4"; Locale.ENGLISH keeps the month text the same on any device
     * language.
     */
    public final String createVideoFileName() {
        StringBuilder sb = new StringBuilder();
        sb.append("Video_");
        sb.append(new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()));
        sb.append(".mp4");
        return sb.toString();
    }
    /**
     * Uses notification id 1201, the same as showChannelNotification, so a later call replaces the
     * shown notification.
     */
    public final void showNotification(String title, String content) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, (String) null);
        builder.setContentTitle(title);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(content);
        builder.setStyle(bigTextStyle);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setSound(null);
        this.notificationBuilder = builder;
        notificationBuilder.setSmallIcon(R.mipmap.icon_app);
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        notificationManager.notify(1201, notificationBuilder.build());
    }
    public void showChannelNotification(Context context,String title, String content) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, so the channel is created only there;
        // older versions ignore the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setSound(null,null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel-01");
        builder.setSmallIcon(R.mipmap.icon_app);
        builder.setContentTitle(title);
        builder.setSound(null);
        builder.setContentText(content);
        this.notificationBuilder = builder;
        notificationManager.notify(1201, notificationBuilder.build());
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
