/*
 * Renders an exported slideshow as numbered JPEG frame files inside a JobIntentService, reading
 * all input from static and instance state on VideoMakerSlideshow0345. onHandleWork shows a
 * progress notification and collects the images and their per-image theme ranges. For each image
 * except the last, it writes a hold phase and then a transition to the next image, using a 2D, 3D
 * or mixed effect chosen by the theme's enum ordinal; the last image gets hold frames only. Every
 * frame goes through applyOverlays before it is written, and its path is appended to a shared list
 * that updateProgress turns into a percentage. Setting VideoMakerSlideshow0345.finishRequested
 * stops the loops; when rendering ends the service may queue AudioJoinService.
 */
package norvizo.videoeditor.makervideo.editor.export;

import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09.VideoMakerSlideshow0336;
import norvizo.videoeditor.makervideo.slideshow.service.AudioJoinService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import app.ui.rating.AppStorage;
import com.bumptech.glide.Glide;

import h.a.a.h0.model.BitmapUtils;
import app.slideshow.maker.data.model.ImageItem;
import app.video.export.ProgressUpdater;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import app.slideshow.editor.ui.ThemeSpinnerAdapter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;
import norvizo.videoeditor.makervideo.slideshow.theme.EffectTheme;
import norvizo.videoeditor.makervideo.slideshow.theme.ImageTheme;
import norvizo.videoeditor.makervideo.slideshow.theme.VideoTheme;

/**
 * Keeps per-job render state in instance fields, so onHandleWork must set slideshow, customMode,
 * the notification objects, overlayBitmap and frameIndex before applyOverlays or updateProgress
 * reads them.
 */
public class FrameRenderService extends JobIntentService {

    /**
     * Set false when a job starts and true when it ends or finds nothing to render; volatile so
     * other threads reading it see the latest write.
     */
    public static volatile boolean finished;
    // set by the editor before it starts a render (its name for this service's start)
    public static boolean isExporting;
    /**
     * Set in either notification branch of onHandleWork and reused by updateProgress for every
     * frame, so updateProgress depends on onHandleWork having set it first.
     */
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Snapshot of the shared editor instance taken at the start of each job; frame paths and the
     * themeName and frameWidth fields are written back into it.
     */
    public VideoMakerSlideshow0345 slideshow;
    /**
     * Rebuilt for every job from whichever editor list applies to the current mode, so items left
     * from an earlier job are not reused.
     */
    public ArrayList<ImageItem> imageItems;
    /**
     * Copied from the static flag per job; it decides which source lists are read and whether
     * frame paths go into audioPaths or imagePaths.
     */
    public boolean customMode = false;

    /**
     * Job id 1 identifies this service's work; AudioJoinService is queued under id 2 at the end of
     * a render.
     */
    public static void enqueueExport(Context context, Intent intent) {
        enqueueWork(context, FrameRenderService.class, 1, intent);
    }

    /**
     * Alias for enqueueExport with the same job id and intent.
     */
    public static void start(Context context, Intent intent) {
        enqueueExport(context, intent);
    }

    /**
     * JobIntentService runs this on a background worker thread, so the long render loop does not
     * block the UI; UI progress updates are posted with runOnUiThread in updateProgress.
     */
    @Override
    public void onHandleWork(Intent intent) {
        slideshow = VideoMakerSlideshow0345.instance;

        Context context = getApplicationContext();

        // From API 23 on, the notification is built here with a fixed channel id; older releases
        // go through showNotification, and both paths post under id 1201.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from API 26, so the channel is created just on
            // those releases before the builder refers to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String CHANNEL_ID = "channel-01";
                String CHANNEL_NAME = "Channel Name";
                int importance = NotificationManager.IMPORTANCE_LOW; //Set the notification content importance
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                // Removes the channel sound so that the repeated progress updates stay silent.
                notificationChannel.setSound(null, null);

                notificationManager.createNotificationChannel(notificationChannel);
            }

            // The channel id must match the one registered above or the notification is not shown
            // on API 26 and later.
            notificationBuilder = new NotificationCompat.Builder(context, "channel-01")
                    .setSmallIcon(R.mipmap.icon_app)
                    .setContentTitle("Preparing Video")
                    .setSound(null)
                    .setContentText("Making in progress");

            // Id 1201 is shared with updateProgress, showNotification and the final cancel, so
            // each update replaces the same notification.
            notificationManager.notify(1201, notificationBuilder.build());

        } else {

            // Pre-API-23 path; it also sets notificationManager and notificationBuilder, which
            // updateProgress needs later.
            showNotification("Preparing Video", "Making in progress");
        }

        customMode = VideoMakerSlideshow0345.customMode;

        //**
        // Import parameters
        // **
        long currentTime = System.currentTimeMillis();
        // Empties the shared path lists so progress and the frame list start from zero for this
        // job.
        imageItems = new ArrayList<>();
        imageItems.clear();
        slideshow.imagePaths.clear();
        slideshow.audioPaths.clear();

        // Both flags are reset before rendering; a finishRequested left from a previous job would
        // otherwise stop this one at the first check.
        finished = false;
        VideoMakerSlideshow0345.finishRequested = false;

        // effectList is an instance field and is cleared before it is refilled; effectList.get(i)
        // is later read for each image index, so the range list needs at least as many entries as
        // the image list.
        effectList.clear();
        // Custom mode reads backupRangeList and photoList; otherwise rangeList is used with one of
        // two static image lists.
        if (customMode) {

            for (int i = 0; i < slideshow.backupRangeList.size(); i++) {
                effectList.add(slideshow.backupRangeList.get(i));
            }

            for (int i = 0; i < slideshow.photoList.size(); i++) {
                imageItems.add(slideshow.photoList.get(i));
            }

        } else {

            for (int i = 0; i < slideshow.rangeList.size(); i++) {
                effectList.add(slideshow.rangeList.get(i));
            }

            // An empty defaultText selects the static imageItems list; any other value selects
            // imageList.
            if (VideoMakerSlideshow0345.defaultText.equalsIgnoreCase("")) {
                for (int i = 0; i < VideoMakerSlideshow0345.imageItems.size(); i++) {
                    imageItems.add(VideoMakerSlideshow0345.imageItems.get(i));
                }
            } else {
                for (int i = 0; i < VideoMakerSlideshow0345.imageList.size(); i++) {
                    imageItems.add(VideoMakerSlideshow0345.imageList.get(i));
                }
            }

        }

        // Nothing to render
        if (effectList.size() <= 0) {
            // Returns before any frame is drawn, still clearing Glide's disk cache and setting
            // finished as the normal end does.
            Glide.get(this).clearDiskCache();
            finished = true;
            stopSelf();
            return;
        }

        // *********** PREPARE FRAME OVERLAY ************** //
        String selectedPath = VideoMakerSlideshow0345.framePath;   // the frame file that the editor applied
        // The frame overlay is scaled to the canvas, and
        // saved as a PNG. If decoding fails, the exception is caught, overlayBitmap stays null and
        // frames are drawn without it.
        if (selectedPath != null) {

            try {
                // decodeFile returns null for an unreadable file, which makes getWidth throw; the
                // catch then leaves overlayBitmap null.
                overlayBitmap = BitmapFactory.decodeFile(selectedPath);
                // Scales only when a dimension differs, so a frame already at the canvas size is
                // kept as decoded.
                if (overlayBitmap.getWidth() != VideoMakerSlideshow0345.canvasWidth || overlayBitmap.getHeight() != VideoMakerSlideshow0345.canvasHeight)
                    overlayBitmap = BitmapUtils.scaleBitmap(overlayBitmap, VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight);

                // The scaled overlay is also written as a PNG to AppStorage.frameImage in addition
                // to being held in overlayBitmap for applyOverlays.
                FileOutputStream fileOutputStream = new FileOutputStream(AppStorage.frameImage);
                overlayBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                System.gc();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // ******************************************************* //
        currentTime = System.currentTimeMillis();

        // frameIndex numbers frames across the whole video rather than per image, and
        // applyOverlays matches overlays, texts and clips against it.
        frameIndex = 0;

        imageItems.size();

        // Calculate total length of slideshow
        int totalDuration = (int) slideshow.calculateTotalDuration();

        // frameHeight holds the total duration that calculateTotalDuration returned.
        slideshow.frameHeight = totalDuration;

        // Repeats the clip list by whole copies of its original entries until it has at least
        // totalDuration entries, so applyOverlays can index it by frame number.
        if (slideshow.clipList.size() > 0) {

            int count = slideshow.clipList.size();
            // For example, 3 clips and a duration of 10 give repeatCount 3; the size grows 3, 6,
            // 9, 12, and the last pass adds nothing because 12 is not below 10.
            int repeatCount = totalDuration / slideshow.clipList.size();
            for (int i = 0; i <= repeatCount; i++) {

                if (slideshow.clipList.size() < totalDuration) {

                    for (int j = 0; j < count; j++) {
                        // j stays below the original count, so only the original clips are copied,
                        // even though appended entries sit at the end of the same list.
                        slideshow.clipList.add(slideshow.clipList.get(j));
                    }
                }
            }
            slideshow.clipList.size();
        }


        // *********** RENDER THEME ************** //
        Bitmap bm1 = null;

        // bm1 holds the current picture and bm2 the next one; each pass ends by moving bm2 into
        // bm1, so each picture after the first is decoded once, as the next picture.
        for (int i = 0; i < imageItems.size(); i++) {

            // Every image except the last gets a transition into the following image.
            if (i < imageItems.size() - 1) {

                // A cancel request between images stops before anything for this image is decoded.
                if (VideoMakerSlideshow0345.finishRequested) break;

                // ------------ EFFECT SHOULD BE APPLIED --------
                int theme_Duration = imageItems.get(i).duration;

                // *** Load current picture
                if (i == 0) {

                    // Decodes the file, scales it to the canvas size, and keeps the bitmap that
                    // fitBitmap returns from the raw and scaled versions.
                    Bitmap r1 = BitmapUtils.loadBitmap(imageItems.get(i).path);
                    bm1 = BitmapUtils.scaleBitmap(r1, VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight);

                    Bitmap resize = BitmapUtils.fitBitmap(r1, bm1, VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight);
                    bm1 = resize;
                    System.gc();

                } else {

                    // Later pictures normally come from the previous pass's bm2; they are decoded
                    // again only if that bitmap is missing or recycled.
                    if (bm1 == null || bm1.isRecycled()) {

                        Bitmap r1 = BitmapUtils.loadBitmap(imageItems.get(i).path);
                        bm1 = BitmapUtils.scaleBitmap(r1, VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight);

                        Bitmap resize = BitmapUtils.fitBitmap(r1, bm1, VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight);
                        bm1 = resize;
                    }
                }

                // *** Load next picture
                Bitmap r2 = BitmapUtils.loadBitmap(imageItems.get(i + 1).path);
                // The next picture goes through the same decode, scale and fit steps as the
                // current one.
                Bitmap bm2 = BitmapUtils.scaleBitmap(r2, VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight);

                // *** Fit source to destination canvas
                Bitmap resize = BitmapUtils.fitBitmap(r2, bm2, VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight);
                bm2 = resize;

                System.gc();

                Enum effect = effectList.get(i).themeType;
                effect.toString();
                // The theme's enum ordinal selects the effect: 0 is a 2D mask wipe, 1 a VideoTheme
                // effect and 2 an EffectTheme effect; no frames are written for this image under
                // any other ordinal.
                int ordinal = effect.ordinal();

                if (ordinal == 0) {

                    // Frames go into a folder per theme kind and image index, which
                    // AppStorage.getImageFrameDir returns.
                    File imageFolder = AppStorage.getImageFrameDir("THEME_2D", i);
                    // ImageTheme.imageholder is static and is replaced by a new 40 by 40 zeroed
                    // array before each 2D transition.
                    ImageTheme.imageholder = new int[40][40];
                    for (int rowCount = 0; rowCount < ImageTheme.imageholder.length; rowCount++) {
                        for (int Value = 0; Value < ImageTheme.imageholder[rowCount].length; Value++) {
                            ImageTheme.imageholder[rowCount][Value] = 0;
                        }
                    }

                    // Only the first entry of the theme's list is used, and it is cast to the
                    // effect type that matches the ordinal.
                    ImageTheme.EFFECT2D effect2D = (ImageTheme.EFFECT2D) effectList.get(i).imageTheme.getTheme().get(0);
                    // During the hold phase, mask stays the plain current picture.
                    Bitmap mask = bm1;

                    // Writes theme_Duration + 40 frames: with a duration of 30, m runs 0 to 69,
                    // frames 0 to 30 show bm1 unchanged, and frames 31 to 69 are transition steps
                    // 1 to 39.
                    for (int m = 0; m < theme_Duration + 40; m++) {

                        if (VideoMakerSlideshow0345.finishRequested) break;

                        // The second finishRequested check stops a transition frame from being
                        // built after a cancel.
                        if (m > theme_Duration) {

                            if (VideoMakerSlideshow0345.finishRequested) break;

                            Bitmap cutout = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);

                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            // DST_OUT erases the destination wherever the source mask is opaque,
                            // so the mask cuts holes in the copy of bm1.
                            paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT));

                            Canvas canvas = new Canvas(cutout);
                            canvas.drawBitmap(bm1, 0, 0, null);

                            // Steps start at 1 because this branch runs only when m exceeds
                            // theme_Duration.
                            Bitmap bitmap = effect2D.getMask(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, m - theme_Duration);
                            canvas.drawBitmap(bitmap, 0, 0, paint);

                            // bm2 is drawn first and the cut-out bm1 on top, so the next picture
                            // shows through the holes the mask cut.
                            mask = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                            Canvas maskCanvas = new Canvas(mask);
                            maskCanvas.drawBitmap(bm2, 0, 0, null);

                            Paint p = new Paint();
                            maskCanvas.drawBitmap(cutout, 0, 0, p);
                        }

                        // Overlays are drawn onto a copy, so bm1, bm2 and the effect output stay
                        // unchanged for later frames.
                        Bitmap capturedImage = applyOverlays(mask);

                        // %02d pads to at least two digits: frame 5 becomes img05.JPEG and frame
                        // 123 becomes img123.JPEG.
                        File frameFile = new File(imageFolder, String.format("img%02d.JPEG", frameIndex));

                        try {

                            // Delete any existing file
                            if (frameFile.exists())
                                frameFile.delete();

                            OutputStream stream = new FileOutputStream(frameFile);
                            // Quality 100 is the highest JPEG setting; compression is lossy all
                            // the same.
                            capturedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            stream.close();

                            String imagePath = frameFile.getAbsolutePath();
                            // themeName ends up holding the path of the last frame written, and
                            // frameWidth its index.
                            slideshow.themeName = frameFile.getAbsolutePath();
                            slideshow.frameWidth = frameIndex;

                            //**
                            // Update Progress Export
                            // **
                            updateProgress();

                        } catch (FileNotFoundException e) {

                            e.printStackTrace();
                        } catch (IOException e) {

                            e.printStackTrace();
                        }

                        // The frame path is recorded after updateProgress runs, so the reported
                        // percentage counts the frames before this one.
                        if (!VideoMakerSlideshow0345.finishRequested) {

                            if (customMode) {
                                slideshow.audioPaths.add(frameFile.getAbsolutePath());
                            } else {
                                slideshow.imagePaths.add(frameFile.getAbsolutePath());
                            }

                        } else {

                            // A cancel that arrives while a frame is being written empties both
                            // path lists, so the partial render leaves no frame list behind.
                            slideshow.audioPaths.clear();
                            slideshow.imagePaths.clear();
                        }

                        // frameIndex advances even when writing failed, so file numbers keep
                        // matching the frame positions.
                        frameIndex++;
                    }

                } else if (ordinal == 1) {

                    File imageFolder = AppStorage.getImageFrameDir("THEME_3D", i);

                    VideoTheme.EFFECT videoThemeEffect = (VideoTheme.EFFECT) effectList.get(i).videoTheme.getTheme().get(0);
                    // The effect receives both pictures before getMask is first called for this
                    // transition.
                    videoThemeEffect.initBitmaps(bm1, bm2);
                    Bitmap mask = bm1;

                    for (int m = 0; m < theme_Duration + 40; m++) {

                        if (VideoMakerSlideshow0345.finishRequested) break;

                        if (m > theme_Duration) {

                            if (VideoMakerSlideshow0345.finishRequested) break;

                            // The 3D effect's getMask returns the whole blended frame, so no
                            // separate DST_OUT step is done here.
                            mask = videoThemeEffect.getMask(bm1, bm2, m - theme_Duration);
                        }

                        Bitmap capturedImage = applyOverlays(mask);

                        File frameFile = new File(imageFolder, String.format("img%02d.JPEG", frameIndex));

                        try {

                            if (frameFile.exists())
                                frameFile.mkdirs();

                            OutputStream stream = new FileOutputStream(frameFile);
                            capturedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            stream.close();

                            String imagePath = frameFile.getAbsolutePath();
                            slideshow.themeName = frameFile.getAbsolutePath();
                            slideshow.frameWidth = frameIndex;

                            //**
                            // Update Progress Export
                            // **
                            updateProgress();

                        } catch (FileNotFoundException e) {

                            e.printStackTrace();
                        } catch (IOException e) {

                            e.printStackTrace();
                        }

                        if (!VideoMakerSlideshow0345.finishRequested) {

                            if (customMode) {
                                slideshow.audioPaths.add(frameFile.getAbsolutePath());
                            } else {
                                slideshow.imagePaths.add(frameFile.getAbsolutePath());
                            }

                        } else {

                            slideshow.audioPaths.clear();
                            slideshow.imagePaths.clear();
                        }

                        frameIndex++;
                    }

                } else if (ordinal == 2) {

                    // Mixed themes follow the same hold-then-transition timing, using EffectTheme.
                    File imageFolder = AppStorage.getImageFrameDir("THEME_MIX", i);

                    EffectTheme.EFFECT videoThemeEffect = (EffectTheme.EFFECT) effectList.get(i).effectTheme.getTheme().get(0);
                    videoThemeEffect.initBitmaps(bm1, bm2);
                    Bitmap mask = bm1;

                    for (int m = 0; m < theme_Duration + 40; m++) {

                        if (VideoMakerSlideshow0345.finishRequested) break;

                        if (m > theme_Duration) {

                            if (VideoMakerSlideshow0345.finishRequested) break;

                            // As with the 3D branch, the bitmap the effect returns is used
                            // directly as the frame.
                            mask = videoThemeEffect.getMask(bm1, bm2, m - theme_Duration);

                        }

                        Bitmap capturedImage = applyOverlays(mask);

                        File frameFile = new File(imageFolder, String.format("img%02d.JPEG", frameIndex));

                        try {

                            if (frameFile.exists())
                                frameFile.mkdirs();

                            OutputStream stream = new FileOutputStream(frameFile);
                            capturedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            stream.close();

                            String imagePath = frameFile.getAbsolutePath();
                            slideshow.themeName = frameFile.getAbsolutePath();
                            slideshow.frameWidth = frameIndex;

                            //**
                            // Update Progress Export
                            // **
                            updateProgress();

                        } catch (FileNotFoundException e) {

                            e.printStackTrace();
                        } catch (IOException e) {

                            e.printStackTrace();
                        }

                        if (!VideoMakerSlideshow0345.finishRequested) {

                            if (customMode) {
                                slideshow.audioPaths.add(frameFile.getAbsolutePath());
                            } else {
                                slideshow.imagePaths.add(frameFile.getAbsolutePath());
                            }

                        } else {

                            slideshow.audioPaths.clear();
                            slideshow.imagePaths.clear();
                        }

                        frameIndex++;
                    }
                }

                // The next picture becomes the current one for the following pass.
                bm1 = bm2;

            } else {
                // *** LAST PICTURE, NO TRANSITION
                int theme_Duration = imageItems.get(i).duration;

                // The last image writes only hold frames, but its theme type still chooses the
                // folder the frames go into.
                Enum effect = effectList.get(i).themeType;
                effect.toString();
                int ordinal = effect.ordinal();

                File imageFolder = null;

                // If the ordinal is none of 0, 1 or 2, imageFolder stays null and new File(null,
                // name) refers to the bare file name.
                if (ordinal == 0) {

                    imageFolder = AppStorage.getImageFrameDir("THEME_2D", i);
                } else if (ordinal == 1) {

                    imageFolder = AppStorage.getImageFrameDir("THEME_3D", i);

                } else if (ordinal == 2) {

                    imageFolder = AppStorage.getImageFrameDir("THEME_MIX", i);
                }

                // *** Load current picture
                if (bm1 == null || bm1.isRecycled()) {

                    Bitmap r1 = BitmapUtils.loadBitmap(imageItems.get(i).path);
                    bm1 = BitmapUtils.scaleBitmap(r1, VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight);

                    // *** Fit source to destination canvas
                    Bitmap resize = BitmapUtils.fitBitmap(r1, bm1, VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight);
                    bm1 = resize;
                }

                System.gc();

                // No transition follows, so exactly theme_Duration frames are written, without the
                // 40 extra frames of the other branches.
                for (int m = 0; m < theme_Duration; m++) {

                    if (VideoMakerSlideshow0345.finishRequested) break;

                    Bitmap capturedImage = applyOverlays(bm1);

                    File frameFile = new File(imageFolder, String.format("img%02d.JPEG", frameIndex));

                    try {

                        if (frameFile.exists())
                            frameFile.mkdirs();

                        OutputStream stream = new FileOutputStream(frameFile);
                        capturedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.close();

                        String imagePath = frameFile.getAbsolutePath();
                        slideshow.themeName = frameFile.getAbsolutePath();
                        slideshow.frameWidth = frameIndex;

                        //**
                        // Update Progress Export
                        // **
                        updateProgress();

                    } catch (FileNotFoundException e) {

                        e.printStackTrace();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }

                    if (!VideoMakerSlideshow0345.finishRequested) {

                        if (customMode) {
                            slideshow.audioPaths.add(frameFile.getAbsolutePath());
                        } else {
                            slideshow.imagePaths.add(frameFile.getAbsolutePath());
                        }

                    } else {

                        slideshow.audioPaths.clear();
                        slideshow.imagePaths.clear();
                    }

                    frameIndex++;
                }

            }
        }

        //**
        // Clear notification
        // **
        NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the progress notification (id 1201) once rendering has stopped, whether it
        // finished or was cancelled.
        notificationManager.cancel(1201);

        Glide.get(this).clearDiskCache();

        // End service
        finished = true;

        // The pending flag is cleared before AudioJoinService is queued, so a later render does
        // not queue the join again.
        if (VideoMakerSlideshow0345.pendingVideoCreation) {

            VideoMakerSlideshow0345.pendingVideoCreation = false;
            Intent intent1 = new Intent(this, AudioJoinService.class);
            enqueueWork(getApplication(), AudioJoinService.class, 2, intent1);
        }
        stopSelf();
        return;
    }

    /**
     * Builds one output frame from the input in this layer order: timed overlays, then the frame
     * overlay, then texts, then the clip for the current frame.
     */
    public final Bitmap applyOverlays(Bitmap bitmap) {

        // The copy is mutable, which Canvas needs, and it keeps the caller's bitmap untouched.
        Bitmap mutableBitmap = bitmap.copy(bitmap.getConfig(), true);
        Canvas canvas = new Canvas(mutableBitmap);

        Paint contentPaint = new Paint();
        contentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawBitmap(mutableBitmap, 0, 0, contentPaint);

        for (int pos = 0; pos < slideshow.overlayList.size(); pos++) {

            if (VideoMakerSlideshow0345.finishRequested) break;

            // An overlay is drawn when frameIndex lies between its index and totalWidth, inclusive
            // at both ends.
            if (slideshow.overlayList.get(pos).index <= frameIndex && frameIndex <= slideshow.overlayList.get(pos).totalWidth) {

                if (slideshow.overlayList.get(pos).thumbnail != null)
                    canvas.drawBitmap(slideshow.overlayList.get(pos).thumbnail, new Matrix(), null);
            }
        }

        // overlayBitmap is null when no frame was selected or decoding failed; the frame is then
        // skipped.
        if (overlayBitmap != null)
            canvas.drawBitmap(overlayBitmap, new Matrix(), null);

        // the slideshow's texts, each over its range of frames, drawn as the caption preview draws them
        if (!VideoMakerSlideshow0345.textItems.isEmpty()) {
            // A throwaway adapter carries the text list and the current frame number into the
            // static drawEffects call, which draws onto a new transparent bitmap of the output
            // size.
            ThemeSpinnerAdapter texts = new ThemeSpinnerAdapter(getApplicationContext(), 0, new ArrayList<>(), 0);
            texts.textEffects = VideoMakerSlideshow0345.textItems;
            texts.frame = frameIndex;
            canvas.drawBitmap(ThemeSpinnerAdapter.drawEffects(texts, Bitmap.createBitmap(mutableBitmap.getWidth(), mutableBitmap.getHeight(), Bitmap.Config.ARGB_8888)), 0, 0, null);
        }

        if (slideshow.clipList.size() > 0) {

            // The size check skips clip drawing for frames past the end of the extended clip list.
            if (slideshow.clipList.size() > frameIndex) {
                if (slideshow.clipList.get(frameIndex).thumbnail != null) {
                    canvas.drawBitmap(slideshow.clipList.get(frameIndex).thumbnail, new Matrix(), null);
                }
            }
        }

        return mutableBitmap;
    }

    /**
     * Canvas-sized frame overlay shared by every frame of the job; null when none applies.
     */
    public Bitmap overlayBitmap;
    /**
     * Theme range for each image, indexed in parallel with imageItems.
     */
    public ArrayList<ThemeItem> effectList = new ArrayList<>();
    /**
     * Global frame counter that names files and selects timed overlays, texts and clips.
     */
    public int frameIndex = 0;

    /**
     * Builds the notification without a channel id; on API 26 and later a notification without a
     * channel is not posted, so this method is only called below API 23.
     */
    public final void showNotification(String title, String message) {

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this, (String) null);

        notificationBuilder.setContentTitle(title);

        NotificationCompat.BigTextStyle notifyStyle = new NotificationCompat.BigTextStyle();
        notifyStyle.bigText(message);
        notificationBuilder.setStyle(notifyStyle);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(sound);

        notificationBuilder.setSmallIcon(R.drawable.resource_videophoto_180);
        // This later setSound(null) replaces the default notification sound set just before, so
        // the notification is silent.
        notificationBuilder.setSound(null);
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));

        notificationManager.notify(1201, notificationBuilder.build());
    }

    /**
     * Computes percent done as recorded frame paths times 100 over the total duration; for
     * example, 45 paths out of 180 give 25.0.
     */
    public final void updateProgress() {

        float progress;

        if (customMode) {
            progress = (slideshow.audioPaths.size() * 100.0F) / slideshow.calculateTotalDuration();
        } else {
            progress = (slideshow.imagePaths.size() * 100.0F) / slideshow.calculateTotalDuration();
        }

        // The notification takes a whole number, so 25.9 is shown as 25, while the activity
        // receives the unrounded float.
        int progressValue = (int) progress;
        notificationBuilder.setProgress(100, progressValue, false);
        notificationManager.notify(1201, notificationBuilder.build());

        // Update Progress
        if (VideoMakerSlideshow0345.progressActivity != null) {

            // The cast assumes progressActivity is a VideoMakerSlideshow0336; it is only reached
            // when progressActivity is not null.
            VideoMakerSlideshow0336 activity = (VideoMakerSlideshow0336) VideoMakerSlideshow0345.progressActivity;
            if (VideoMakerSlideshow0336.imageProgressView != null) {
                // Views must be updated on the UI thread, so ProgressUpdater is posted there from
                // this worker thread.
                activity.runOnUiThread(new ProgressUpdater(activity, progress));
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the editor see through a static flag that the service has been torn down.
        VideoMakerSlideshow0345.exportServiceDestroyed = true;
    }
}
