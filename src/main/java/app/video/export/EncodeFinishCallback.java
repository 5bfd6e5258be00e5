/*
 * Finishes an FFmpeg export run by AudioJoinService: mobile-ffmpeg calls apply with the return
 * code, where 0 means success. The progress notification is swapped for a "Video Created"
 * notification that opens VideoMakerSlideshow0152 with the output path. UI work is posted to the
 * main looper that either hands the file on or deletes it, and then the project's selection fields
 * are reset and the service stops. The main-looper block and the tail of apply both check the
 * outcome and delete the output on failure or cancel, so the file is removed even when no progress
 * activity is registered.
 */
package app.video.export;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.Config;

import app.ads.ItemInfo;
import app.download.NetworkUtils;
import app.export.VideoExporter;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow007.VideoMakerSlideshow0152;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.slideshow.service.AudioJoinService;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09.VideoMakerSlideshow0336;

public class EncodeFinishCallback implements ExecuteCallback {

    public final AudioJoinService mApplication;
    public final String mOutputFile;

    public EncodeFinishCallback(AudioJoinService application, String outputFile) {
        mApplication = application;
        mOutputFile = outputFile;
    }

    @Override
    public void apply(long executionId, final int returnCode) {
        final String outputFile = mOutputFile;
        // Dumps the last FFmpeg command output to the log at Android priority 4 (INFO).
        Config.printLastCommandOutput(4);
        Context applicationContext = mApplication.getApplication();
        boolean wasRunning = AudioJoinService.running;
        ((NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1201);
        // Throws NullPointerException here, before any notification is posted, when the service
        // has no project.
        Objects.requireNonNull(mApplication.project);
        System.gc();

        final AudioJoinService owner = mApplication;
        Intent intent = new Intent(owner, VideoMakerSlideshow0152.class);
        // A new task is needed because the intent is started from a service rather than an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A tapped notification passes the output path under the standard EXTRA_TEXT key, the same
        // label that the success path below passes through adHelper.
        intent.putExtra("android.intent.extra.TEXT", outputFile);
        // An earlier pending notification's intent is cancelled, so a later export does not reuse
        // its stale extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(owner, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Resources resources = owner.getResources();
        Notification.Builder builderNotification = new Notification.Builder(owner);
        builderNotification.setContentIntent(pendingIntent).
                setSmallIcon(R.drawable.resource_videophoto_180).
                setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.resource_videophoto_180)).
                setWhen(System.currentTimeMillis()).
                setAutoCancel(true).
                setContentTitle(owner.getResources().getString(R.string.app_name)).
                setContentText("Video Created");
        Notification buildNotification = builderNotification.build();
        // Sound, vibration and lights together.
        buildNotification.defaults = Notification.DEFAULT_ALL;
        // Posted for every return code, including failed or cancelled exports.
        owner.notificationManager.notify(1201, buildNotification);


        // Activity work must run on the main thread; this block does nothing when no progress
        // activity is registered.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                VideoMakerSlideshow0345 project = mApplication.project;
                Objects.requireNonNull(project);
                if (VideoMakerSlideshow0345.progressActivity != null) {
                    VideoMakerSlideshow0336 videoPrivateActivity = (VideoMakerSlideshow0336) VideoMakerSlideshow0345.progressActivity;
                    if (VideoMakerSlideshow0336.imageProgressView != null) {
                        // Forces the progress view to 100 before the screen closes.
                        videoPrivateActivity.runOnUiThread(new PreparingStatusUpdater(videoPrivateActivity, 100.0f));
                    }
                    AudioJoinService.running = false;

                    // A cancelled or failed export gets no message or share screen and its partial
                    // file is removed instead.
                    if (!VideoMakerSlideshow0345.cancelled && returnCode == 0){
                        NetworkUtils.showMessage(videoPrivateActivity.activity, "Video save in:" + outputFile);
                        VideoExporter exporter = new VideoExporter(videoPrivateActivity.activity);
                        exporter.exportVideo(new File(outputFile));
                        ArrayList<ItemInfo> itemInfoArrayList = new ArrayList<>();
                        ItemInfo itemInfo = new ItemInfo();
                        itemInfo.label = "android.intent.extra.TEXT";
                        itemInfo.value = outputFile;
                        itemInfoArrayList.add(itemInfo);
                        videoPrivateActivity.adHelper.openActivity(videoPrivateActivity.activity, VideoMakerSlideshow0152.class, itemInfoArrayList);
                        videoPrivateActivity.finish();
                    }
                    else{
                        File fdelete = new File(outputFile);
                        if (fdelete.exists()) {
                            fdelete.delete();
                        }
                        videoPrivateActivity.finish();
                    }
                }
            }
        });
        // Restores the project's value and selection to their defaults and clears the pending item
        // and extra, so the next export starts from a blank selection.
        VideoMakerSlideshow0345 project = mApplication.project;
        project.currentValue = project.defaultValue;
        project.currentSelection = project.defaultSelection;
        project.selectedName = "";
        project.selectedPath = "";
        VideoMakerSlideshow0345.pendingItem = null;
        VideoMakerSlideshow0345.pendingExtra = null;
        project.percent = 100;
        // The service stops itself after each export, whatever the return code.
        mApplication.stopSelf();
        if (returnCode == 0) {
            AudioJoinService.running = true;
            // A cancelled export is deleted even when FFmpeg succeeded. The exists check makes
            // this a no-op if the main-looper block has already removed the file.
            if (VideoMakerSlideshow0345.cancelled){
                File fdelete = new File(outputFile);
                if (fdelete.exists()) {
                    fdelete.delete();
                }
            }
        } else {
            File output = new File(outputFile);
            if (output.exists()) {
                output.delete();
            }
        }

    }

}
