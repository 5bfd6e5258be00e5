/*
 * Plays a finished video from the "filepath" intent extra with ExoPlayer and lets the user lay a
 * separately chosen music track over it, played through a MediaPlayer while the video is muted.
 * onStart prepares the music, builds a fresh player and leaves it paused, and onStop releases
 * both, so each visible period owns its own pair of players. Taps, the control button and the
 * player's end state keep the two in step through the shared musicPath, mediaPlayer, playing and
 * finished fields. A waveform view follows the music position, and its data is decoded on a
 * background thread. Music volume and video duration pass through static fields of
 * VideoMakerSlideshow0370.
 */
package norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsController;
import app.slideshow.actions.BackButtonListener;
import app.slideshow.actions.ChangeMusicClick;
import app.slideshow.actions.DismissDialogListener;
import app.slideshow.actions.ExitConfirmListener2;
import app.slideshow.actions.FadeInToggleListener;
import app.slideshow.actions.FadeOutToggleListener;
import app.slideshow.actions.HideBannerListener;
import app.slideshow.actions.HideMusicPanelListener;
import app.slideshow.actions.HideOverlayListener;
import app.slideshow.actions.HideViewClick;
import app.slideshow.actions.LaunchActivityListener;
import app.slideshow.actions.MusicVolumeShowListener;
import app.slideshow.actions.ProgressExitDialogListener;
import app.slideshow.actions.ProgressPollCheck;
import app.slideshow.actions.RemoveMusicListener;
import app.slideshow.actions.ShowMusicPanelListener;
import app.slideshow.actions.ShowPanelListener;
import app.slideshow.actions.ThreadSoundFileSetter2;
import app.slideshow.ui.SoundFile;
import app.util.ListUtil;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow010.cvideomaker013.VideoMakerSlideshow0169;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

/**
 * Activity for previewing a video with a replacement background track, holding the volume and fade
 * panels that edit that track.
 */
public class VideoMakerSlideshow0353 extends AppCompatActivity {
    public static final int ZERO_POSITION = 0;
    public ProgressBar downloadProgress;
    public String ffCmdVideo;
    public String ffCmdUser;
    public AdsController helper;
    public Dialog downloadDialog;
    public String colorKeyRand;
    public String optVideo;
    public String picturePath;
    public String ffCmd;
    public String duration;
    public String imageList;
    public String videoResolution;
    public String filePath;
    public TextView tryAgainButton;
    public ImageView saveButton;
    public LinearLayout watermarkLayout;
    /**
     * Built anew in initPlayer on every onStart and released in onStop and onNewIntent.
     */
    public SimpleExoPlayer player;
    /**
     * Static, so one disk cache is shared by every instance of this activity and is created only
     * on the first initPlayer call that finds it null.
     */
    public static SimpleCache exoCache;
    public PlayerView playerView;
    public LinearLayout tryAgainLayout;
    public ProgressBar exoProgressBar;
    public RecyclerView numberImageList;
    public View controlButton;
    public Activity activity;
    public RelativeLayout volumeControlLayout;
    public RelativeLayout fadeControlLayout;
    public SeekBar volumeSeekBar;
    public TextView volumeLabel;
    public TextView valueLabel;
    public Switch fadeInSwitch;
    public Switch fadeOutSwitch;
    /**
     * Music level in percent; the seek bar divides it by 100 to get the gain, so 40 becomes 0.4f.
     */
    public int volume = 100;
    public RelativeLayout waveSoundLayout;
    public VideoMakerSlideshow0169 waveformView;
    public SoundFile waveformData;
    public Handler handler;
    /**
     * Set by startWaveform; the sound loading thread posts its result only when this is true.
     */
    public boolean ready;
    public float density;
    public int waveWidth;
    /**
     * Music position in milliseconds at which the waveform callback stops playback.
     */
    public int durationMs = 0;
    public long startTime;
    /**
     * True while music is playing; the waveform draw callback does work only when it is set.
     */
    public boolean playing;
    public String text = "";
    /**
     * An empty string means no music is chosen, and every music branch checks for it before
     * touching mediaPlayer.
     */
    public String musicPath = "";

    /**
     * Null until prepareMusic succeeds and set back to null when preparing fails, so callers test
     * it before use.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Set when the video reaches its end; the control button then restarts video and music from
     * zero instead of toggling.
     */
    public boolean finished = false;

    /**
     * Taken from VideoMakerSlideshow0345.instance in onCreate.
     */
    public VideoMakerSlideshow0345 parentPicker;

    /**
     * Builds and prepares a new MediaPlayer for musicPath but does not start it; play does that.
     * Nothing happens when musicPath is empty, and on any failure the player is released and
     * nulled so later null checks skip the music.
     */
    public final void prepareMusic() {
        if (!VideoMakerSlideshow0353.this.musicPath.equalsIgnoreCase("")) {
            try {
                VideoMakerSlideshow0353.this.mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(VideoMakerSlideshow0353.this.musicPath);
                // 3 is AudioManager.STREAM_MUSIC.
                mediaPlayer.setAudioStreamType(3);
                // prepare blocks until the file is ready, and it runs on the main thread from
                // onStart and onActivityResult.
                mediaPlayer.prepare();

                // Applies the shared level to both channels so a new track keeps the volume chosen
                // on the seek bar.
                VideoMakerSlideshow0353.this.mediaPlayer.setVolume(VideoMakerSlideshow0370.volumeMusicBackground,VideoMakerSlideshow0370.volumeMusicBackground);
                // startWaveform registers a completion listener on mediaPlayer, so it needs the
                // player built just above.
                startWaveform();
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Play Failed: ");
                sb.append(e);
                VideoMakerSlideshow0353.this.mediaPlayer.release();
                VideoMakerSlideshow0353.this.mediaPlayer = null;
            }
        }
    }

    /**
     * Creates the ExoPlayer, attaches it to the view, points it at filePath through a disk cache,
     * starts playback, and registers the gesture and playback listeners that keep the music in
     * step.
     */
    public void initPlayer() {
        this.player = new SimpleExoPlayer.Builder(this.activity, new DefaultRenderersFactory(getApplicationContext())).setTrackSelector(new DefaultTrackSelector(this.activity)).build();
        this.playerView.setPlayer(this.player);

        if (exoCache == null) {
            final File cacheDir = getCacheDir();

            // 1 GB cache limit
            final LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(1073741824L);
            // Cache files live in an "exoCache" folder under the app's cache directory.
            exoCache = new SimpleCache(new File(cacheDir, "exoCache"), evictor, null, null, false, true);
        }

        SimpleCache cache2 = exoCache;
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.activity, "MyVideoMakerApplication");
        // Flags 0 means reads go through the cache and fall back to the plain data source on a
        // miss.
        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(cache2, dataSourceFactory, 0);
        try {
            // Both reset flags are true so each prepare starts from the beginning with fresh
            // state; loading is rechecked every 1 MiB.
            this.player.prepare(new ProgressiveMediaSource.Factory(cacheDataSourceFactory, new DefaultExtractorsFactory()).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1024 * 1024).createMediaSource(MediaItem.fromUri(Uri.parse(this.filePath))),true,true);
            this.player.setPlayWhenReady(true);
            // Repeat is off (0) so the player reaches its ended state, which sets finished and
            // rewinds the music.
            this.player.setRepeatMode(0);
            float f = this.player.getVolume();
            this.playerView.hideController();

            // Event
            this.playerView.setOnTouchListener(new View.OnTouchListener() {
                private GestureDetector gestureDetector = new GestureDetector(VideoMakerSlideshow0353.this.activity, new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Double tap only resumes; it never pauses.
                        if (!VideoMakerSlideshow0353.this.player.getPlayWhenReady()) {
                            VideoMakerSlideshow0353.this.player.setPlayWhenReady(true);
                        }
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        super.onFling(e1, e2, velocityX, velocityY);
                        // Positive distance means a right-to-left swipe: from x 500 to x 300 gives
                        // 200, which falls inside 100 to 1000 and acts as Back, while a 1200 pixel
                        // swipe is ignored.
                        float distanceX = e1.getX() - e2.getX();
                        float absDistanceX = Math.abs(distanceX);
                        if (absDistanceX > 100 && absDistanceX < 1000 && distanceX > 0) {
                            onBackPressed();
                        }
                        return true;
                    }
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        super.onSingleTapUp(e);
                        if (!VideoMakerSlideshow0353.this.player.getPlayWhenReady()) {
                            VideoMakerSlideshow0353.this.player.setPlayWhenReady(true);
                            if (!VideoMakerSlideshow0353.this.musicPath.equalsIgnoreCase("")) {
                                VideoMakerSlideshow0353 slideshow = VideoMakerSlideshow0353.this;
                                if (slideshow.mediaPlayer != null) {
                                    // The video is muted so only the chosen music is heard.
                                    slideshow.player.setVolume(0.0f);
                                    String str = VideoMakerSlideshow0353.this.musicPath;
                                    play(VideoMakerSlideshow0353.this);
                                }
                            }
                        } else {
                            VideoMakerSlideshow0353.this.player.setPlayWhenReady(false);
                            if (!VideoMakerSlideshow0353.this.musicPath.equalsIgnoreCase("")) {
                                VideoMakerSlideshow0353 slideshow = VideoMakerSlideshow0353.this;
                                if (slideshow.mediaPlayer != null) {
                                    slideshow.player.setVolume(0.0f);
                                    String str2 = VideoMakerSlideshow0353.this.musicPath;
                                    // Pause keeps the music position, so the next tap resumes
                                    // where it stopped.
                                    VideoMakerSlideshow0353.this.mediaPlayer.pause();
                                }
                            }
                        }
                        return true;
                    }

                });

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });

        } catch (Exception e2) {
            // A failure while preparing is only printed; the playback listener below is still
            // registered.
            e2.printStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append("Exception: ");
            sb.append(e2);
        }

        // Only the error and state-change callbacks do any work; the rest are empty.
        Player.EventListener listener = new Player.EventListener() {
            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object obj, int i) {
            }

            @Override
            public void onRepeatModeChanged(int i) {
            }

            @Override
            public void onLoadingChanged(boolean z) {
            }

            @Override
            public void onPositionDiscontinuity(int i) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean z) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int i) {
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int i) {
            }


            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray selections) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {
            }

            @Override
            public void onIsPlayingChanged(boolean z) {

            }

            @SuppressLint("WrongConstant")
            @Override
            public void onPlayerError(ExoPlaybackException exoPlaybackException) {
                if (exoPlaybackException != null) {
                    if (exoPlaybackException.getMessage() != null) {
                        // A connection failure hides the controller and shows the try-again
                        // layout, whose button is wired in onCreate.
                        if (exoPlaybackException.getMessage().contains("Unable to connect")) {
                            VideoMakerSlideshow0353.this.playerView.hideController();
                            VideoMakerSlideshow0353.this.tryAgainLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // State 3 is READY; the duration plus 100 ms is stored for startWaveform, which
                // adds 100 more, so a 30000 ms video gives durationMs 30200.
                if (playbackState == 3) {
                    VideoMakerSlideshow0370.durationVideo = (int) VideoMakerSlideshow0353.this.player.getDuration() + 100;
                }
                // The spinner is visible (0) only while buffering (state 2) and invisible (4)
                // otherwise.
                VideoMakerSlideshow0353.this.exoProgressBar.setVisibility(playbackState == 2 ? 0 : 4);
                // State 4 is ENDED; the music is paused and rewound so the control button can
                // replay both from the start.
                if (playbackState == 4) {
                    VideoMakerSlideshow0353.this.finished = true;
                    MediaPlayer mediaPlayer = VideoMakerSlideshow0353.this.mediaPlayer;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        VideoMakerSlideshow0353.this.mediaPlayer.seekTo(0);
                    }
                }
            }
        };
        // Register the playback listener on the player
        this.player.addListener(listener);
    }
    /**
     * Starts the prepared track and restarts the waveform; with no MediaPlayer it does nothing.
     * Each call runs startWaveform again, which builds a new handler, re-registers the listeners
     * and starts another sound loading thread.
     */
    public static void play(VideoMakerSlideshow0353 slideshow) {
        if (slideshow.mediaPlayer != null) {
            slideshow.mediaPlayer.start();
            slideshow.playing = true;
            slideshow.startWaveform();
        }
    }

    /**
     * Shows the waveform, stamps the start time and end threshold, hooks music completion and the
     * waveform draw callback, then decodes the sound file off the main thread.
     */
    public final void startWaveform() {
        this.waveSoundLayout.setVisibility(View.VISIBLE);
        // A main-looper handler lets the loading thread hand its result back to the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.ready = true;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.density = displayMetrics.density;
        this.startTime = System.currentTimeMillis();
        // Reads the video duration recorded at READY; if the player has not reached READY yet,
        // this uses whatever value the static field holds.
        this.durationMs = VideoMakerSlideshow0370.durationVideo+100;

        // When the track finishes, stopMusic also pauses the video so the two end together.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public synchronized void onCompletion(MediaPlayer mediaPlayer) {
                VideoMakerSlideshow0353.this.stopMusic();
            }
        });
        this.waveformView.setListener(new VideoMakerSlideshow0169.WaveformListener() {
            @Override
            public void onTouchEnd() {
            }

            @Override
            public void onTouchStart(float f) {
            }

            @Override
            public void onTouchMove(float f) {
            }

            @Override
            public void onFling(float f) {
            }

            @Override
            public void onWaveformDraw() {
                // Width is measured each draw because the view can be laid out after the listener
                // is set.
                VideoMakerSlideshow0353.this.waveWidth = VideoMakerSlideshow0353.this.waveformView.getMeasuredWidth();
                VideoMakerSlideshow0353 slideshow = VideoMakerSlideshow0353.this;
                if (slideshow.playing) {
                    synchronized (slideshow) {
                        // The music position in milliseconds is converted to pixels by the
                        // waveform view to place its playback marker.
                        int now = slideshow.mediaPlayer.getCurrentPosition();
                        int adjustedNow = now + (0);
                        int frames = VideoMakerSlideshow0353.this.waveformView.millisecsToPixels(adjustedNow);
                        VideoMakerSlideshow0353.this.waveformView.setPlayback(frames);

                        int width = VideoMakerSlideshow0353.this.waveWidth;
                        int onscreen = width / 2;

                        VideoMakerSlideshow0353.this.refreshWaveform();

                        // Stops both players once music reaches durationMs, so with durationMs
                        // 30200 the music never runs past the video plus that margin.
                        if (adjustedNow >= VideoMakerSlideshow0353.this.durationMs) {
                            VideoMakerSlideshow0353.this.stopMusic();
                        }
                        // Requests a redraw of the waveform view with the new marker position.
                        VideoMakerSlideshow0353.this.waveformView.invalidate();
                    }
                }
            }
        });

        // ProgressPollCheck receives load progress from SoundFile.create.
        final SoundFile.ProgressCallback progressCallback = new ProgressPollCheck(this);
        // Decoding runs on its own thread; a null result ends the thread, otherwise the data is
        // posted to the main thread once ready is set, and errors are only printed.
        new LoadSoundThread() {
            public void run() {
                try {
                    waveformData = SoundFile.create(musicPath, progressCallback);
                    if (VideoMakerSlideshow0353.this.waveformData == null) {
                        return;
                    } else if (VideoMakerSlideshow0353.this.ready) {
                        VideoMakerSlideshow0353.this.handler.post(new ThreadSoundFileSetter2(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.toString();
                }
            }
        }.start();
    }

    /** The thread that reads the sound file for the waveform. */
    public class LoadSoundThread extends Thread {
        /**
         * Exposes the enclosing activity to code that receives the thread, such as the runnable
         * built from it in startWaveform.
         */
        public VideoMakerSlideshow0353 slideshow = VideoMakerSlideshow0353.this;
    }

    public final void refreshWaveform() {
    }

    /**
     * Pauses the video, pauses the music only if it is currently playing, and clears playing so
     * the waveform callback goes idle; any exception is printed and swallowed.
     */
    public final void stopMusic() {
        try {
            if (VideoMakerSlideshow0353.this.player != null) {
                VideoMakerSlideshow0353.this.player.setPlayWhenReady(false);
            }
            if (!VideoMakerSlideshow0353.this.musicPath.equalsIgnoreCase("")) {
                MediaPlayer mediaPlayer = VideoMakerSlideshow0353.this.mediaPlayer;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    VideoMakerSlideshow0353.this.mediaPlayer.pause();
                }
            }
            // playing is cleared only when the waveform view exists.
            if (VideoMakerSlideshow0353.this.waveformView != null) {
                VideoMakerSlideshow0353.this.playing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the video without releasing it; used by onPause and right after initPlayer in onStart.
     */
    public void pausePlayer() {
        this.player.setPlayWhenReady(false);
        this.player.getPlaybackState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        TextView tvTitleMusicBackground;
        if (resultCode == 101 && VideoMakerSlideshow0345.selectedMusic != null) {
            Toast.makeText(this.activity, "Change Mp3 Done", Toast.LENGTH_SHORT).show();
            this.musicPath = VideoMakerSlideshow0345.selectedMusic.path;
            String str = this.musicPath;
            // Shows only the file name after the last slash, so "/sdcard/Music/song.mp3" becomes
            // "song.mp3"; with no slash, lastIndexOf gives -1 and the whole path is shown.
            String substring = str.substring(str.lastIndexOf("/") + 1);
            tvTitleMusicBackground = (TextView) findViewById(R.id.tv_title_music_background);
            tvTitleMusicBackground.setText(substring);
            // The video is muted and rewound so the new track and the video line up from zero.
            VideoMakerSlideshow0353.this.player.setVolume(0.0f);
            VideoMakerSlideshow0353.this.player.seekTo(0L);
            playing = true;
            // Prepares the new track but does not start it; playback starts from the control
            // button or a tap.
            prepareMusic();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes any open volume or fade panel; only when both are hidden does it ask
        // whether to leave.
        if (this.volumeControlLayout.getVisibility() == View.VISIBLE || this.fadeControlLayout.getVisibility() == View.VISIBLE) {
            if (this.volumeControlLayout.getVisibility() == View.VISIBLE) {
                this.volumeControlLayout.setVisibility(View.GONE);
            }
            if (this.fadeControlLayout.getVisibility() == View.VISIBLE) {
                this.fadeControlLayout.setVisibility(View.GONE);
            }
        } else {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.view_videophoto_0023);
            Window window = dialog.getWindow();
            // The keep button obtained through ListUtil.prepareDialog dismisses the dialog, while
            // discard goes to ExitConfirmListener2.
            ListUtil.prepareDialog(0, window, dialog, true, R.id.tv_keep).setOnClickListener(new DismissDialogListener(dialog));
            dialog.findViewById(R.id.tv_discard).setOnClickListener(new ExitConfirmListener2(this, dialog));
            dialog.show();
        }
    }

    /**
     * Only builds views and listeners; players are created later in onStart, which runs after
     * this.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 is FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN, applied before setContentView as the
        // window requires.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.view_videophoto_0008);
        this.activity = this;
        parentPicker = VideoMakerSlideshow0345.instance;


        // Ads are initialised and a rewarded ad is loaded as the screen opens.
        helper = new AdsController(this);
        helper.initAds();
        helper.loadRewardedAd();

        this.waveSoundLayout = (RelativeLayout) findViewById(R.id.rootWaveSoundBg);
        // The waveform stays hidden until startWaveform shows it.
        this.waveSoundLayout.setVisibility(View.GONE);
        this.waveformView = (VideoMakerSlideshow0169) findViewById(R.id.waveform);
        this.playerView = (PlayerView) findViewById(R.id.exo_player);
        TextView tvEditor = (TextView) findViewById(R.id.tvEditor);
        tvEditor.setText(getString(R.string.extra_change_music_video));

        this.tryAgainLayout = (LinearLayout) findViewById(R.id.layout_try_again);
        this.exoProgressBar = (ProgressBar) findViewById(R.id.progressBar_exoplayer);
        this.tryAgainButton = (TextView) findViewById(R.id.btn_try_again);
        this.saveButton = (ImageView) findViewById(R.id.save_video);
        this.numberImageList = (RecyclerView) findViewById(R.id.rv_numberimg);
        this.numberImageList.setVisibility(View.GONE);
        this.controlButton = findViewById(R.id.buttonVideoControl);
        this.watermarkLayout = (LinearLayout) findViewById(R.id.viewRemoveWatermark);
        this.watermarkLayout.setVisibility(View.GONE);
        this.downloadDialog = new Dialog(this);

        // initPlayer reads this path in onStart to build the media source.
        this.filePath = getIntent().getStringExtra("filepath");
        new ArrayList<>();

        findViewById(R.id.back).setOnClickListener(new BackButtonListener(this));

        // Full-screen, transparent, non-cancellable progress dialog whose cancel card and ad
        // container start hidden.
        this.downloadDialog = new Dialog(this);
        this.downloadDialog.requestWindowFeature(1);
        this.downloadDialog.getWindow().requestFeature(1);
        this.downloadDialog.setContentView(R.layout.view_videophoto_0024);
        this.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.downloadDialog.setCanceledOnTouchOutside(false);
        this.downloadDialog.setCancelable(false);
        this.downloadProgress = (ProgressBar) this.downloadDialog.findViewById(R.id.progress_download_video);
        // -1 is MATCH_PARENT for both width and height.
        this.downloadDialog.getWindow().setLayout(-1, -1);
        this.downloadProgress.setProgress(0);
        ((FrameLayout) this.downloadDialog.findViewById(R.id.adsContainer)).setVisibility(View.GONE);
        CardView cardCancelDownload = (CardView) this.downloadDialog.findViewById(R.id.ll_cancel_download);
        cardCancelDownload.setVisibility(View.GONE);
        ((TextView) this.downloadDialog.findViewById(R.id.tv_title)).setText(getString(R.string.crafting));
        ((TextView) this.downloadDialog.findViewById(R.id.tvDownloading)).setText(getString(R.string.crafting1));
        cardCancelDownload.setOnClickListener(new ProgressExitDialogListener(this));

        // The save button and the try-again button each get a listener built with this activity.
        this.saveButton.setOnClickListener(new ChangeMusicClick(this));
        this.tryAgainButton.setOnClickListener(new ShowPanelListener(this));


        // Layout Volume
        this.volumeControlLayout = (RelativeLayout) findViewById(R.id.viewVolumeSoundControl);
        this.volumeControlLayout.setVisibility(View.GONE);
        // Each panel and its buttons get small listener objects that take this activity and act on
        // its public fields.
        this.volumeControlLayout.setOnClickListener(new HideOverlayListener(this));
        // Layout Fade
        this.fadeControlLayout = (RelativeLayout) findViewById(R.id.viewFadeSoundControl);
        this.fadeControlLayout.setVisibility(View.GONE);
        this.fadeControlLayout.setOnClickListener(new HideMusicPanelListener(this));
        // Button Change Music
        findViewById(R.id.btn_changeMusic).setOnClickListener(new LaunchActivityListener(this));
        // Back Volume
        findViewById(R.id.btnCloseVolumeSoundControl).setOnClickListener(new HideBannerListener(this));
        // Back Fade
        findViewById(R.id.btnCloseFadeSoundControl).setOnClickListener(new HideViewClick(this));
        // Button Bottom Volume
        findViewById(R.id.btn_Volume_music).setOnClickListener(new MusicVolumeShowListener(this));
        findViewById(R.id.btn_fade_music).setOnClickListener(new ShowMusicPanelListener(this));
        findViewById(R.id.btn_remove_music).setOnClickListener(new RemoveMusicListener(this));


        this.fadeInSwitch = (Switch) findViewById(R.id.switchFadeIn);
        this.fadeInSwitch.setOnClickListener(new FadeInToggleListener(this));
        this.fadeOutSwitch = (Switch) findViewById(R.id.switchFadeOut);
        this.fadeOutSwitch.setOnClickListener(new FadeOutToggleListener(this));

        this.valueLabel = (TextView) findViewById(R.id.tvValueShow);
        // Both labels and the seek bar start from the default level of 100.
        this.valueLabel.setText("" + this.volume);
        this.volumeLabel = (TextView) findViewById(R.id.tvSeekbarVolume);
        this.volumeLabel.setText("" + this.volume);
        this.volumeSeekBar = (SeekBar) findViewById(R.id.seekbarValue);
        this.volumeSeekBar.setProgress(this.volume);
        this.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Moving the bar stores i/100 in the shared static gain, so 40 becomes 0.4f, updates
            // both labels and applies the gain at once to a loaded track.
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                VideoMakerSlideshow0370.volumeMusicBackground = ((float) i) / 100.0f;
                VideoMakerSlideshow0353.this.volume = i;
                VideoMakerSlideshow0353.this.volumeLabel.setText("" + VideoMakerSlideshow0353.this.volume);
                VideoMakerSlideshow0353.this.valueLabel.setText("" + VideoMakerSlideshow0353.this.volume);
                if (VideoMakerSlideshow0353.this.mediaPlayer != null) {
                    VideoMakerSlideshow0353.this.mediaPlayer.setVolume(VideoMakerSlideshow0370.volumeMusicBackground,VideoMakerSlideshow0370.volumeMusicBackground);
                }
            }
        });

        // The control button has three paths: after the end it rewinds and restarts video and
        // music; when paused it resumes both; when playing it pauses both.
        this.controlButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (VideoMakerSlideshow0353.this.finished) {
                    VideoMakerSlideshow0353.this.finished = false;
                    VideoMakerSlideshow0353.this.player.seekTo(0L);
                    // The track is prepared again before play; play does nothing if preparing
                    // failed and left mediaPlayer null.
                    prepareMusic();
                    VideoMakerSlideshow0353.play(VideoMakerSlideshow0353.this);
                } else if (!VideoMakerSlideshow0353.this.player.getPlayWhenReady()) {
                    VideoMakerSlideshow0353.this.player.setPlayWhenReady(true);
                    if (!VideoMakerSlideshow0353.this.musicPath.equalsIgnoreCase("")) {
                        VideoMakerSlideshow0353 slideshow = VideoMakerSlideshow0353.this;
                        if (slideshow.mediaPlayer != null) {
                            // As with the tap gesture, the video stays muted whenever a track is
                            // loaded.
                            slideshow.player.setVolume(0.0f);
                            String str = VideoMakerSlideshow0353.this.musicPath;
                            play(VideoMakerSlideshow0353.this);
                        }
                    }
                } else {
                    VideoMakerSlideshow0353.this.player.setPlayWhenReady(false);
                    if (!VideoMakerSlideshow0353.this.musicPath.equalsIgnoreCase("")) {
                        VideoMakerSlideshow0353 slideshow = VideoMakerSlideshow0353.this;
                        if (slideshow.mediaPlayer != null) {
                            slideshow.player.setVolume(0.0f);
                            String str = VideoMakerSlideshow0353.this.musicPath;
                            VideoMakerSlideshow0353.this.mediaPlayer.pause();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The player is released here and rebuilt at the next onStart.
        this.player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the video is paused here; the MediaPlayer is left as it is until onStop releases
        // it.
        pausePlayer();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        // Keys match those written in onSaveInstanceState; a field that was null is saved through
        // String.valueOf and so comes back as the text "null".
        this.imageList = bundle.getString("image_list");
        this.videoResolution = bundle.getString("video_resolution");
        this.colorKeyRand = bundle.getString("colorkey_rand");
        this.duration = bundle.getString("duration");
        this.ffCmd = bundle.getString("ff_cmd");
        this.ffCmdVideo = bundle.getString("ff_cmd_video");
        this.ffCmdUser = bundle.getString("ff_cmd_user");
        this.picturePath = bundle.getString("picturePath");
        this.optVideo = bundle.getString("opt_video");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // "total_image" and "image_ratio" are written with fixed values and are not read back in
        // onRestoreInstanceState.
        outState.putString("total_image", String.valueOf(0));
        outState.putString("image_list", String.valueOf(this.imageList));
        outState.putString("video_resolution", String.valueOf(this.videoResolution));
        outState.putString("image_ratio", "null");
        outState.putString("colorkey_rand", String.valueOf(this.colorKeyRand));
        outState.putString("duration", String.valueOf(this.duration));
        outState.putString("ff_cmd", String.valueOf(this.ffCmd));
        outState.putString("ff_cmd_video", String.valueOf(this.ffCmdVideo));
        outState.putString("ff_cmd_user", String.valueOf(this.ffCmdUser));
        outState.putString("picturePath", String.valueOf(this.picturePath));
        outState.putString("opt_video", String.valueOf(this.optVideo));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // The order matters: music is prepared first, a fresh player is built because onStop
        // released the last one, then the video is paused so playback waits for the user even
        // though initPlayer starts it.
        super.onStart();
        prepareMusic();
        initPlayer();
        pausePlayer();
    }

    @Override
    public void onStop() {
        // Both players are released so nothing keeps playing or holding decoders while the screen
        // is hidden; onStart builds them again.
        super.onStop();
        player.release();
        if (mediaPlayer != null) {
            this.mediaPlayer.release();
        }
    }
}
