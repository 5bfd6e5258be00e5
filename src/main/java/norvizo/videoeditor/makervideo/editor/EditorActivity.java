/*
 * Runs the slideshow editor screen: it lays out the preview player and the tool panels, plays
 * frame images whose paths gather in project.imagePaths, and saves the finished project to a
 * SQLite database. A PlaybackController posted every 30 ms on the main looper shows one frame per
 * tick through Glide. The seek bar's secondary progress tracks how many frame paths exist so far.
 * Most edits (filter, frame overlay, video size, wallpapers, returning screens) funnel into
 * applyEffects, which rebuilds filtered image copies in the background, rewinds playback and
 * restarts FrameRenderService. State is shared through static fields of VideoMakerSlideshow0345
 * and its instance, held here as project, and onCreate must run initViews before initAds and
 * applyEffects because both rely on the views it finds.
 */
package norvizo.videoeditor.makervideo.editor;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import androidx.recyclerview.widget.DefaultItemAnimator;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.MediaStoreSignature;

import app.ads.AdsController;
import app.slideshow.core.ui.song.SongInfo;
import app.slideshow.ui.ScreenSize;
import h.a.a.download.DataDownloadDialog;
import app.slideshow.listeners.ClearAndExitListener;
import app.slideshow.listeners.DismissDialogListener;
import app.slideshow.listeners.DurationPickerClickListener;
import app.slideshow.listeners.EditorHolderWrapper;
import app.slideshow.listeners.EffectRadioListener;
import app.slideshow.listeners.FadeInToggleListener;
import app.slideshow.listeners.FadeOutToggleListener;
import app.slideshow.listeners.FrameTypeCheckListener;
import app.slideshow.listeners.HideOverlayClickListener;
import app.slideshow.listeners.HidePanelClickListener;
import app.slideshow.listeners.HideSingleThemePanelClickListener;
import app.slideshow.listeners.HideTimelineListener;
import app.slideshow.listeners.HideTimelinePanelListener;
import app.slideshow.listeners.ImageLoadTarget;
import app.slideshow.listeners.LandscapeHdRatioClickListener;
import app.slideshow.listeners.LandscapeRatioClickListener;
import app.slideshow.listeners.OpacitySeekListener;
import app.slideshow.listeners.PortraitRatioClickListener;
import app.slideshow.listeners.PreviewClickListener;
import app.slideshow.listeners.ResolutionListener;
import app.slideshow.listeners.ShowFadePanelListener;
import app.slideshow.listeners.ShowTimelineListener;
import app.slideshow.listeners.SingleThemeCheckListener;
import app.slideshow.listeners.SquareRatioClickListener;
import app.slideshow.listeners.StandardLandscapeRatioClickListener;
import app.slideshow.listeners.StandardPortraitRatioClickListener;
import app.slideshow.listeners.TallPortraitRatioClickListener;
import app.slideshow.listeners.ThemeCheckListener;
import app.slideshow.listeners.WideRatioClickListener;
import app.slideshow.editor.ui.EffectAdapter;
import app.slideshow.editor.ui.FilterAdapter;
import app.slideshow.editor.ui.FrameAdapter;
import app.slideshow.editor.ui.LabelAdapter;
import app.slideshow.editor.ui.MenuAdapter;
import app.slideshow.editor.ui.MixedItemAdapter;
import app.slideshow.editor.ui.ThemeAdapter;
import h.a.a.h0.database.ProjectDatabase;
import app.filter.ui.FilterEffects;
import h.a.a.h0.model.BitmapUtils;
import app.slideshow.maker.data.model.ImageItem;
import h.a.a.h0.model.KeyFrame;
import h.a.a.h0.model.TextEffect;
import app.ui.rating.AppStorage;

import org.wysaid.common.SharedContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.nativePort.CGENativeLibrary;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.editor.export.FrameRenderService;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0255;
import norvizo.videoeditor.makervideo.AllProjectsActivity;
import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0108;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0111;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0109;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

/**
 * The activity is its own click listener for the back, finish and video-tap views, and its own
 * listener for the play-time seek bar, so one instance receives taps through onClick and drags
 * through the three SeekBar callbacks further down.
 */
public class EditorActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int INITIAL_VALUE = 0;
    public RecyclerView filterPreviewList;
    public LinearLayout filterLoaderView;
    public CardView playerView;
    public CardView singleThemePlayerView;
    public AdsController adsController;
    public View effectLoaderView;
    public RecyclerView filterList;
    public View playPauseView;
    public MediaPlayer mediaPlayer;
    public RecyclerView menuList;
    public RecyclerView frameList;
    public RecyclerView labelList;
    public RecyclerView themeList;
    public RecyclerView effectList;
    public RecyclerView imageList;
    public RelativeLayout filterControlView;
    public RelativeLayout labelListView;
    public RelativeLayout singleThemeView;
    public RelativeLayout frameControlView;
    public RelativeLayout filterVideoView;
    public RelativeLayout musicView;
    public RelativeLayout volumeControlView;
    public RelativeLayout fadeControlView;
    public CardView applySingleThemeButton;
    public SeekBar playTimeBar;
    public ThemeAdapter themeAdapter;
    public MenuAdapter menuAdapter;
    public TextView endTimeText;
    public TextView timeText;
    public View loaderView;
    public FrameLayout border1;
    public FrameLayout border45;
    public TextView effectLoaderText;
    public FrameLayout border54;
    public FrameLayout border32;
    public FrameLayout border23;
    public FrameAdapter frameAdapter;
    public FrameLayout border2;
    public LabelAdapter labelAdapter;
    public FrameLayout border3;
    public EffectAdapter effectAdapter;
    public FrameLayout border4;
    public MixedItemAdapter mixedItemAdapter;
    public FrameLayout border5;
    public VideoMakerSlideshow0345 project;
    public RequestManager requestManager;
    public Switch fadeInSwitch;
    public Switch fadeOutSwitch;
    public RelativeLayout effectControlView;
    public RelativeLayout imageListView;
    public RelativeLayout themeView;
    public RelativeLayout durationView;
    public RelativeLayout videoSizeView;
    public int[] defaultIndexes = new int[]{Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5)};
    /**
     * Both handlers are bound to the main looper, so PlaybackController and ProgressTicker run on
     * the UI thread and can touch views directly without posting again.
     */
    public Handler playbackHandler = new Handler(Looper.getMainLooper());
    public ProgressTicker progressTicker = new ProgressTicker();
    public Handler tickerHandler = new Handler(Looper.getMainLooper());
    /**
     * Index of the next frame to show from project.imagePaths; showNextFrame advances it,
     * onProgressChanged overwrites it with the bar position on every progress change, and stop
     * resets it to 0.
     */
    public int currentFrame = 0;

    //for image loading
    public int loadedFrame = 0;

    //for seek bar
    public boolean isSeeking = false;

    //for player
    public PlaybackController playbackController = new PlaybackController();

    /**
     * Filled by PreviewFilterTask with one preview bitmap per FilterEffects.FILTERS entry, in the
     * same order, and then handed to the filter preview adapter.
     */
    public ArrayList filterBitmaps = new ArrayList<>();
    /**
     * The name "Empty" marks that no filter is chosen: applyEffects then skips making filtered
     * copies and sets defaultText to an empty string, and any other name is passed on as the
     * filter to apply.
     */
    public String selectedFilterName = "Empty";
    public AppCompatActivity activity = this;
    /**
     * The native filter library calls loadImage when a filter config names an image; the bitmap is
     * read from the app's assets under that name, and null is returned if the asset cannot be
     * opened.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {

            try {
                InputStream is = getAssets().open(name);
                Bitmap bmp = BitmapFactory.decodeStream(is);
                return bmp;
            } catch (IOException e) {
                return null;
            }
        }

        // Recycles the bitmap handed back by the library once it reports the load, so its pixel
        // memory is freed right away instead of waiting for collection.
        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            bmp.recycle();
        }
    };
    /**
     * Music volume in percent, 0 to 100, kept so the volume seek bar starts where the user left
     * it; setupMusicControls maps it to 0.0–1.0 for the player.
     */
    public int musicVolume = 100;
    public ImageView previewImage;
    public ImageView frameImage;
    public ImageView filterImage;
    public ImageView singleThemePreview;

    /**
     * Finds every view, wires listeners and adapters, then starts preview playback. It runs from
     * onCreate and again from onStart when the screen size was still unknown, so every step here
     * has to cope with being run twice; each run builds new adapters and listeners and assigns
     * them over the old ones.
     */
    public final void initViews() {
        this.loaderView = findViewById(R.id.flLoader);

        LayoutInflater.from(this);

        this.effectLoaderView = findViewById(R.id.flLoaderEffect);
        this.effectLoaderText = findViewById(R.id.tvflLoaderEffect);
        this.effectLoaderView.setVisibility(View.GONE);
        this.playerView = findViewById(R.id.rootPlayerView);
        this.singleThemePlayerView = findViewById(R.id.rootPlayerViewSingleSelectTheme);

        previewImage = findViewById(R.id.previewImageView1);

        frameImage = findViewById(R.id.ivFrame);
        frameImage.setVisibility(View.INVISIBLE);
        filterImage = findViewById(R.id.ivFilter);
        this.playTimeBar = findViewById(R.id.sbPlayTime);
        this.endTimeText = findViewById(R.id.tvEndTime);
        this.timeText = findViewById(R.id.tvTime);
        this.playPauseView = findViewById(R.id.ivPlayPause);
        RelativeLayout toolbar = findViewById(R.id.toolbar);
        // Toolbar height is a sixteenth of the usable screen height, e.g. 1920 px gives 120 px.
        // ScreenSize.height is only measured in onStart, which is why onStart calls initViews
        // again when it was still 0 during onCreate.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(-1, ScreenSize.height / 16);
        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        toolbar.setLayoutParams(rl);

        this.menuList = (RecyclerView) findViewById(R.id.rvButtonControl);
        this.themeList = findViewById(R.id.rvThemes2D);

        this.effectList = findViewById(R.id.rvEffects);
        this.imageList = findViewById(R.id.rvListImages);

        //filter
        this.filterList = findViewById(R.id.rvFilters);
        this.filterControlView = findViewById(R.id.rootViewFilterControl);

        this.labelListView = findViewById(R.id.viewListLabels);
        this.labelListView.setVisibility(View.GONE);
        this.singleThemeView = findViewById(R.id.viewSelectSingleTheme);
        this.singleThemeView.setVisibility(View.GONE);
        this.frameControlView = findViewById(R.id.rootViewFrameControl);
        this.filterVideoView = findViewById(R.id.filterVideoLayout);
        this.filterVideoView.setVisibility(View.GONE);
        this.musicView = findViewById(R.id.rootViewMusic);
        this.volumeControlView = findViewById(R.id.viewVolumeSoundControl);
        this.volumeControlView.setVisibility(View.GONE);
        this.fadeControlView = findViewById(R.id.viewFadeSoundControl);
        this.fadeControlView.setVisibility(View.GONE);
        this.effectControlView = findViewById(R.id.rootViewEffectControl);

        this.imageListView = findViewById(R.id.rlRootViewListImage);

        this.themeView = findViewById(R.id.rootViewTheme);
        this.themeView.setVisibility(View.GONE);
        this.durationView = findViewById(R.id.rvDuration);
        this.videoSizeView = findViewById(R.id.rvVideoSize);
        this.frameList = findViewById(R.id.rvFrame);
        this.labelList = findViewById(R.id.rv_list_labels);
        this.applySingleThemeButton = findViewById(R.id.btnApplySingleThemeSelected);
        this.singleThemePreview = findViewById(R.id.previewImageForSingleTheme);

        // Taps on the video area toggle play and pause in onClick, while drags on the play-time
        // bar reach this activity's onStartTrackingTouch, onProgressChanged and
        // onStopTrackingTouch.
        findViewById(R.id.video_clicker).setOnClickListener(this);
        this.playTimeBar.setOnSeekBarChangeListener(this);

        // The asset loader is registered before PreviewFilterTask is started below, so filter
        // configs that name images can be resolved while the thumbnails are made.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);


        this.filterLoaderView = (LinearLayout) findViewById(R.id.flLoaderFilterVideo);
        // The filter loader stays visible until PreviewFilterTask reaches onPostExecute and hides
        // it.
        this.filterLoaderView.setVisibility(View.VISIBLE);

        // Reads images.get(0), so an empty image list finishes the activity here.
        if (VideoMakerSlideshow0345.imageItems.isEmpty()) {
            finish();
            return;
        }
        // Only the first image is decoded here; it is the single source for every filter preview
        // thumbnail.
        Bitmap bp = BitmapUtils.loadBitmap(VideoMakerSlideshow0345.imageItems.get(0).path);

        filterPreviewList = (RecyclerView) findViewById(R.id.rvFilterView);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        filterPreviewList.setLayoutManager(horizontalLayoutManagaer);
        filterPreviewList.setHasFixedSize(true);
        // Runs its work on a background thread; the filter preview list gets its adapter only in
        // onPostExecute, after all thumbnails exist.
        new PreviewFilterTask().execute(bp);

        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnFinish).setOnClickListener(this);
        // Sizes the player to the canvas aspect and updates VideoMakerSlideshow0345.scale before
        // any frame is shown.
        resizePlayerView();


        requestManager = Glide.with(this);
        // The seek bar counts frames: its maximum is the value of calculateTotalDuration, which
        // the next lines divide by 40 to get seconds.
        this.playTimeBar.setMax((int) (project.calculateTotalDuration()));

        int totalTime = (int) (project.calculateTotalDuration() / 40); // story duration in seconds

        // With 4000 frames, totalTime is 100, so min is 1 and second is 40 and the end label reads
        // 01:40.
        int min = Integer.valueOf(totalTime / 60);
        int second = Integer.valueOf(totalTime % 60);
        this.endTimeText.setText(String.format("%02d:%02d", min, second));


        if (VideoMakerSlideshow0345.imageItems.size() > 0) {
            // Both the main preview and the single-theme preview show the first image until
            // rendered frames arrive.
            this.requestManager.load(VideoMakerSlideshow0345.imageItems.get(0).path).into(this.previewImage);
            this.requestManager.load(VideoMakerSlideshow0345.imageItems.get(0).path).into(singleThemePreview);

            try {

                // The frame and effect lists start on the landscape type and the first effect
                // type; the radio groups wired further down hold the listeners for switching them.
                setupFrames(VideoMakerSlideshow0111.TypeFrame.LANDSCAPE);
                setupEffects(VideoMakerSlideshow0108.TypeEffect.EFFECT1);


                // for FILTER
                this.filterAdapter = new FilterAdapter(this);
                RecyclerView.LayoutManager mLayoutFilterListManager = new GridLayoutManager(this, 1, 0, false);
                this.filterList.setLayoutManager(mLayoutFilterListManager);
                this.filterList.setItemAnimator(new DefaultItemAnimator());
                this.filterList.setAdapter(this.filterAdapter);


                SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar_filter);
                // The filter seek bar runs from 0 to 255 and starts at the top;
                // OpacitySeekListener receives every change.
                seekBar.setMax(255);
                seekBar.setProgress(255);

                seekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));

                this.menuAdapter = new MenuAdapter(this);
                RecyclerView.LayoutManager mLayoutByoControllerManager = new GridLayoutManager(this, 1, 0, false);
                this.menuList.setLayoutManager(mLayoutByoControllerManager);
                this.menuList.setItemAnimator(new DefaultItemAnimator());
                this.menuList.setAdapter(this.menuAdapter);
                this.singleThemeView.setVisibility(View.GONE);
                this.singleThemeView.setOnClickListener(new HideSingleThemePanelClickListener(this));
                //select theme
                ThemeItem.TypeTheme theme = ThemeItem.TypeTheme.THEME_2D;
                // setupSingleThemes and setupThemes both assign themeAdapter, so after these two
                // calls the field holds the main theme list's adapter, and showPanel(1) below
                // builds that adapter once more.
                setupSingleThemes(theme);
                RadioGroup radioGroup1 =  findViewById(R.id.rdgSelsectSingleTheme);
                radioGroup1.setOnCheckedChangeListener(new SingleThemeCheckListener(this));

                setupThemes(theme, true);
                ((RadioGroup) findViewById(R.id.rdgTheme)).setOnCheckedChangeListener(new ThemeCheckListener(this));
                setupMusicControls();
                setupDuration();
                ((RadioGroup) findViewById(R.id.rdgFrame)).setOnCheckedChangeListener(new FrameTypeCheckListener(this));
                ((RadioGroup) findViewById(R.id.rdgEffect)).setOnCheckedChangeListener(new EffectRadioListener(this));
                setupRatioButtons();
                // Panel 1 opens the theme panel as the starting tool.
                showPanel(1);
            } catch (Exception e) {
                Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            startPlayback();
        }else{
            finish();
        }
    }

    /** The label list opens the label designer for label i (-1 = a new label). */
    public void launchEditor(int labelIndex) {
        showLabelDownload(labelIndex);
    }

    /**
     * Records the chosen label index in the shared static field, hides the loader, halts rendering
     * and playback, then opens the download dialog with code 104; onActivityResult answers 104 by
     * opening the label panel and applying effects again.
     */
    public void showLabelDownload(int labelIndex) {
        VideoMakerSlideshow0345.selectedLabel = labelIndex;
        this.loaderView.setVisibility(View.GONE);
        VideoMakerSlideshow0345.renderStopped = true;
        playbackController.pause();
        pauseMusic();
        new DataDownloadDialog(this.activity).showDownloadDialog(104, "label");
    }

    /**
     * Entry point for other classes to re-render with the current settings; it simply runs
     * applyEffects.
     */
    public void refreshProject() {
        applyEffects();
    }

    /**
     * Shows the project's zoomFactor followed by "s", e.g. 3 becomes "3s", and passes that same
     * label to DurationPickerClickListener together with this activity.
     */
    public final void setupDuration() {
        TextView tvChangeDuration = (TextView) findViewById(R.id.tvDurationShow);
        tvChangeDuration.setText(project.zoomFactor + "s");
        findViewById(R.id.btnChangeDuration).setOnClickListener(new DurationPickerClickListener(this,tvChangeDuration));
    }

    /**
     * Shows one frame per call and advances currentFrame. It is synchronized on the activity, the
     * same monitor ProgressTicker takes, so their bodies never interleave. Once the frame reaches
     * the bar's maximum it clamps there and calls stop, which pauses, rewinds to frame 0 and
     * rebuilds the music player.
     */
    public final synchronized void showNextFrame() {
        try {
            int progress = this.currentFrame;
            if (progress >= this.playTimeBar.getMax()) {
                this.currentFrame = this.playTimeBar.getMax();
                this.playbackController.stop();
            } else {
                // Hiding the loader on the first frame shown after a reset is also where the music
                // starts, provided the player exists and is not already playing.
                if (this.loaderView.getVisibility() == View.VISIBLE) {
                    this.loaderView.setVisibility(View.GONE);
                    if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.start();
                    }
                }

                this.playTimeBar.getMax();
                // Secondary progress is set to the number of frame paths gathered so far; a frame
                // is shown only while the bar has not passed that count.
                this.playTimeBar.setSecondaryProgress((int)this.project.imagePaths.size());

                // When currentFrame equals that count, the get below throws and the catch only
                // rebuilds requestManager, so currentFrame does not move and the same frame is
                // tried again on the next tick.
                if (this.playTimeBar.getProgress() <= this.playTimeBar.getSecondaryProgress()) {

                    // The signature uses the current time, so each request gets its own cache key
                    // and Glide reads the file again instead of returning an image it stored
                    // earlier under the same path.
                    RequestBuilder<Drawable> request = this.requestManager
                            .load(project.imagePaths.get(currentFrame))
                            .signature(new MediaStoreSignature("image/*", System.currentTimeMillis(), 0))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
                    request.into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(Drawable drawable) {
                        }

                        @Override
                        public void onResourceReady(Drawable obj, Transition<? super Drawable> transition) {
                            Drawable drawable = (Drawable) obj;
                            previewImage.setImageDrawable(drawable);
                        }
                    });


                    // The frame counts as shown as soon as the request is queued, not when the
                    // image arrives, because Glide delivers it later to onResourceReady.
                    this.currentFrame++;

                    // While the user drags, the bar follows the finger, and onProgressChanged sets
                    // currentFrame from the drag position instead.
                    if (!this.isSeeking) {
                        this.playTimeBar.setProgress(this.currentFrame);
                    }
                    float intVideoLength = this.currentFrame;
                    // At 40 frames per second, frame 130 gives 3.25 s, truncated to 3, shown as
                    // 00:03.
                    int videoLength = (int) (intVideoLength / 40.0f);

                    int min = videoLength / 60;
                    int second = videoLength % 60;

                    int progressSecond = (int) (long) (videoLength % 3600 / 60);
                    this.timeText.setText(String.format("%02d:%02d", min, second));
                    // The end label is worked out again on every frame, so a change in total
                    // duration shows without restarting playback.
                    int totalTime = (int) (project.calculateTotalDuration() / 40);
                    this.endTimeText.setText(String.format("%02d:%02d", totalTime / 60, totalTime % 60));
                }
            }
        } catch (Exception e) {
            // Any failure, such as a path not yet present, only replaces the request manager;
            // currentFrame is left as it was.
            requestManager = Glide.with(this);
        }
    }

    /**
     * Creates the ad controller and shows a banner in rootAdsView; onPause, onResume and onDestroy
     * forward to the controller whenever it exists.
     */
    public final void initAds() {
        this.adsController = new AdsController(this.activity);
        LinearLayout layout = (LinearLayout) findViewById(R.id.rootAdsView);
        this.adsController.showBanner(layout);
    }

    /**
     * Builds a new effect adapter for the given type in a one-span grid with orientation 0,
     * replacing whatever adapter the list had.
     */
    public final void setupEffects(VideoMakerSlideshow0108.TypeEffect typeEffect) {
        String str = VideoMakerSlideshow0345.filterName;
        this.effectAdapter = new EffectAdapter(this, typeEffect);
        RecyclerView.LayoutManager mLayoutEffectLayoutManager = new GridLayoutManager(this, 1, 0, false);
        this.effectList.setLayoutManager(mLayoutEffectLayoutManager);
        this.effectList.setItemAnimator(new DefaultItemAnimator());
        this.effectList.setAdapter(this.effectAdapter);
    }

    /**
     * Builds a new frame adapter for the given frame type and puts it in the frame list, replacing
     * the previous one.
     */
    public final void setupFrames(VideoMakerSlideshow0111.TypeFrame typeFrame) {

        //set callback for frame
        this.frameAdapter = new FrameAdapter(this, typeFrame);
        RecyclerView.LayoutManager mLayoutFrameListManager = new GridLayoutManager(this, 1, 0, false);
        this.frameList.setLayoutManager(mLayoutFrameListManager);
        this.frameList.setItemAnimator(new DefaultItemAnimator());
        this.frameList.setAdapter(this.frameAdapter);
    }

    /**
     * The keep button only dismisses the dialog; the discard button hands the dialog and this
     * activity to ClearAndExitListener. The window background is color 0, fully transparent, so
     * only the layout's own shapes show. A failure while building the dialog is shown as a toast.
     */
    public final void showExitDialog() {

        Dialog diaBack = null;
        try {
            diaBack = new Dialog(this);
            diaBack.setContentView(R.layout.view_videophoto_0023);
            diaBack.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            diaBack.setCancelable(true);
            diaBack.findViewById(R.id.tv_keep).setOnClickListener(new DismissDialogListener(diaBack));
            diaBack.findViewById(R.id.tv_discard).setOnClickListener(new ClearAndExitListener(this, diaBack));
            diaBack.show();

        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Pauses only a player that exists and is playing, so it can be called from onPause, label
     * download and playback pause alike without checking first.
     */
    public void pauseMusic() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    /**
     * Fits the canvas aspect into the screen width rounded down to a multiple of ten and stores
     * the canvas-to-view ratio in VideoMakerSlideshow0345.scale. Example: width 1085 gives base
     * 1080; a 1920×1080 canvas gives a 1080×607 view and scale 1.78; a 1080×1920 canvas gives
     * 607×1080 with the same scale; a square canvas takes the else branch and becomes base by
     * base.
     */
    @SuppressLint("WrongConstant")
    public final void resizePlayerView() {
        int newHeight, newWidth;
        int base = ScreenSize.width / 10 * 10;

        if (VideoMakerSlideshow0345.canvasWidth > VideoMakerSlideshow0345.canvasHeight) {
            newWidth = base;
            newHeight = (int) (1.0f * VideoMakerSlideshow0345.canvasHeight / VideoMakerSlideshow0345.canvasWidth * newWidth);
            VideoMakerSlideshow0345.scale = 1.0f * VideoMakerSlideshow0345.canvasWidth / newWidth;
        } else {
            newHeight = base;
            newWidth = (int) (1.0f * VideoMakerSlideshow0345.canvasWidth / VideoMakerSlideshow0345.canvasHeight * newHeight);
            VideoMakerSlideshow0345.scale = 1.0f * VideoMakerSlideshow0345.canvasHeight / newHeight;
        }

        // The main player gets LinearLayout parameters centered by gravity, while the single-theme
        // player gets RelativeLayout parameters centered in its parent; both take the same size.
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(newWidth,newHeight);
        linearLayout.gravity = Gravity.CENTER;
        this.playerView.setLayoutParams(linearLayout);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(newWidth,newHeight);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        this.singleThemePlayerView.setLayoutParams(rl);
    }

    /**
     * Rebuilds the MediaPlayer from the selected song on every call, releasing the old one first
     * so only one player holds the file. It runs from startPlayback and from stop, because a
     * stopped MediaPlayer has to be prepared again before it can play. With no song selected
     * nothing changes; any other failure is printed and swallowed, and the other methods here
     * check mediaPlayer for null.
     */
    public final void reinitMusic() {
        SongInfo music = VideoMakerSlideshow0345.selectedMusic;
        if (music != null) {
            try {

                String pathMusic = music.path;
                Uri uri = Uri.parse(pathMusic);
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                }
                this.mediaPlayer = MediaPlayer.create(this, uri);
                // Looping lets a short song cover the whole slideshow; the modulo on the song
                // length in onProgressChanged keeps seeks inside one loop.
                this.mediaPlayer.setLooping(true);

                if (this.mediaPlayer != null) {
                    this.mediaPlayer.prepare();
                }

            } catch (Exception e) {
                String message = "reinitMusic - BUG1: " + e;
                e.printStackTrace();
            }
        }
    }

    /** Each filtered copy stands in its image's place, made from that file, with its duration. */
    static boolean filteredCopiesFollowImages() {
        // Different counts fail at once; two empty lists pass, so with no images nothing is
        // redone.
        if (VideoMakerSlideshow0345.imageList.size() != VideoMakerSlideshow0345.imageItems.size()) return false;
        for (int i = 0; i < VideoMakerSlideshow0345.imageItems.size(); i++) {
            ImageItem copy = VideoMakerSlideshow0345.imageList.get(i), image = VideoMakerSlideshow0345.imageItems.get(i);
            // TextUtils.equals treats two nulls as equal. Example: if the second image was
            // replaced, its copy's sourcePath still names the old file and the check fails at i =
            // 1; a changed duration fails the same way.
            if (!TextUtils.equals(copy.sourcePath, image.path) || copy.duration != image.duration) return false;
        }
        return true;
    }

    // apply all effect setting for each image
    @SuppressLint("StaticFieldLeak")
    public void applyEffects() {

        // Shows the blocking loader while filtering runs; onPostExecute hides it again and then
        // shows loaderView, which showNextFrame hides when the first new frame plays.
        effectLoaderView.setVisibility(View.VISIBLE);
        effectLoaderText.setText("");
        // The whole slideshow is rendered again: the two-photo preview mode ends here.
        VideoMakerSlideshow0345.customMode = false;
        // The renderer takes the filtered copies (imageList) while a LUT filter is chosen.
        VideoMakerSlideshow0345.defaultText = selectedFilterName.equalsIgnoreCase("Empty") ? "" : selectedFilterName;

        // The background step only writes filtered copies; every view change and playback reset
        // happens in onPostExecute on the main thread, after the copies exist.
        new AsyncTask<Void, Integer, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public Void doInBackground(Void... voids) {

                if (!selectedFilterName.equalsIgnoreCase("Empty")) {
                    // A new filter name redoes every image; the same name redoes them only if the
                    // filtered copies no longer follow the images (count, order or durations).
                    if (!VideoMakerSlideshow0345.filterName.equalsIgnoreCase(selectedFilterName)) {
                        // The new name is stored before the loop, so a later call with the same
                        // name takes the else branch and checks the copies instead of redoing
                        // them.
                        VideoMakerSlideshow0345.filterName = selectedFilterName;

                        // The copy list is emptied first, then saveFilteredImage is called once
                        // per image in list order.
                        VideoMakerSlideshow0345.imageList.clear();
                        for (int indexImage = 0; indexImage < VideoMakerSlideshow0345.imageItems.size(); indexImage++) {
                            // Progress is the zero-based index published before that image is
                            // done, so five images show 0/5 up to 4/5.
                            publishProgress(indexImage);
                            ImageItem projectItem = VideoMakerSlideshow0345.imageItems.get(indexImage);
                            FilterEffects.saveFilteredImage(projectItem, VideoMakerSlideshow0345.filterName);
                        }
                    } else {
                        if (!filteredCopiesFollowImages()) {
                            VideoMakerSlideshow0345.imageList.clear();
                            for (int indexImage = 0; indexImage < VideoMakerSlideshow0345.imageItems.size(); indexImage++) {
                                publishProgress(indexImage);
                                ImageItem projectItem = VideoMakerSlideshow0345.imageItems.get(indexImage);
                                FilterEffects.saveFilteredImage(projectItem, VideoMakerSlideshow0345.filterName);
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            public void onProgressUpdate(Integer... values) {
                effectLoaderText.setText(getString(R.string.apply_effect) + String.valueOf(values[0]) + "/" + VideoMakerSlideshow0345.imageItems.size());
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                effectLoaderView.setVisibility(View.GONE);
                resizePlayerView();

                // Playback is rewound and every gathered frame path dropped, so frames made with
                // the old settings are gone before rendering starts again.
                currentFrame = 0;
                project.imagePaths.clear();
                try {
                    // The bar's maximum is read again, since the new settings can change the total
                    // duration.
                    playTimeBar.setMax((int) (project.calculateTotalDuration()));
                    // renderStopped is set before the playback loop is cut, and set once more
                    // after the try block so it holds even if a step below throws.
                    VideoMakerSlideshow0345.renderStopped = true;
                    project.imagePaths.clear();
                    // Removing the queued callback before stop keeps a pending tick from showing
                    // an old frame after the reset.
                    playbackHandler.removeCallbacks(playbackController);
                    playbackController.stop();

                    // Clears Glide's in-memory images, which still hold frames from the old
                    // settings.
                    Glide.get(EditorActivity.this).clearMemory();

                    new PreloadThread();
                    new AppStorage();
                    // Temp files are deleted asynchronously; the song copy written by onClick
                    // lives in tempAudioDir, which this clean-up does not reach.
                    AppStorage.deleteTempFilesAsync();
                    requestManager = Glide.with(EditorActivity.this);
                    // loaderView stays up until showNextFrame shows its first frame and hides it.
                    loaderView.setVisibility(View.VISIBLE);
                    startPlayback();
                } catch (Exception e) {
                    Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();

                }
                VideoMakerSlideshow0345.renderStopped = true;
                // Export flags are cleared before FrameRenderService.start, so the service starts
                // from a state that is neither exporting nor done.
                VideoMakerSlideshow0345.exportStarted = false;
                VideoMakerSlideshow0345.exportDone = false;
                FrameRenderService.isExporting = false;
                Intent exportActivity = new Intent(activity, FrameRenderService.class);
                FrameRenderService.start(activity, exportActivity);
            }
        }.execute();
    }

    /**
     * Shows the border at index and hides the other eight; the order is border1 to border5, then
     * border45, border23, border32, border54. An index outside 0–8 hides all of them. The fields
     * are found in setupRatioButtons, which must run first.
     */
    public final void showBorder(int index) {

        FrameLayout[] arr = new FrameLayout[]{border1, border2, border3, border4, border5, border45, border23, border32, border54};
        for (int i = 0; i < arr.length; i++) {
            if (i == index) {
                arr[i].setVisibility(View.VISIBLE);
            } else {
                arr[i].setVisibility(View.GONE);
            }
        }

    }




    /**
     * Rescales every wallpaper clip whose label is a file path to the current canvas size in the
     * background, stores the result as its thumbnail, then runs applyEffects. Work happens only
     * while wallpaperChanged is set; otherwise the loader is just hidden and effects are not
     * applied.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadWallpapers(ArrayList<VideoMakerSlideshow0109> arrWallpaper) {

        try {

            effectLoaderView.setVisibility(View.VISIBLE);


            arrWallpaper.size();
            // setVideoSize sets wallpaperChanged before calling here, so a size change always goes
            // through the rescaling.
            if (VideoMakerSlideshow0345.wallpaperChanged) {
                if (arrWallpaper.size() > 0) {
                    new AsyncTask<Void, Integer, Void>() {
                        @Override
                        public void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        public Void doInBackground(Void... voids) {

                            // Clips with an empty label are skipped; a label naming a missing file
                            // leaves that clip's old thumbnail in place.
                            for (int i = 0; i < arrWallpaper.size(); i++) {
                                if (arrWallpaper.get(i).label.equalsIgnoreCase("")) {
                                } else {
                                    publishProgress(i);
                                    File file = new File(arrWallpaper.get(i).label);
                                    Bitmap bp = null;
                                    if (file.exists()) {
                                        bp = BitmapUtils.loadBitmap(file.getAbsolutePath());
                                        // Thumbnails are scaled to canvasWidth by canvasHeight, so
                                        // a later canvas change needs this pass again, which is
                                        // what wallpaperChanged asks for.
                                        Bitmap bpWallpaperThumb = BitmapUtils.scaleBitmap(bp, VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight);

                                        arrWallpaper.get(i).thumbnail = bpWallpaperThumb;
                                    }
                                }
                            }
                            return null;
                        }

                        @Override
                        public void onProgressUpdate(Integer... values) {
                            effectLoaderText.setText(getString(R.string.apply_effect) + values[0] + "/" + arrWallpaper.size());
                        }

                        @Override
                        public void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // The flag is cleared only after every thumbnail is done, and then
                            // effects are applied with the new thumbnails.
                            VideoMakerSlideshow0345.wallpaperChanged = false;
                            effectLoaderView.setVisibility(View.GONE);
                            applyEffects();
                        }
                    }.execute();
                } else {
                    // An empty clip list needs no scaling, but the flag is still cleared and
                    // effects are still applied.
                    VideoMakerSlideshow0345.wallpaperChanged = false;
                    effectLoaderView.setVisibility(View.GONE);
                    applyEffects();
                }
            } else {
                effectLoaderView.setVisibility(View.GONE);
                boolean changed = VideoMakerSlideshow0345.wallpaperChanged;
            }

        } catch (Exception e) {
            // A failure before the task starts hides the loader and shows the exception text in a
            // toast.
            effectLoaderView.setVisibility(View.GONE);
            Toast.makeText(getApplication(), "Error:" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty string clears the filter overlay; any other string is a path Glide loads into
     * filterImage. The path is stored on the project as filterPath and applyEffects re-renders, so
     * the overlay shown and the setting kept change together.
     */
    public void setFilter(String str) {

        try {
            if ("".equals(str)) {

                filterImage.setImageDrawable(null);
            } else {
                Glide.with(activity).asBitmap().load(str).into(filterImage);

            }

            this.project.filterPath = str;


            applyEffects();
        } catch (Exception e) {
            Toast.makeText(getApplication(), "Error:" + e, Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Works like setFilter for the frame overlay: an empty string clears it, otherwise Glide loads
     * the path into frameImage; framePath is stored and applyEffects runs.
     */
    public void setFrame(String str) {

        try {
            if ("".equals(str)) {
                frameImage.setImageDrawable(null);
            } else {
                Glide.with(activity).asBitmap().load(str).into(frameImage);

            }

            this.project.framePath = str;


            applyEffects();
        } catch (Exception e) {
            Toast.makeText(getApplication(), "Error:" + e, Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Stores the new canvas size in the static fields and re-renders. With wallpaper clips the
     * path goes through loadWallpapers, so thumbnails are scaled to the new size first; without
     * clips applyEffects runs at once. Either way applyEffects calls resizePlayerView, so the
     * player takes the new aspect.
     */
    public final void setVideoSize(int newWidth, int newHeight) {
        VideoMakerSlideshow0345.canvasHeight = (int) newHeight;
        VideoMakerSlideshow0345.canvasWidth = (int) newWidth;

        if (project.clipList.size() > 0) {
            VideoMakerSlideshow0345.wallpaperChanged = true;
            loadWallpapers(project.clipList);
        } else {
            applyEffects();
        }

    }


    /**
     * The order matters: reinitMusic builds a fresh player before resume tries to start it.
     */
    public void startPlayback() {
        try {

            reinitMusic();
            this.playbackController.resume();
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Wires the music panel: song change, volume and fade panels with their close buttons, the two
     * fade toggles, and taps on the panels' backgrounds; each listener gets this activity, and
     * fadeInSwitch and fadeOutSwitch are assigned here.
     */
    public final void setupMusicControls() {
        findViewById(R.id.btn_changeMusic).setOnClickListener(new PreviewClickListener(this));
        findViewById(R.id.btn_Volume_music).setOnClickListener(new ShowTimelineListener(this));
        findViewById(R.id.btnCloseVolumeSoundControl).setOnClickListener(new HideTimelineListener(this));
        findViewById(R.id.btnCloseFadeSoundControl).setOnClickListener(new HideOverlayClickListener(this));
        this.fadeInSwitch = findViewById(R.id.switchFadeIn);
        this.fadeInSwitch.setOnClickListener(new FadeInToggleListener(this));
        this.fadeOutSwitch = findViewById(R.id.switchFadeOut);
        this.fadeOutSwitch.setOnClickListener(new FadeOutToggleListener(this));
        this.fadeControlView.setOnClickListener(new HidePanelClickListener(this));
        this.volumeControlView.setOnClickListener(new HideTimelinePanelListener(this));
        findViewById(R.id.btn_fade_music).setOnClickListener(new ShowFadePanelListener(this));
        TextView tvSeekbarVolume = (TextView) findViewById(R.id.tvSeekbarVolume);
        TextView tvValueShow = (TextView) findViewById(R.id.tvValueShow);
        SeekBar sb = (SeekBar) findViewById(R.id.seekbarValue);
        // The volume bar runs from 0 to 100 and starts at musicVolume.
        sb.setMax(100);
        sb.setProgress(this.musicVolume);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 75 becomes 0.75, stored in the shared static field and set on both
                // channels of the player when one exists; both labels show the percent.
                VideoMakerSlideshow0370.volumeMusicBackground = ((float) progress) / 100.0f;
                EditorActivity.this.musicVolume = progress;
                tvValueShow.setText(EditorActivity.this.musicVolume + "");
                tvSeekbarVolume.setText(EditorActivity.this.musicVolume + "");
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(VideoMakerSlideshow0370.volumeMusicBackground, VideoMakerSlideshow0370.volumeMusicBackground);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Finds the nine ratio borders, highlights the first, and gives each ratio card its own
     * listener; it has to run before any other call to showBorder.
     */
    public final void setupRatioButtons() {

        border1 = findViewById(R.id.border_1);
        border45 = findViewById(R.id.border_45);
        border54 = findViewById(R.id.border_54);
        border23 = findViewById(R.id.border_23);
        border32 = findViewById(R.id.border_32);
        border2 = findViewById(R.id.border_2);
        border3 = findViewById(R.id.border_3);
        border4 = findViewById(R.id.border_4);
        border5 = findViewById(R.id.border_5);
        showBorder(0);


        ((CardView) findViewById(R.id.btn_square)).setOnClickListener(new SquareRatioClickListener(this));
        ((CardView) findViewById(R.id.btn_45)).setOnClickListener(new StandardLandscapeRatioClickListener(this));
        ((CardView) findViewById(R.id.btn23)).setOnClickListener(new PortraitRatioClickListener(this));
        ((CardView) findViewById(R.id.btn32)).setOnClickListener(new WideRatioClickListener(this));
        ((CardView) findViewById(R.id.btn54)).setOnClickListener(new LandscapeHdRatioClickListener(this));
        ((CardView) findViewById(R.id.btn34)).setOnClickListener(new StandardPortraitRatioClickListener(this));
        ((CardView) findViewById(R.id.btn43)).setOnClickListener(new ResolutionListener(this));
        ((CardView) findViewById(R.id.btn169)).setOnClickListener(new LandscapeRatioClickListener(this));
        ((CardView) findViewById(R.id.btn916)).setOnClickListener(new TallPortraitRatioClickListener(this));
    }

    /**
     * Builds a new theme adapter for the main theme list with the given theme type; showToast is
     * passed on to the adapter.
     */
    public final void setupThemes(ThemeItem.TypeTheme themeFilter, boolean showToast) {
        this.themeAdapter = new ThemeAdapter(this, themeFilter, showToast);
        RecyclerView.LayoutManager mLayoutThemeListManager = new GridLayoutManager(this, 1, 0, false);
        this.themeList.setLayoutManager(mLayoutThemeListManager);
        this.themeList.setItemAnimator(new DefaultItemAnimator());
        this.themeList.setAdapter(this.themeAdapter);
    }


    /**
     * Fills the single-theme list but stores its adapter in the same themeAdapter field, so the
     * field points at this list until setupThemes runs again.
     */
    public void setupSingleThemes(ThemeItem.TypeTheme themeFilter) {

        RecyclerView listTheme = (RecyclerView) findViewById(R.id.rvSelectSingleThemes);
        this.themeAdapter = new ThemeAdapter(this, themeFilter,false);
        RecyclerView.LayoutManager mLayoutThemeListManager = new GridLayoutManager(this, 1, 0, false);
        listTheme.setLayoutManager(mLayoutThemeListManager);
        listTheme.setItemAnimator(new DefaultItemAnimator());
        listTheme.setAdapter(this.themeAdapter);

    }

    /**
     * Shows one tool panel and hides the rest: 1 themes, 3 duration, 4 frames, 5 video size, 6
     * filter controls, 7 effects, 8 music, 9 image list, 10 labels, 11 filter video; 2 hides them
     * all, and any other value shows themes without rebuilding. Panels 1, 3, 9 and 10 refresh
     * their contents before showing. The volume, fade and single-theme overlays are not touched
     * here.
     */
    public final void showPanel(int panel) {

        switch (panel) {
            case 1:
                setupThemes(ThemeItem.TypeTheme.THEME_2D, true);
                this.themeView.setVisibility(View.VISIBLE);
                this.filterVideoView.setVisibility(View.GONE);
                this.frameControlView.setVisibility(View.GONE);
                this.filterControlView.setVisibility(View.GONE);
                this.labelListView.setVisibility(View.GONE);
                this.durationView.setVisibility(View.GONE);
                this.videoSizeView.setVisibility(View.GONE);
                this.musicView.setVisibility(View.GONE);

                this.effectControlView.setVisibility(View.GONE);
                this.imageListView.setVisibility(View.GONE);
                break;
            case 2:

                this.themeView.setVisibility(View.GONE);
                this.filterVideoView.setVisibility(View.GONE);
                this.frameControlView.setVisibility(View.GONE);
                this.filterControlView.setVisibility(View.GONE);
                this.labelListView.setVisibility(View.GONE);
                this.durationView.setVisibility(View.GONE);
                this.videoSizeView.setVisibility(View.GONE);
                this.musicView.setVisibility(View.GONE);

                this.effectControlView.setVisibility(View.GONE);
                this.imageListView.setVisibility(View.GONE);
                break;
            case 3:
                setupDuration();
                this.themeView.setVisibility(View.GONE);
                this.filterVideoView.setVisibility(View.GONE);
                this.frameControlView.setVisibility(View.GONE);
                this.filterControlView.setVisibility(View.GONE);
                this.labelListView.setVisibility(View.GONE);
                this.durationView.setVisibility(View.VISIBLE);
                this.videoSizeView.setVisibility(View.GONE);
                this.musicView.setVisibility(View.GONE);

                this.effectControlView.setVisibility(View.GONE);
                this.imageListView.setVisibility(View.GONE);
                break;
            case 4:
                this.themeView.setVisibility(View.GONE);
                this.filterVideoView.setVisibility(View.GONE);
                this.frameControlView.setVisibility(View.VISIBLE);
                this.durationView.setVisibility(View.GONE);
                this.videoSizeView.setVisibility(View.GONE);
                this.musicView.setVisibility(View.GONE);
                this.filterControlView.setVisibility(View.GONE);
                this.labelListView.setVisibility(View.GONE);
                this.effectControlView.setVisibility(View.GONE);
                this.imageListView.setVisibility(View.GONE);
                break;
            case 5:
                this.themeView.setVisibility(View.GONE);
                this.filterVideoView.setVisibility(View.GONE);
                this.frameControlView.setVisibility(View.GONE);
                this.durationView.setVisibility(View.GONE);
                this.videoSizeView.setVisibility(View.VISIBLE);
                this.musicView.setVisibility(View.GONE);

                this.filterControlView.setVisibility(View.GONE);
                this.labelListView.setVisibility(View.GONE);
                this.effectControlView.setVisibility(View.GONE);
                this.imageListView.setVisibility(View.GONE);
                break;
            case 6:
                this.themeView.setVisibility(View.GONE);
                this.filterVideoView.setVisibility(View.GONE);
                this.frameControlView.setVisibility(View.GONE);
                this.durationView.setVisibility(View.GONE);
                this.videoSizeView.setVisibility(View.GONE);
                this.musicView.setVisibility(View.GONE);
                this.labelListView.setVisibility(View.GONE);
                this.filterControlView.setVisibility(View.VISIBLE);

                this.effectControlView.setVisibility(View.GONE);
                this.imageListView.setVisibility(View.GONE);
                break;
            case 7:
                this.themeView.setVisibility(View.GONE);
                this.filterVideoView.setVisibility(View.GONE);
                this.frameControlView.setVisibility(View.GONE);
                this.durationView.setVisibility(View.GONE);
                this.videoSizeView.setVisibility(View.GONE);
                this.musicView.setVisibility(View.GONE);
                this.labelListView.setVisibility(View.GONE);
                this.filterControlView.setVisibility(View.GONE);
                this.effectControlView.setVisibility(View.VISIBLE);

                this.imageListView.setVisibility(View.GONE);
                break;
            case 8:
                this.themeView.setVisibility(View.GONE);
                this.filterVideoView.setVisibility(View.GONE);
                this.frameControlView.setVisibility(View.GONE);
                this.labelListView.setVisibility(View.GONE);
                this.durationView.setVisibility(View.GONE);
                this.videoSizeView.setVisibility(View.GONE);
                this.musicView.setVisibility(View.VISIBLE);
                this.filterControlView.setVisibility(View.GONE);
                this.effectControlView.setVisibility(View.GONE);
                this.imageListView.setVisibility(View.GONE);
                break;
            case 9:
                this.mixedItemAdapter = new MixedItemAdapter(this);
                RecyclerView.LayoutManager mLayoutThemeListManager = new GridLayoutManager(this, 1, 0, false);
                this.imageList.setLayoutManager(mLayoutThemeListManager);
                this.imageList.setItemAnimator(new DefaultItemAnimator());
                this.imageList.setAdapter(this.mixedItemAdapter);
                this.themeView.setVisibility(View.GONE);
                this.filterVideoView.setVisibility(View.GONE);
                this.frameControlView.setVisibility(View.GONE);
                this.labelListView.setVisibility(View.GONE);
                this.imageListView.setVisibility(View.VISIBLE);
                this.durationView.setVisibility(View.GONE);
                this.videoSizeView.setVisibility(View.GONE);
                this.musicView.setVisibility(View.GONE);
                this.filterControlView.setVisibility(View.GONE);
                this.effectControlView.setVisibility(View.GONE);
                break;
            case 10:
                this.labelAdapter = new LabelAdapter(this);
                // The label list passes orientation 1 to its grid, while every other list in this
                // class passes 0.
                RecyclerView.LayoutManager mLayoutStickerLabelManager = new GridLayoutManager(this, 1, 1, false);
                this.labelList.setLayoutManager(mLayoutStickerLabelManager);
                this.labelList.setItemAnimator(new DefaultItemAnimator());
                this.labelList.setAdapter(this.labelAdapter);
                this.themeView.setVisibility(View.GONE);
                this.filterVideoView.setVisibility(View.GONE);
                this.frameControlView.setVisibility(View.GONE);
                this.labelListView.setVisibility(View.VISIBLE);
                this.imageListView.setVisibility(View.GONE);
                this.durationView.setVisibility(View.GONE);
                this.videoSizeView.setVisibility(View.GONE);
                this.musicView.setVisibility(View.GONE);
                this.filterControlView.setVisibility(View.GONE);
                this.effectControlView.setVisibility(View.GONE);
                break;
            case 11:
                this.themeView.setVisibility(View.GONE);
                this.filterVideoView.setVisibility(View.VISIBLE);
                this.frameControlView.setVisibility(View.GONE);
                this.labelListView.setVisibility(View.GONE);
                this.imageListView.setVisibility(View.GONE);
                this.durationView.setVisibility(View.GONE);
                this.videoSizeView.setVisibility(View.GONE);
                this.musicView.setVisibility(View.GONE);
                this.filterControlView.setVisibility(View.GONE);
                this.effectControlView.setVisibility(View.GONE);
                break;
            default:
                this.themeView.setVisibility(View.VISIBLE);
                this.filterVideoView.setVisibility(View.GONE);
                this.frameControlView.setVisibility(View.GONE);
                this.labelListView.setVisibility(View.GONE);
                this.durationView.setVisibility(View.GONE);
                this.videoSizeView.setVisibility(View.GONE);
                this.musicView.setVisibility(View.GONE);
                this.filterControlView.setVisibility(View.GONE);
                this.imageListView.setVisibility(View.GONE);
                this.effectControlView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Codes 101, 102, 104 and 105 all re-run applyEffects whatever the resultCode; 104, the code
     * showLabelDownload passes to the download dialog, first opens the label panel. Any other code
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 101:
                applyEffects();
                return;
            case 102:
                applyEffects();
                return;
            case 104:
                showPanel(10);
                applyEffects();
                return;
            case 105:
                applyEffects();
                return;
            default:
                return;
        }
    }

    /**
     * Back first closes every open overlay (volume, fade, single theme, loader, label list) in one
     * press; only when none is open does it ask to leave through showExitDialog. Failures show a
     * toast.
     */
    @Override
    public void onBackPressed() {
        try {
            if (this.volumeControlView.getVisibility() == View.VISIBLE || this.fadeControlView.getVisibility() == View.VISIBLE || this.singleThemeView.getVisibility() == View.VISIBLE || this.loaderView.getVisibility() == View.VISIBLE || this.labelListView.getVisibility() == View.VISIBLE) {
                if (this.volumeControlView.getVisibility() == View.VISIBLE) {
                    this.volumeControlView.setVisibility(View.GONE);
                }
                if (this.fadeControlView.getVisibility() == View.VISIBLE) {
                    this.fadeControlView.setVisibility(View.GONE);
                }
                if (this.singleThemeView.getVisibility() == View.VISIBLE) {
                    this.singleThemeView.setVisibility(View.GONE);
                }
                if (this.loaderView.getVisibility() == View.VISIBLE) {
                    this.loaderView.setVisibility(View.GONE);
                }
                if (this.labelListView.getVisibility() == View.VISIBLE) {
                    this.labelListView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            showExitDialog();
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles three views: back goes through onBackPressed, the video area toggles playback, and
     * finish saves the project and opens the project list. Any other id is ignored.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id != R.id.btnBack) {
            if (id != R.id.btnFinish) {
                if (id != R.id.video_clicker) {
                    return;
                }
                try {

                    // paused is the controller's own flag, so a tap resumes after a pause and
                    // pauses after a resume.
                    if (this.playbackController.paused) {
                        this.playbackController.resume();
                    } else {

                        this.playbackController.pause();
                    }
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (VideoMakerSlideshow0345.selectedMusic != null) {

                // The current time in milliseconds is the project key: it names the song copy and
                // is stored as numberproject in every row written below.
                long numberproject = System.currentTimeMillis();

                // The song's copy goes where the editor's temp clean-up does not reach.
                File storageDir = AppStorage.tempAudioDir;
                storageDir.mkdirs();
                File src = new File(VideoMakerSlideshow0345.selectedMusic.path);
                File dest = new File(storageDir, "temp_" + numberproject + ".mp3");

                // The database file is dataProjects.sqlite. prepareDatabase runs before the copy,
                // and a failure in either is printed and skipped, so the rows below are still
                // written with the destination path.
                ProjectDatabase db = new ProjectDatabase(getApplication(), "dataProjects.sqlite");
                try {
                    db.prepareDatabase();
                    // backup mp3 to project and add to database

                    try (InputStream in = new FileInputStream(src)) {
                        try (OutputStream out = new FileOutputStream(dest)) {

                            // Transfer bytes from in to out
                            byte[] buf = new byte[1024];
                            int len;
                            while ((len = in.read(buf)) > 0) {
                                out.write(buf, 0, len);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                String pathMP3 = dest.getAbsolutePath();

                ArrayList<TextEffect> textEffects = VideoMakerSlideshow0345.textItems;
                ArrayList<ImageItem> listEffectProjects = VideoMakerSlideshow0345.imageItems;

                // One row in tbnumberproject ties the key to the path of the song copy.
                SQLiteDatabase database = db.getWritableDatabase();
                try {
                    ContentValues project = new ContentValues();
                    project.put("numberproject", numberproject);
                    project.put("urlmp3", pathMP3);
                    database.insert("tbnumberproject", null, project);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                //close database
                database.close();
                //save image

                SQLiteDatabase database2 = db.getWritableDatabase();

                // Each image gives one row in tbimages with the project key and its path, inserted
                // in list order.
                for (int i = 0; i < listEffectProjects.size(); i++) {

                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("numberproject", numberproject);
                        contentValues.put("path", listEffectProjects.get(i).path);
                        database2.insert("tbimages", null, contentValues);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                //close database
                database2.close();

                //save project

                SQLiteDatabase database3 = db.getWritableDatabase();

                // For each text item i, its keyframe lists go to four child tables keyed by
                // numberproject and position i, and then the item's own row goes to tbproject with
                // positon set to i.
                for (int i = 0; i < textEffects.size(); i++) {

                    ContentValues values = new ContentValues();
                    values.put("numberproject", numberproject);
                    values.put("positon", i);
                    values.put("textcontent", textEffects.get(i).text);
                    values.put("textFont", textEffects.get(i).fontName);

                    values.put("typetheme", textEffects.get(i).type);

                    values.put("textColor", textEffects.get(i).color);

                    values.put("textColorShadow", textEffects.get(i).shadowColor);

                    values.put("textSize", textEffects.get(i).textSize);

                    values.put("textDx", textEffects.get(i).x);

                    values.put("textDy", textEffects.get(i).y);

                    values.put("dxShadow", textEffects.get(i).shadowDx);

                    values.put("dyShadow", textEffects.get(i).shadowDy);

                    values.put("radiusShadow", textEffects.get(i).shadowRadius);


                    values.put("startFrame", textEffects.get(i).startFrame);

                    values.put("endFrame", textEffects.get(i).endFrame);

                    //insert bảng arrColorAlpha

                    for (int j = 0; j < textEffects.get(i).colorAlphas.size(); j++) {

                        try {
                            ContentValues colorAlpha = new ContentValues();
                            colorAlpha.put("numberproject", numberproject);
                            colorAlpha.put("position", i);
                            // One row per alpha value, in list order, so reading back by key and
                            // position gives the same sequence.
                            colorAlpha.put("arrColorAlpha", textEffects.get(i).colorAlphas.get(j));

                            database3.insert("tbarrColorAlpha", null, colorAlpha);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //insert bảng arrColorShadowAlpha

                    for (int j = 0; j < textEffects.get(i).shadowColorAlphas.size(); j++) {

                        try {
                            ContentValues colorShadowAlpha = new ContentValues();
                            colorShadowAlpha.put("numberproject", numberproject);
                            colorShadowAlpha.put("position", i);
                            colorShadowAlpha.put("arrColorShadowAlpha", textEffects.get(i).shadowColorAlphas.get(j));
                            database3.insert("tbarrColorShadowAlpha", null, colorShadowAlpha);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //insert bảng arrTextSize

                    for (int j = 0; j < textEffects.get(i).textSizes.size(); j++) {

                        try {
                            ContentValues arrTextSize = new ContentValues();
                            arrTextSize.put("numberproject", numberproject);
                            arrTextSize.put("position", i);
                            arrTextSize.put("arrTextSize", textEffects.get(i).textSizes.get(j));
                            database3.insert("tbarrTextSize", null, arrTextSize);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //insert bảng arrDxDy

                    ArrayList<KeyFrame> offsets = textEffects.get(i).shadowOffsets;
                    // Each KeyFrame gives one row with its offsetX and offsetY stored as dx and
                    // dy.
                    for (int j = 0; j < offsets.size(); j++) {

                        try {
                            ContentValues arrDxDy = new ContentValues();
                            arrDxDy.put("numberproject", numberproject);
                            arrDxDy.put("position", i);
                            arrDxDy.put("dx", offsets.get(j).offsetX);
                            arrDxDy.put("dy", offsets.get(j).offsetY);
                            database3.insert("tbarrDxDy", null, arrDxDy);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //insert bảng project
                    database3.insert("tbproject", null, values);

                }
                //close database
                database3.close();

                // After saving, the playback callback is removed, editing and rendering flags are
                // cleared and music is paused before leaving for the project list.
                playbackHandler.removeCallbacks(playbackController);

                VideoMakerSlideshow0255.isEditing = false;
                VideoMakerSlideshow0345.renderStopped = true;
                pauseMusic();


                Intent intent_2 = new Intent(this, AllProjectsActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing project list to the front and closes
                // activities above it; finish then closes this editor as well.
                intent_2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_2);


                finish();

            } else {
                Toast.makeText(getApplication(), "toast_error_no_image_selected", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } else {
            onBackPressed();
        }

    }

    /**
     * requestWindowFeature comes before super.onCreate and setContentView, because window features
     * must be requested before content is added. The shared project is taken from
     * VideoMakerSlideshow0345.instance and its frame paths cleared; then come views, ads and a
     * first applyEffects, which starts the render service.
     */
    @Override
    public void onCreate(Bundle bundle) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);

        super.onCreate(bundle);

        project = VideoMakerSlideshow0345.instance;

        project.imagePaths.clear();
        VideoMakerSlideshow0345.renderStopped = false;

        setContentView(R.layout.view_videophoto_0060);
        // Keeps the screen on for as long as this window is shown, so long previews and renders
        // are not cut by the display sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initViews();
        initAds();
        applyEffects();
    }

    /**
     * Releases ads, cuts the playback loop and stops it, pauses music, and stops ProgressTicker by
     * setting its flag and removing its callback; the flag also keeps a run already in progress
     * from posting itself again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        AdsController bVar = this.adsController;
        if (bVar != null) {
            bVar.destroyAds();
        }

        if (this.playbackHandler != null && this.playbackController != null) {
            this.playbackHandler.removeCallbacks(this.playbackController);
            this.playbackController.stop();
        }
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }

        if (this.tickerHandler != null && this.progressTicker != null) {
            this.progressTicker.stopped = true;
            this.tickerHandler.removeCallbacks(this.progressTicker);
        }
    }

    /**
     * Pausing the controller stops the 30 ms reposting; onResume does not restart it, so playback
     * waits for a tap on the video.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.playbackController.pause();



        AdsController bVar = this.adsController;
        if (bVar != null) {
            bVar.pauseAds();
        }
        pauseMusic();
    }

    /**
     * Runs for user drags and for setProgress calls from showNextFrame and stop, and each time
     * copies progress into currentFrame. Only during a drag does it clamp to the gathered frame
     * count, show that frame and move the music.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            this.currentFrame = progress;
            if (this.isSeeking) {
                // Clamping to secondary progress keeps the drag from reaching frames not yet in
                // imagePaths; when the value changes, setProgress calls this method again with the
                // clamped value.
                seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
                showNextFrame();
                if (this.mediaPlayer != null) {
                    try {
                        // Frame to milliseconds at 40 frames per second, wrapped to the song
                        // length: frame 100 gives 2500 ms, and with a 2000 ms song the player
                        // seeks to 500.
                        this.mediaPlayer.seekTo(((int)((float)(this.currentFrame/40f) * 1000)) % this.mediaPlayer.getDuration());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AdsController bVar = this.adsController;
        if (bVar != null) {
            bVar.resumeAds();
        }
    }

    /**
     * Measures the screen only when ScreenSize.height is still 0: width from the display, height
     * minus the status bar, whose size comes from the platform dimen status_bar_height; if that
     * resource is not found nothing is subtracted. Because onCreate already ran initViews with the
     * old size, frame paths are cleared and views and ads are set up again here.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onStart() {
        super.onStart();
        if (loaderView != null && ScreenSize.height == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();

            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            ScreenSize.width = displayMetrics.widthPixels;
            int pixelHeight = displayMetrics.heightPixels;
            int statusBarHeight = 0;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            ScreenSize.height = pixelHeight - statusBarHeight;
            project.imagePaths.clear();
            VideoMakerSlideshow0345.renderStopped = false;
            initViews();
            initAds();
        }
    }

    /**
     * isSeeking is true only between touch start and stop; it lets onProgressChanged act on the
     * drag and keeps showNextFrame from moving the bar under the finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.isSeeking = false;
    }

    /**
     * Loads preview frames from project.audioPaths one per run into ImageLoadTarget and reposts
     * itself every 30 ms until stopped; it synchronizes on the activity, like showNextFrame.
     */
    public class ProgressTicker implements Runnable {
        /**
         * Set here when the last preview frame is reached or by onDestroy; checked after each run
         * to decide whether to post again.
         */
        public boolean stopped = false;
        public long lastTick = 0L;


        @Override
        public void run() {

            synchronized (EditorActivity.this) {
                try {

                    // The end is one image short of the total at 40 frames each: three images give
                    // 80 frames, and one image gives 0, so the ticker stops on its first run.
                    int intVideoLength = (int)((VideoMakerSlideshow0345.imageItems.size()-1) * 40.0f);
                    if (loadedFrame >= intVideoLength) {
                        loadedFrame = intVideoLength;
                        progressTicker.stopped = true;
                        tickerHandler.removeCallbacks(progressTicker);
                    } else {
                        // the two-photo preview's frames, which the render writes in preview mode
                        String currentImage = project.audioPaths.get(loadedFrame);
                        RequestBuilder<Drawable> request = requestManager.load(project.audioPaths.get(loadedFrame))
                                .signature(new MediaStoreSignature("image/*", System.currentTimeMillis(), 0))
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
                        request.into(new ImageLoadTarget(EditorActivity.this));



                        loadedFrame++;
                    }

                } catch (Exception e) {
                    // A failed load only rebuilds the request manager; loadedFrame stays where it
                    // was, so the same frame is retried on the next run.
                    requestManager = Glide.with(EditorActivity.this);

                }

            }

            // The stopped check sits outside the lock, so setting the flag from onDestroy or from
            // the end branch ends the chain at this point.
            if (stopped!= true) {
                tickerHandler.postDelayed(progressTicker, Math.round(30.0f));


            }
        }
    }


    /**
     * Clears Glide's disk cache on its own thread, because Glide requires clearDiskCache to be
     * called off the main thread.
     */
    public class PreloadThread extends Thread {
        @Override
        public void run() {
            Glide.get(EditorActivity.this).clearDiskCache();
        }
    }
    public FilterAdapter filterAdapter;

    /**
     * Makes one thumbnail per filter from the first image. The GL work needs a context current on
     * the worker thread, so a SharedContext is created and made current, the handler is loaded
     * with the bitmap once, and each filter config is applied in turn. The context is released
     * after the loop, and the bitmaps go to filterBitmaps and are shown in onPostExecute.
     */
    public class PreviewFilterTask extends AsyncTask<Bitmap, Void, Void> {
        public final EditorActivity editor = EditorActivity.this;

        @Override
        public void onPreExecute() {
            filterLoaderView.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Bitmap... params) {
            filterBitmaps.clear();
            Bitmap source = params[0];
            ArrayList<Bitmap> results = new ArrayList<>();
            SharedContext eglHolder = SharedContext.create();
            EGL10 egl = eglHolder.egl;
            EGLDisplay display = eglHolder.display;
            EGLSurface surface = eglHolder.surface;
            // If the context cannot be made current, the EGL error is read, which also clears it,
            // and the work goes on.
            if (!egl.eglMakeCurrent(display, surface, surface, eglHolder.context)) {
                eglHolder.egl.eglGetError();
            }
            CGEImageHandler handler = new CGEImageHandler();
            handler.initWithBitmap(source);
            // Each setFilterWithConfig replaces the previous filter on the same source, so result
            // i belongs to FILTERS[i].
            for (FilterEffects.FilterEntry filter : FilterEffects.FILTERS) {
                handler.setFilterWithConfig(filter.path);
                handler.processFilters();
                results.add(handler.getResultBitmap());
            }
            eglHolder.release();
            filterBitmaps.addAll(results);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            filterLoaderView.setVisibility(View.GONE);
            // The adapter gets the bitmaps and the filter list in the same order, plus a wrapper
            // around this task and the application context.
            filterPreviewList.setAdapter(new app.filter.ui.FilterAdapter(filterBitmaps, new EditorHolderWrapper(this), getApplicationContext() , Arrays.asList(FilterEffects.FILTERS)));
            filterLoaderView.setVisibility(View.GONE);
        }
    }

    /**
     * Drives preview playback: each run shows one frame and, unless paused, posts itself again
     * after 30 ms on playbackHandler. resume, pause and stop also handle the music and fade the
     * play/pause icon.
     */
    public class PlaybackController implements Runnable {
        public boolean paused;

        public PlaybackController() {
            new ArrayList<>();
            paused = false;
        }

        @Override
        public void run() {
            try {

                EditorActivity.this.showNextFrame();
                if (!this.paused) {
                    EditorActivity.this.playbackHandler.postDelayed(EditorActivity.this.playbackController, Math.round(30.0f));
                }
            } catch (Exception e) {
                Toast.makeText(EditorActivity.this.getApplication(), EditorActivity.this.getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Clears paused, starts music if the player is idle, queues the next run after 30 ms and
         * fades the icon from full to zero alpha over 500 ms; FadeOutListener hides it at the end.
         */
        public void resume() {
            try {
                this.paused = false;
                if (EditorActivity.this.mediaPlayer != null && !EditorActivity.this.mediaPlayer.isPlaying()) {
                    EditorActivity.this.mediaPlayer.start();
                }
                EditorActivity.this.playbackHandler.postDelayed(EditorActivity.this.playbackController, Math.round(30.0f));
                Animation anim = new AlphaAnimation(1.0f, 0.0f);
                anim.setDuration(500);
                anim.setFillAfter(true);
                anim.setAnimationListener(new FadeOutListener());
                EditorActivity.this.playPauseView.startAnimation(anim);
            } catch (Exception e) {
                Toast.makeText(EditorActivity.this.getApplication(), EditorActivity.this.getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Setting paused lets the run in flight finish without posting again, so the loop ends
         * after at most one more frame; the icon fades back in over 500 ms and fill-after keeps it
         * visible.
         */
        public void pause() {
            try {
                this.paused = true;
                EditorActivity.this.pauseMusic();
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(500);
                anim.setFillAfter(true);
                EditorActivity.this.playPauseView.startAnimation(anim);
                anim.setAnimationListener(new FadeInListener());
            } catch (Exception e) {
                Toast.makeText(EditorActivity.this.getApplication(), EditorActivity.this.getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Rewinds to frame 0 and rebuilds the music player, since a stopped MediaPlayer must be
         * prepared again before it can play; setting the bar to 0 also sends 0 through
         * onProgressChanged.
         */
        public void stop() {
            try {
                pause();
                EditorActivity.this.currentFrame = 0;
                if ( EditorActivity.this.mediaPlayer != null) {
                    EditorActivity.this.mediaPlayer.stop();
                }
                EditorActivity.this.reinitMusic();
                EditorActivity.this.playTimeBar.setProgress(EditorActivity.this.currentFrame);
            } catch (Exception e) {
                Toast.makeText(EditorActivity.this.getApplication(), EditorActivity.this.getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Makes the icon visible as the fade-in starts, so the animation is seen even if the view
         * was hidden by an earlier fade-out.
         */
        public class FadeInListener implements Animation.AnimationListener {
            @Override
            public void onAnimationEnd(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                EditorActivity.this.playPauseView.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Keeps the icon visible while it fades and sets it INVISIBLE once the fade ends, so the
         * icon no longer sits over the preview.
         */
        public class FadeOutListener implements Animation.AnimationListener {
            @Override
            public void onAnimationEnd(Animation arg0) {
                EditorActivity.this.playPauseView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                EditorActivity.this.playPauseView.setVisibility(View.VISIBLE);
            }

        }


    }
}
