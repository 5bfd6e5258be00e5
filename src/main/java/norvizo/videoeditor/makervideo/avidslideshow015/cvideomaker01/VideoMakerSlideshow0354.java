/*
 * Runs the preview and export screen of a slideshow project. It reads the project's python.json
 * and lists the project's images so they can be replaced. It plays the project's output.mp4 in
 * ExoPlayer alongside an optional background track in a MediaPlayer, and builds an ffmpeg argument
 * list from the same config to render the final video. onCreate parses the config and wires the
 * controls, onStart builds both players and onStop releases them, so each visible session gets a
 * fresh pair. Export reads the watermarkPath set by extractWatermark; ExportVideoTask then
 * assembles the arguments and executeFfmpeg runs them asynchronously.
 */
package norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01;

import androidx.recyclerview.widget.DefaultItemAnimator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtil;
import com.arthenica.mobileffmpeg.FFmpeg;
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
import com.theartofdev.edmodo.cropper.CropImage;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import app.slideshow.ui.SoundFile;
import app.slideshow.actions.ShowMusicProgressClick;
import app.slideshow.actions.RemoveMusicClick;
import app.slideshow.actions.StopMusicClick;
import app.slideshow.actions.ThreadSoundFileSetter;
import app.slideshow.actions.MergeMusicClick;
import app.slideshow.actions.ShowAudioProgressClick;
import app.slideshow.actions.VideoMergeCallback;
import app.slideshow.actions.HideSecondaryViewListener;
import app.slideshow.actions.DismissOnClickListener;
import app.slideshow.actions.ExportProgressListener;
import app.slideshow.actions.ExitConfirmListener;
import app.slideshow.actions.ProgressThrottleListener;
import app.slideshow.actions.BackPressListener;
import app.slideshow.actions.OpenPickerListener;
import app.slideshow.actions.FadeInToggleSecondaryListener;
import app.slideshow.actions.HideBottomPanelListener;
import app.slideshow.actions.ExportProgressListener2;
import app.slideshow.actions.HideLayerListener;
import app.slideshow.actions.HideLayerCopyListener;
import app.slideshow.actions.FadeOutToggleListener2;
import app.slideshow.actions.WatchRewardListener;
import app.slideshow.ui2.GalleryAdapter;
import app.model.ListItem;
import app.model.VideoItem;
import app.download.NetworkUtils;
import app.ads.AdsController;
import app.ads.ItemInfo;
import app.ads.prefs.ProVersionPrefs;
import app.export.VideoExporter;
import app.ui.rating.AppStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow010.cvideomaker013.VideoMakerSlideshow0169;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

/**
 * Activity whose fields are shared with the listener classes it constructs with itself, such as
 * MergeMusicClick and RemoveMusicClick, which is why most state is public.
 */
public class VideoMakerSlideshow0354 extends AppCompatActivity {
    /**
     * Only written to and read from the instance state bundle in this code.
     */
    public String picturePath;
    /**
     * An empty string means no background track; the music branches check this before touching
     * musicPlayer, and onActivityResult sets it from the picked track.
     */
    public String musicPath = "";

    public Dialog dialog;
    public LinearLayout tryAgainLayout;
    public ProgressBar playerProgressBar;
    public RecyclerView imageRecycler;
    public TextView tryAgainButton;
    public RelativeLayout volumeControl;
    public RelativeLayout fadeControl;
    public ImageView saveButton;
    public SimpleExoPlayer player;
    /**
     * Static, so one cache object serves every instance; setupPlayer creates it on first use in
     * the exoCache1 cache folder and reuses it afterwards.
     */
    public static SimpleCache exoCache;
    public PlayerView playerView;
    public Handler handler;

    /**
     * Parsed once in onCreate and read again by ExportVideoTask, so export depends on that parse
     * having succeeded.
     */
    public JSONObject config;
    public ProgressBar downloadProgress;
    /**
     * For each entry, name is the image path, which a crop result replaces; id holds the width and
     * count the height read from the config.
     */
    public ArrayList<ListItem> imageItems;
    public GalleryAdapter imageAdapter;
    /**
     * Number of entries in the config's images array; handed to GalleryAdapter.
     */
    public int imageCount;
    /**
     * Taken from the intent's filepath extra; python.json, output.mp4 and the static input files
     * are resolved against it.
     */
    public String projectDir;
    /**
     * This field and the next six, plus optVideo, are only carried through the saved instance
     * state in this code.
     */
    public String imageList;
    public String videoResolution;
    public String colorkeyRand;
    public String duration;
    public String ffCmd;
    public String ffCmdVideo;
    public String ffCmdUser;
    public Activity activity;
    public View videoControlButton;
    public ExportVideoTask exportTask;
    public VideoMakerSlideshow0345 sourceSlideshow;
    public String optVideo;

    public String[] commandArray;
    public ArrayList<String> commandArgs;
    /**
     * Static; set by extractWatermark and read by ExportVideoTask as the watermark input, so it
     * stays null until extractWatermark has succeeded once.
     */
    public static String watermarkPath;

    public AdsController adHelper;
    public String outputPath = "";
    public LinearLayout removeWatermarkView;
    /**
     * Reset to true on every onCreate and turned false only for the pro version.
     */
    public static boolean showRemoveWatermark = true;

    /**
     * "9,16" for a portrait video, otherwise "16,9"; only saved to the bundle here.
     */
    public String imageRatio;
    /**
     * Null when no track is set or after a failed prepare.
     */
    public MediaPlayer musicPlayer = null;
    public Switch fadeInSwitch;
    public Switch fadeOutSwitch;
    /**
     * Set when ExoPlayer reports the ended state; the play button then restarts from the beginning
     * instead of toggling.
     */
    public boolean playbackEnded = false;
    public TextView valueText;
    public TextView volumeValueText;
    public SeekBar volumeSeekBar;
    /**
     * Seekbar value from 0 to 100; the shared volumeMusicBackground holds the same value divided
     * by 100.
     */
    public int volume = 100;
    public SoundFile waveData;
    public VideoMakerSlideshow0169 waveform;
    /**
     * Gate for the waveform draw callback: true after startMusic or a newly picked track, false
     * after pausePlayback.
     */
    public boolean playbackActive;
    /**
     * Set by startWaveformLoader; the decode thread posts its result only when this is true.
     */
    public boolean playbackReady;
    /**
     * Music position in milliseconds at which the waveform callback pauses both players.
     */
    public int waveEndTime = 0;
    public long startTime;
    public int waveWidth;
    /**
     * Index of the image entry that picker and crop results replace in onActivityResult.
     */
    public int selectedIndex = 0;
    public float density;
    public RelativeLayout waveSoundBg;


    /**
     * Handed to GalleryAdapter in onCreate; through its slideshow field the adapter can reach this
     * activity instance.
     */
    public class image_item_listener {
        public VideoMakerSlideshow0354 slideshow = VideoMakerSlideshow0354.this;
    }

    /**
     * Builds a new MediaPlayer for musicPath, prepares it synchronously on the calling thread,
     * applies the shared background volume to both channels and then starts the waveform loader.
     * The track is not started here; startMusic does that. With an empty path nothing happens and
     * musicPlayer keeps its current value. A failure releases the half-built player and leaves
     * musicPlayer null, which the tap, button and pause paths test for.
     */
    public final void playMusic() {

        if (!musicPath.equalsIgnoreCase("")) {
            try {
                musicPlayer = new MediaPlayer();
                musicPlayer.setDataSource(musicPath);
                // Stream type 3 is AudioManager.STREAM_MUSIC.
                musicPlayer.setAudioStreamType(3);
                musicPlayer.prepare();
                musicPlayer.setVolume(VideoMakerSlideshow0370.volumeMusicBackground, VideoMakerSlideshow0370.volumeMusicBackground);
                // Must come after creation, because startWaveformLoader sets a completion listener
                // directly on musicPlayer.
                startWaveformLoader();
            } catch (Exception e) {
                String str = "Play Failed: " + e;
                e.printStackTrace();
                musicPlayer.release();
                musicPlayer = null;
            }
        }
    }

    /**
     * Creates a new ExoPlayer bound to playerView. Only when VideoMakerSlideshow0355.videoItem
     * exists with a non-empty videoLink does it prepare a source, start playback and install
     * gesture handling. The event listener is attached in every case. onStart calls it and onStop
     * releases the player it made.
     */
    public void setupPlayer() {

        Activity activity = this.activity;
        SimpleExoPlayer newPlayer = new SimpleExoPlayer.Builder(activity, new DefaultRenderersFactory(getApplicationContext())).setTrackSelector(new DefaultTrackSelector(activity)).build();
        this.player = newPlayer;
        this.playerView.setPlayer(newPlayer);
        if (exoCache == null) {
            File cacheDir = getCacheDir();
            File file = new File(cacheDir, "exoCache1");
            // 1073741824 bytes is 1 GiB; past that size the least recently used entries are
            // evicted.
            exoCache = new SimpleCache(file, new LeastRecentlyUsedCacheEvictor(1073741824L), null, null, false, true);
        }
        SimpleCache cache = exoCache;
        // Upstream factory for reads the cache cannot serve; the string is the user agent it
        // reports for network reads.
        DefaultDataSourceFactory cacheDataSinkFactory = new DefaultDataSourceFactory(this.activity, "MyVideoMakerApplication");
        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(cache, cacheDataSinkFactory, 0);
        try {
            VideoItem videoItem = VideoMakerSlideshow0355.videoItem;
            if (videoItem != null && !TextUtils.isEmpty(videoItem.videoLink)) {
                SimpleExoPlayer audioPlayer = this.player;
                // The prepared media is the local output.mp4 in projectDir; videoLink only decides
                // whether anything is prepared at all.
                Uri videoUri = Uri.parse(this.projectDir + "/output.mp4");
                // 1048576 bytes is 1 MiB of loading between continue-loading checks.
                ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory, new DefaultExtractorsFactory()).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(videoUri));
                // Both flags reset position and state, so every call starts the file from zero.
                audioPlayer.prepare(videoSource, true, true);
                this.player.setPlayWhenReady(true);
                // Repeat mode 0 is Player.REPEAT_MODE_OFF, so playback reaches the ended state
                // that the listener below handles.
                this.player.setRepeatMode(0);
                float volume = this.player.getVolume();
                this.playerView.hideController();
                this.playerView.setOnTouchListener(new View.OnTouchListener() {

                    GestureDetector gestureDetector = new GestureDetector(activity,
                            new GestureDetector.SimpleOnGestureListener() {
                                public boolean onDoubleTap(MotionEvent event) {
                                    // A double tap only resumes playback; it never pauses, and it
                                    // does not start the music.
                                    if (!VideoMakerSlideshow0354.this.player.getPlayWhenReady()) {
                                        VideoMakerSlideshow0354.this.player.setPlayWhenReady(true);
                                    }
                                    return super.onDoubleTap(event);
                                }

                                public boolean onFling(MotionEvent event, MotionEvent event1, float velocityX, float velocityY) {
                                    super.onFling(event, event1, velocityX, velocityY);
                                    // The first event is where the swipe began, so deltaX is
                                    // positive when the finger moved left. Example: from x 700 to
                                    // 400 gives 300, which is in range and goes back; from 400 to
                                    // 700 gives -300 and is ignored, as is any swipe of 1000
                                    // pixels or more.
                                    float deltaX = event.getX() - event1.getX();
                                    float absDeltaX = Math.abs(deltaX);
                                    if (absDeltaX > 100.0f && absDeltaX < 1000.0f && deltaX > 0.0f) {
                                        VideoMakerSlideshow0354.this.onBackPressed();
                                    }
                                    return true;
                                }

                                public boolean onSingleTapUp(MotionEvent event) {
                                    // Toggles playback. While a track is loaded the video is muted
                                    // in both directions, so only the background music is heard
                                    // and it pauses and resumes together with the video.
                                    super.onSingleTapUp(event);
                                    if (!VideoMakerSlideshow0354.this.player.getPlayWhenReady()) {
                                        VideoMakerSlideshow0354.this.player.setPlayWhenReady(true);
                                        if (!VideoMakerSlideshow0354.this.musicPath.equalsIgnoreCase("")
                                                && VideoMakerSlideshow0354.this.musicPlayer != null) {
                                            VideoMakerSlideshow0354.this.player.setVolume(0.0f);
                                            VideoMakerSlideshow0354.startMusic(VideoMakerSlideshow0354.this);
                                        }
                                    } else {
                                        VideoMakerSlideshow0354.this.player.setPlayWhenReady(false);
                                        if (!VideoMakerSlideshow0354.this.musicPath.equalsIgnoreCase("")
                                                && VideoMakerSlideshow0354.this.musicPlayer != null) {
                                            VideoMakerSlideshow0354.this.player.setVolume(0.0f);
                                            VideoMakerSlideshow0354.this.musicPlayer.pause();
                                        }
                                    }
                                    return true;
                                }
                            });

                    public boolean onTouch(View view, MotionEvent event) {
                        // Returning true consumes every touch, so PlayerView's own touch handling
                        // never sees it and its controller stays hidden.
                        this.gestureDetector.onTouchEvent(event);
                        return true;
                    }
                });
            }


        } catch (Exception e2) {
            // A failure while preparing leaves the player created but unprepared; the listener
            // below is still attached.
            e2.printStackTrace();
            String message = "Exception: " + e2;
        }

        Player.EventListener eventListener = new Player.EventListener() {
            public void onShuffleModeEnabledChanged(boolean value) {
            }

            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            public void onPositionDiscontinuity(int reason) {

            }

            public void onLoadingChanged(boolean value) {
            }

            public void onRepeatModeChanged(int repeatMode) {
            }

            public void onPlaybackSuppressionReasonChanged(int reason) {
            }

            public void onIsPlayingChanged(boolean value) {

            }

            public void onTimelineChanged(Timeline timeline, int reason) {
            }

            public void onSeekProcessed() {
            }

            public void onPlaybackParametersChanged(PlaybackParameters parameters) {
            }

            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray selections) {
            }

            public void onPlayerError(ExoPlaybackException error) {
                // Only connection failures show the try-again layout; other errors are ignored.
                if (error != null && error.getMessage() != null && error.getMessage().contains("Unable to connect")) {
                    VideoMakerSlideshow0354.this.playerView.hideController();
                    VideoMakerSlideshow0354.this.tryAgainLayout.setVisibility(View.VISIBLE);
                }
            }

            @SuppressLint("WrongConstant")
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // State 3 is STATE_READY. The shared durationVideo becomes the duration plus 100
                // ms; for example 15000 gives 15100, and startWaveformLoader adds another 100 on
                // top of that.
                if (playbackState == 3) {
                    VideoMakerSlideshow0370.durationVideo = (int) VideoMakerSlideshow0354.this.player.getDuration() + 100;
                }
                // State 2 is STATE_BUFFERING and shows the spinner (0 is VISIBLE); every other
                // state hides it.
                VideoMakerSlideshow0354.this.playerProgressBar.setVisibility(playbackState == 2 ? 0 : View.INVISIBLE);
                // State 4 is STATE_ENDED. Rewinding the music to 0 lets a restart from the play
                // button line up with the video, which is also sought to 0.
                if (playbackState == 4) {
                    VideoMakerSlideshow0354.this.playbackEnded = true;
                    if (VideoMakerSlideshow0354.this.musicPlayer != null) {
                        if (VideoMakerSlideshow0354.this.musicPlayer.isPlaying()) {
                            VideoMakerSlideshow0354.this.musicPlayer.pause();
                        }
                        VideoMakerSlideshow0354.this.musicPlayer.seekTo(0);
                    }
                }
            }
        };
        this.player.addListener(eventListener);

    }

    /**
     * Prepares the waveform for the current musicPlayer. It shows the waveform background, makes a
     * main-thread handler, sets the end time, registers completion and draw callbacks, and decodes
     * musicPath on a worker thread. The decoded result is posted back through the handler. It runs
     * from playMusic and again from each startMusic, so every call installs new listeners and
     * starts another decode. musicPlayer must not be null.
     */
    public final void startWaveformLoader() {
        this.waveSoundBg.setVisibility(View.VISIBLE);
        this.handler = new Handler(Looper.getMainLooper());
        this.playbackReady = true;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.density = displayMetrics.density;
        // Recorded but not read anywhere in this code.
        this.startTime = System.currentTimeMillis();
        // Uses whatever durationVideo holds at call time. For example 15100 gives 15200 ms. In
        // onStart, playMusic runs before setupPlayer, so this value comes from an earlier
        // readiness report.
        this.waveEndTime = VideoMakerSlideshow0370.durationVideo + 100;
        this.musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // When the track runs out, both the video and the music pause and the waveform stops
            // advancing.
            public synchronized void onCompletion(MediaPlayer player) {
                VideoMakerSlideshow0354.this.pausePlayback();
            }
        });
        this.waveform.setListener(new VideoMakerSlideshow0169.WaveformListener() {

            public void onWaveformDraw() {
                VideoMakerSlideshow0354.this.waveWidth = VideoMakerSlideshow0354.this.waveform.getMeasuredWidth();
                // Draws only move the marker while playback is active; otherwise the callback just
                // records the width.
                if (VideoMakerSlideshow0354.this.playbackActive) {
                    // Locks on the activity so the position read, the marker update and a possible
                    // pause happen as one step.
                    synchronized (VideoMakerSlideshow0354.this) {
                        // Current music time in milliseconds is converted by the waveform to a
                        // pixel offset for the playback marker.
                        int elapsedMs = 0 + VideoMakerSlideshow0354.this.musicPlayer.getCurrentPosition();
                        int playbackPos = VideoMakerSlideshow0354.this.waveform.millisecondsToPixels(elapsedMs);
                        VideoMakerSlideshow0354.this.waveform.setPlayback(playbackPos);
                        int halfWidth = VideoMakerSlideshow0354.this.waveWidth / 2;
                        VideoMakerSlideshow0354.this.onWaveUpdate();
                        // Stops both players once the music passes the video's end. For example,
                        // with waveEndTime 15200 a position of 15210 pauses, so a track longer
                        // than the video does not keep playing.
                        if (elapsedMs >= VideoMakerSlideshow0354.this.waveEndTime) {
                            VideoMakerSlideshow0354.this.pausePlayback();
                        }
                        // Requests another draw while playback is active.
                        VideoMakerSlideshow0354.this.waveform.invalidate();
                    }
                }
            }

            public void onTouchStart(float position) {
            }

            public void onTouchMove(float position) {
            }

            public void onTouchEnd() {
            }

            public void onFling(float velocity) {
            }
        });
        // Receives decode progress from SoundFile.create below.
        final SoundFile.ProgressCallback progressCallback = new ProgressThrottleListener(this);
        new LoadSoundThread() {
            public void run() {
                try {
                    // Decoding runs on this worker thread, off the main thread.
                    VideoMakerSlideshow0354.this.waveData = SoundFile.create(VideoMakerSlideshow0354.this.musicPath, progressCallback);
                    // A null result posts nothing, and the waveform keeps whatever data it had.
                    if (VideoMakerSlideshow0354.this.waveData == null) {
                        return;
                    }
                    if (VideoMakerSlideshow0354.this.playbackReady) {
                        // The thread itself is handed to ThreadSoundFileSetter, which the handler
                        // runs on the main looper.
                        VideoMakerSlideshow0354.this.handler.post(new ThreadSoundFileSetter(this));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // A decode failure is only printed; playback itself is unaffected.
                    e.printStackTrace();
                    e.toString();
                    return;
                }
            }
        }.start();
    }

    /** The thread that reads the sound file for the waveform. */
    public class LoadSoundThread extends Thread {
        /**
         * Outer activity, carried by the thread object that is passed to ThreadSoundFileSetter.
         */
        public VideoMakerSlideshow0354 slideshow = VideoMakerSlideshow0354.this;
    }

    /**
     * Pauses the video, pauses the music when a track is set and playing, and clears
     * playbackActive so the waveform stops advancing. Each step checks for null first, so it may
     * run before either player exists. The completion listener and the waveform end check call it.
     */
    public final void pausePlayback() {
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(false);
        }
        if (!this.musicPath.equalsIgnoreCase("")) {
            MediaPlayer mediaPlayer = this.musicPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                this.musicPlayer.pause();
            }
        }
        if (this.waveform != null) {
            this.playbackActive = false;
        }
    }

    /**
     * Starts the loaded track, marks playback active and re-runs startWaveformLoader; it does
     * nothing when no MediaPlayer exists.
     */
    public static void startMusic(VideoMakerSlideshow0354 videoMakerSlideshow0354) {
        MediaPlayer mediaPlayer = videoMakerSlideshow0354.musicPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.start();
            videoMakerSlideshow0354.playbackActive = true;
            videoMakerSlideshow0354.startWaveformLoader();
        }
    }

    /**
     * Pauses only the video, never the music. player must already exist; onPause and onStart rely
     * on onStart having built it.
     */
    public void pausePlayer() {
        this.player.setPlayWhenReady(false);
        this.player.getPlaybackState();
    }

    // Expands the placeholder tokens of the config into ffmpeg option and filter names.
    public final String replaceFfmpegTokens(String text) {
        // Plain text replacement of each token wherever it appears; for example "-{pythoncomplex}"
        // becomes "-filter_complex" and "{pythonf}=t=in" becomes "fade=t=in".
        return text.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge").replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade");
    }

    /**
     * Handles the image picker, the crop screen and the music picker. Because this is one else-if
     * chain, the resultCode checks for 204 and 101 run only when the request was neither an
     * accepted 9162 nor 203; for example, a 9162 request with result 101 still reaches the music
     * branch.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK.
        if (requestCode == 9162 && resultCode == -1) {
            Uri pickImageResultUri = data.getData();
            // The selected entry's stored width and height become the crop aspect ratio; for
            // example 540 by 960 fixes the crop at 540:960, which is 9:16.
            ListItem item = this.imageItems.get(this.selectedIndex);
            int kkw = item.id;
            int kks = item.count;
            if (pickImageResultUri != null) {
                try {
                    CropImageOptions options = new CropImageOptions();
                    options.aspectRatioX = kkw;
                    options.aspectRatioY = kks;
                    options.fixAspectRatio = true;
                    options.b();
                    options.b();

                    Intent cropImage = new Intent();
                    cropImage.setClass(this, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", pickImageResultUri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    cropImage.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    // Its result comes back to this method as request 203.
                    startActivityForResult(cropImage, 203);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 203) {
            // A crop screen closed without data changes nothing.
            if (data == null) {
                return;
            }
            if (resultCode == -1) {
                Uri result = CropImage.getActivityResult(data).getUri();
                // The entry now points at the cropped file, and ExportVideoTask uses this name as
                // that image's input.
                this.imageItems.get(this.selectedIndex).name = result.getPath();
                this.imageAdapter.notifyDataSetChanged();
                // Setting the adapter again rebinds every row with the new path.
                this.imageRecycler.setAdapter(this.imageAdapter);
            }
        } else if (resultCode == 204) {
            // Reached for any request not handled above; the crop error is read here.
            Exception cropError = CropImage.getActivityResult(data).getError();
        } else if (resultCode == 101 && VideoMakerSlideshow0345.selectedMusic != null) {
            // Reached for result 101 when a track has been chosen, whatever the request code was.
            Toast.makeText(this.activity, "Change Mp3 Done", Toast.LENGTH_SHORT).show();
            String str = VideoMakerSlideshow0345.selectedMusic.path;
            this.musicPath = str;
            // Keeps the text after the last slash: "/storage/Music/song.mp3" gives "song.mp3", and
            // a path with no slash gives the whole path, since -1 plus 1 is 0.
            String nameMusic = this.musicPath.substring(str.lastIndexOf("/") + 1);
            TextView textView = (TextView) findViewById(R.id.tv_title_music_background);
            textView.setText(nameMusic);
            // The video is muted and rewound so the new track plays over it from the start;
            // playMusic then builds a player for the new path.
            this.player.setVolume(0.0f);
            this.player.seekTo(0L);
            this.playbackActive = true;
            playMusic();
        }
    }

    /**
     * Back first closes any open sound panel and returns; only when both panels are hidden does it
     * ask whether to keep editing or discard.
     */
    public void onBackPressed() {
        if (this.volumeControl.getVisibility() == View.VISIBLE || this.fadeControl.getVisibility() == View.VISIBLE) {
            if (this.volumeControl.getVisibility() == View.VISIBLE) {
                this.volumeControl.setVisibility(View.GONE);
            }
            if (this.fadeControl.getVisibility() == View.VISIBLE) {
                this.fadeControl.setVisibility(View.GONE);
                // Both panels are closed by a single press.
                return;
            }
            return;
        }
        Dialog dialog2 = new Dialog(this);
        dialog2.setContentView(R.layout.view_videophoto_0023);
        // The view returned for the keep button receives a listener that dismisses the dialog;
        // discard goes to ExitConfirmListener.
        ListUtil.prepareDialog(0, dialog2.getWindow(), dialog2, true, R.id.tv_keep).setOnClickListener(new DismissOnClickListener(dialog2));
        dialog2.findViewById(R.id.tv_discard).setOnClickListener(new ExitConfirmListener(this, dialog2));
        dialog2.show();
    }

    /**
     * Reads the project config into the image list and video settings, then wires the ad,
     * watermark, sound-panel and playback controls. Players are not created here; onStart does
     * that.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is FEATURE_NO_TITLE, and flag 1024 is FLAG_LAYOUT fullscreen,
        // WindowManager.LayoutParams.FLAG_FULLSCREEN.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.view_videophoto_0008);
        this.activity = this;
        this.sourceSlideshow = VideoMakerSlideshow0345.instance;
        AdsController adsInitializer = new AdsController(this);
        this.adHelper = adsInitializer;
        adsInitializer.initAds();
        this.adHelper.loadRewardedAd();
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rootWaveSoundBg);
        this.waveSoundBg = relativeLayout;
        relativeLayout.setVisibility(View.GONE);
        this.waveform = (VideoMakerSlideshow0169) findViewById(R.id.waveform);
        this.playerView = (PlayerView) findViewById(R.id.exo_player);
        this.tryAgainLayout = (LinearLayout) findViewById(R.id.layout_try_again);
        this.playerProgressBar = (ProgressBar) findViewById(R.id.progressBar_exoplayer);
        this.tryAgainButton = (TextView) findViewById(R.id.btn_try_again);
        this.saveButton = (ImageView) findViewById(R.id.save_video);
        this.imageRecycler = (RecyclerView) findViewById(R.id.rv_numberimg);
        this.videoControlButton = findViewById(R.id.buttonVideoControl);
        showRemoveWatermark = true;
        LinearLayout viewRemoveWatermark = (LinearLayout) findViewById(R.id.viewRemoveWatermark);
        this.removeWatermarkView = viewRemoveWatermark;
        // Pro users get the remove-watermark view hidden; everyone else sees it wired to the
        // reward listener.
        if (!ProVersionPrefs.isProVersion(this.activity)) {
            showRemoveWatermark = true;
            this.removeWatermarkView.setVisibility(View.VISIBLE);
            this.removeWatermarkView.setOnClickListener(new WatchRewardListener(this));
        } else {
            viewRemoveWatermark.setVisibility(View.GONE);
            showRemoveWatermark = false;
        }
        this.dialog = new Dialog(this);
        this.projectDir = getIntent().getStringExtra("filepath");
        String pythonJsonPath = this.projectDir + "/python.json";
        this.commandArgs = new ArrayList<>();
        File file = new File(pythonJsonPath);
        try {
            FileInputStream fIn = new FileInputStream(file);
            try {
                // Maps the whole file read-only and decodes it with the platform default charset.
                MappedByteBuffer buffer = fIn.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, fIn.getChannel().size());
                String json = Charset.defaultCharset().decode(buffer).toString();
                this.config = new JSONObject(json);
                this.imageCount = this.config.getJSONArray("images").length();
                this.imageItems = new ArrayList<>();
                int i = 0;
                while (i < this.config.getJSONArray("images").length()) {
                    String imgPath = this.projectDir + "/" + this.config.getJSONArray("images").getJSONObject(i).getString("name");
                    // 540 by 960 are the fallbacks when an image's w or h is missing or not an
                    // integer; one bad size does not stop the loop.
                    int vWidth = 540;
                    try {
                        vWidth = Integer.parseInt(this.config.getJSONArray("images").getJSONObject(i).getString("w"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int vHeight = 960;
                    try {
                        vHeight = Integer.parseInt(this.config.getJSONArray("images").getJSONObject(i).getString("h"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    ListItem listItem = new ListItem();
                    listItem.name = imgPath;
                    listItem.id = vWidth;
                    listItem.count = vHeight;
                    this.imageItems.add(listItem);
                    i++;
                }
                // A failure here or in the image loop skips the rest of the parse. Images already
                // added stay in the list, but duration may remain unset, which executeFfmpeg later
                // rejects.
                int videoHeight = Integer.parseInt(this.config.getJSONObject("video").getString("h"));
                int videoWidth = Integer.parseInt(this.config.getJSONObject("video").getString("w"));
                this.duration = this.config.getJSONObject("video").getString("duration");
                // For example 1080 by 1920 is taller than wide and gives "9,16"; a square video
                // gives "16,9".
                if (videoHeight > videoWidth) {
                    this.imageRatio = "9,16";
                } else {
                    this.imageRatio = "16,9";
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            } finally {
                // Closes the stream whether or not parsing succeeded.
                fIn.close();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        // With no parsed images no adapter is created, and the list stays empty.
        if (this.imageItems != null && this.imageItems.size() > 0) {
            this.imageAdapter = new GalleryAdapter(this.activity, this.imageCount, this.imageItems, new image_item_listener());
            // One span with orientation 0, which is horizontal, gives a single row that scrolls
            // sideways.
            GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 1, 0, false);
            this.imageRecycler.setLayoutManager(layoutManager);
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            this.imageRecycler.setItemAnimator(itemAnimator);
            this.imageRecycler.setAdapter(this.imageAdapter);
        }
        findViewById(R.id.back).setOnClickListener(new BackPressListener(this));
        // The progress dialog is built only when videoItem has a zip; it is configured here, not
        // shown.
        if (VideoMakerSlideshow0355.videoItem != null && VideoMakerSlideshow0355.videoItem.videoZip != null) {
            if (!isFinishing() && VideoMakerSlideshow0355.videoItem != null) {
                this.dialog = new Dialog(this);
                this.dialog.requestWindowFeature(1);
                this.dialog.getWindow().requestFeature(1);
                this.dialog.setContentView(R.layout.view_videophoto_0024);
                this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.dialog.setCanceledOnTouchOutside(false);
                this.dialog.setCancelable(false);
                this.downloadProgress = (ProgressBar) this.dialog.findViewById(R.id.progress_download_video);
                // -1 is MATCH_PARENT, so the dialog fills the screen.
                this.dialog.getWindow().setLayout(-1, -1);
                this.downloadProgress.setProgress(0);
                this.adHelper.showNativeAdSafely(this.activity, (FrameLayout) this.dialog.findViewById(R.id.fl_adplaceholder));
                CardView cardView = (CardView) this.dialog.findViewById(R.id.ll_cancel_download);
                // 8 is View.GONE.
                cardView.setVisibility(8);
                ((TextView) this.dialog.findViewById(R.id.tv_title)).setText(getString(R.string.crafting));
                ((TextView) this.dialog.findViewById(R.id.tvDownloading)).setText(getString(R.string.crafting1));
                cardView.setOnClickListener(new ExportProgressListener(this));
            }
        }
        this.saveButton.setOnClickListener(new MergeMusicClick(this));
        this.tryAgainButton.setOnClickListener(new StopMusicClick(this));
        this.volumeControl = (RelativeLayout) findViewById(R.id.viewVolumeSoundControl);
        this.volumeControl.setVisibility(View.GONE);
        this.volumeControl.setOnClickListener(new HideBottomPanelListener(this));
        this.fadeControl = (RelativeLayout) findViewById(R.id.viewFadeSoundControl);
        this.fadeControl.setVisibility(View.GONE);
        this.fadeControl.setOnClickListener(new HideLayerCopyListener(this));
        findViewById(R.id.btn_changeMusic).setOnClickListener(new OpenPickerListener(this));
        findViewById(R.id.btnCloseVolumeSoundControl).setOnClickListener(new HideSecondaryViewListener(this));
        findViewById(R.id.btnCloseFadeSoundControl).setOnClickListener(new HideLayerListener(this));
        findViewById(R.id.btn_Volume_music).setOnClickListener(new ShowMusicProgressClick(this));
        findViewById(R.id.btn_fade_music).setOnClickListener(new ShowAudioProgressClick(this));
        findViewById(R.id.btn_remove_music).setOnClickListener(new RemoveMusicClick(this));
        this.fadeInSwitch = (Switch) findViewById(R.id.switchFadeIn);
        this.fadeInSwitch.setOnClickListener(new FadeInToggleSecondaryListener(this));
        this.fadeOutSwitch = (Switch) findViewById(R.id.switchFadeOut);
        this.fadeOutSwitch.setOnClickListener(new FadeOutToggleListener2(this));
        this.valueText = (TextView) findViewById(R.id.tvValueShow);
        // Both labels start at the default volume of 100.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.volume);
        this.valueText.setText(sb.toString());
        this.volumeValueText = (TextView) findViewById(R.id.tvSeekbarVolume);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(this.volume);
        this.volumeValueText.setText(sb2.toString());
        this.volumeSeekBar = (SeekBar) findViewById(R.id.seekbarValue);
        this.volumeSeekBar.setProgress(this.volume);
        this.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seekbar maps 0 to 100 onto 0.0 to 1.0; for example 45 gives 0.45. The shared
                // value is also what playMusic applies to the next player it builds.
                VideoMakerSlideshow0370.volumeMusicBackground = ((float) progress) / 100.0f;
                VideoMakerSlideshow0354.this.volume = progress;
                TextView volumeText = VideoMakerSlideshow0354.this.volumeValueText;
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(VideoMakerSlideshow0354.this.volume);
                volumeText.setText(sb.toString());
                TextView valueTextView = VideoMakerSlideshow0354.this.valueText;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("");
                sb2.append(VideoMakerSlideshow0354.this.volume);
                valueTextView.setText(sb2.toString());
                if (VideoMakerSlideshow0354.this.musicPlayer != null) {
                    VideoMakerSlideshow0354.this.musicPlayer.setVolume(VideoMakerSlideshow0370.volumeMusicBackground, VideoMakerSlideshow0370.volumeMusicBackground);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Three cases: after the end it restarts both players from zero; when paused it resumes;
        // when playing it pauses. Music follows the video only when a track is loaded.
        this.videoControlButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (VideoMakerSlideshow0354.this.playbackEnded) {
                    VideoMakerSlideshow0354 videoMakerSlideshow0354 = VideoMakerSlideshow0354.this;
                    videoMakerSlideshow0354.playbackEnded = false;
                    // playMusic builds a fresh MediaPlayer from the start of the track, and
                    // startMusic then plays it.
                    videoMakerSlideshow0354.player.seekTo(0);
                    VideoMakerSlideshow0354.this.playMusic();
                    VideoMakerSlideshow0354.startMusic(VideoMakerSlideshow0354.this);
                } else if (!VideoMakerSlideshow0354.this.player.getPlayWhenReady()) {
                    VideoMakerSlideshow0354.this.player.setPlayWhenReady(true);
                    if (!VideoMakerSlideshow0354.this.musicPath.equalsIgnoreCase("")
                            && VideoMakerSlideshow0354.this.musicPlayer != null) {
                        VideoMakerSlideshow0354.this.player.setVolume(0.0f);
                        VideoMakerSlideshow0354.startMusic(VideoMakerSlideshow0354.this);
                    }
                } else {
                    VideoMakerSlideshow0354.this.player.setPlayWhenReady(false);
                    if (!VideoMakerSlideshow0354.this.musicPath.equalsIgnoreCase("")
                            && VideoMakerSlideshow0354.this.musicPlayer != null) {
                        VideoMakerSlideshow0354.this.player.setVolume(0.0f);
                        VideoMakerSlideshow0354.this.musicPlayer.pause();
                    }
                }
            }
        });
    }

    /**
     * Called on every waveform draw while playback is active; it has no body.
     */
    public final void onWaveUpdate() {
    }

    /**
     * Runs ffmpeg asynchronously with VideoMergeCallback and registers ExportProgressListener2 for
     * statistics. duration must parse as a long: "15" passes, while "15.5" or null throws, and
     * then only a toast appears and nothing runs.
     */
    public void executeFfmpeg(String[] cmd) {

        try {
            Long.parseLong(duration);
            FFmpeg.executeAsync(cmd, new VideoMergeCallback(this));
            Config.enableStatisticsCallback(new ExportProgressListener2(this));
        } catch (Exception e) {
            Toast.makeText(activity, "Opps: " + e, Toast.LENGTH_SHORT).show();
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Releases the current player; onStop releases it as well.
     */
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        player.release();
    }

    /**
     * Pauses only the video; onStop later releases both players.
     */
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    /**
     * Values saved from null fields come back as the text "null", since onSaveInstanceState stores
     * them through String.valueOf.
     */
    public void onRestoreInstanceState(Bundle bundle) {
        this.imageList = bundle.getString("image_list");
        this.videoResolution = bundle.getString("video_resolution");
        this.colorkeyRand = bundle.getString("colorkey_rand");
        this.duration = bundle.getString("duration");
        this.ffCmd = bundle.getString("ff_cmd");
        this.ffCmdVideo = bundle.getString("ff_cmd_video");
        this.ffCmdUser = bundle.getString("ff_cmd_user");
        this.picturePath = bundle.getString("picturePath");
        this.optVideo = bundle.getString("opt_video");
    }

    public void onResume() {
        super.onResume();
    }

    public void onSaveInstanceState(Bundle bundle) {
        // String.valueOf turns a null field into the text "null". total_image and image_ratio are
        // saved but not restored in this code.
        bundle.putString("total_image", String.valueOf(this.imageCount));
        bundle.putString("image_list", String.valueOf(this.imageList));
        bundle.putString("video_resolution", String.valueOf(this.videoResolution));
        bundle.putString("image_ratio", String.valueOf(this.imageRatio));
        bundle.putString("colorkey_rand", String.valueOf(this.colorkeyRand));
        bundle.putString("duration", String.valueOf(this.duration));
        bundle.putString("ff_cmd", String.valueOf(this.ffCmd));
        bundle.putString("ff_cmd_video", String.valueOf(this.ffCmdVideo));
        bundle.putString("ff_cmd_user", String.valueOf(this.ffCmdUser));
        bundle.putString("picturePath", String.valueOf(this.picturePath));
        bundle.putString("opt_video", String.valueOf(this.optVideo));
        super.onSaveInstanceState(bundle);
    }

    /**
     * playMusic runs before setupPlayer, so the music is prepared but not started. pausePlayer
     * then cancels the autoplay that setupPlayer requested.
     */
    public void onStart() {
        super.onStart();
        playMusic();
        setupPlayer();
        pausePlayer();
    }

    /**
     * Releases both players; the next onStart builds new ones.
     */
    public void onStop() {
        super.onStop();
        this.player.release();
        if (!(this.musicPlayer == null)) {
            this.musicPlayer.release();
        }
    }

    /**
     * Builds the ffmpeg argument list on a background thread from the parsed config and the
     * current image paths, then runs it. Inputs come first in a fixed order: each image's prefix
     * and path, each static input's prefix and path, then the watermark. After them come the m, r
     * and d argument lists and the preset, with the output path last.
     */
    public class ExportVideoTask extends AsyncTask<Void, Void, Void> {

        public void onPreExecute() {
        }

        public Void doInBackground(Void... voidArr) {
            String output;
            try {
                // The name is Video_ followed by the current milliseconds, so each export gets a
                // new file in AppStorage.appDir.
                String str = "Video_" + System.currentTimeMillis() + ".mp4";
                File mediaFile = new File(AppStorage.appDir, str);
                output = mediaFile.getAbsolutePath();
                // A fresh list each run, so a previous export's arguments never leak in.
                VideoMakerSlideshow0354.this.commandArgs = new ArrayList<>();
                File configFile = new File(VideoMakerSlideshow0354.this.projectDir + "/python.json");
                // A failure from here on stops adding arguments; the command built so far is still run.
                try {
                    // Serves only as an existence check: if python.json is missing, no arguments
                    // are added and the empty command shows "Command Empty".
                    new FileInputStream(configFile);
                    for (int i = 0; i < VideoMakerSlideshow0354.this.config.getJSONArray("images").length(); i++) {
                        JSONArray jSONArray = VideoMakerSlideshow0354.this.config.getJSONArray("images").getJSONObject(i).getJSONArray("prefix");
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            VideoMakerSlideshow0354.this.commandArgs.add(jSONArray.getString(i2));
                        }
                        // Uses the list entry rather than the config name, so cropped replacements
                        // are rendered.
                        VideoMakerSlideshow0354.this.commandArgs.add(VideoMakerSlideshow0354.this.imageItems.get(i).name);
                    }
                    for (int i3 = 0; i3 < VideoMakerSlideshow0354.this.config.getJSONArray("static_inputs").length(); i3++) {
                        JSONArray jSONArray2 = VideoMakerSlideshow0354.this.config.getJSONArray("static_inputs").getJSONObject(i3).getJSONArray("prefix");
                        for (int i4 = 0; i4 < jSONArray2.length(); i4++) {
                            VideoMakerSlideshow0354.this.commandArgs.add(jSONArray2.getString(i4));
                        }
                        // Static inputs are always resolved against projectDir as named in the
                        // config.
                        VideoMakerSlideshow0354.this.commandArgs.add(VideoMakerSlideshow0354.this.projectDir + "/" + VideoMakerSlideshow0354.this.config.getJSONArray("static_inputs").getJSONObject(i3).getString("name"));
                    }

                    // ffmpeg numbers inputs by the order of their -i options, so the watermark
                    // follows every input added above; -ignore_loop 0 makes the gif's own loop
                    // setting count rather than be ignored.
                    VideoMakerSlideshow0354.this.commandArgs.add("-ignore_loop");
                    VideoMakerSlideshow0354.this.commandArgs.add("0");
                    VideoMakerSlideshow0354.this.commandArgs.add("-i");
                    VideoMakerSlideshow0354.this.commandArgs.add(VideoMakerSlideshow0354.watermarkPath);

                    // The m, r and d lists are appended in that order, each item with its
                    // placeholder tokens expanded.
                    JSONArray mItems = VideoMakerSlideshow0354.this.config.getJSONArray("m");
                    if (mItems.length() != 0) {
                        for (int i = 0; i < mItems.length(); i++) {
                            VideoMakerSlideshow0354.this.commandArgs.add(VideoMakerSlideshow0354.this.replaceFfmpegTokens(mItems.getString(i)));
                        }
                    }

                    JSONArray sItems = VideoMakerSlideshow0354.this.config.getJSONArray("r");
                    if (sItems.length() != 0) {
                        for (int i6 = 0; i6 < sItems.length(); i6++) {
                            VideoMakerSlideshow0354.this.commandArgs.add(VideoMakerSlideshow0354.this.replaceFfmpegTokens(sItems.getString(i6)));
                        }
                    }

                    JSONArray dataItems = VideoMakerSlideshow0354.this.config.getJSONArray("d");
                    if (dataItems.length() != 0) {
                        for (int i = 0; i < dataItems.length(); i++) {
                            VideoMakerSlideshow0354.this.commandArgs.add(VideoMakerSlideshow0354.this.replaceFfmpegTokens(dataItems.getString(i)));
                        }
                    }

                    VideoMakerSlideshow0354.this.commandArgs.add("-preset");
                    VideoMakerSlideshow0354.this.commandArgs.add("ultrafast");
                    // ffmpeg takes the output file as the final argument, after all options.
                    VideoMakerSlideshow0354.this.commandArgs.add(output);
                } catch (Exception ex) {
                    String jsonErrorMessage = "" + ex;
                }
            } catch (Exception e) {
                // A failure outside the inner block ends the task without running anything.
                e.printStackTrace();
                return null;
            }

            try {
                // Copies the list into a correctly sized array for FFmpeg.executeAsync.
                VideoMakerSlideshow0354.this.commandArray = new String[VideoMakerSlideshow0354.this.commandArgs.size()];
                VideoMakerSlideshow0354.this.commandArray = VideoMakerSlideshow0354.this.commandArgs.toArray(VideoMakerSlideshow0354.this.commandArray);
                // Stored on the activity before the run starts.
                VideoMakerSlideshow0354.this.outputPath = output;
                String[] strArr = VideoMakerSlideshow0354.this.commandArray;
                int length = strArr.length;
                for (int i = 0; i < length; i++) {
                    String arg = strArr[i];
                }
                // An empty array means not even the file check passed, so ffmpeg is not called.
                if (VideoMakerSlideshow0354.this.commandArray.length == 0) {
                    Toast.makeText(VideoMakerSlideshow0354.this.getApplicationContext(), "Command Empty", Toast.LENGTH_SHORT).show();
                } else {
                    VideoMakerSlideshow0354.this.executeFfmpeg(VideoMakerSlideshow0354.this.commandArray);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }
    }

    // Copies the watermark gif of the chosen kind into the given directory.
    public void extractWatermark(String path, boolean exportWatermark) {
        // true copies raw watermark_2 to watermark.gif, false copies raw watermark to
        // non_watermark.gif, creating the directory first. watermarkPath is set only after a full
        // copy, so a failure leaves the previous value in place.
        try {
            if (exportWatermark) {
                InputStream in = getResources().openRawResource(R.raw.watermark_2);
                new File(path).mkdirs();
                FileOutputStream out = new FileOutputStream(path + "/watermark.gif");
                // 1 KB chunks; read returns -1 at the end of the stream, which ends the loop.
                byte[] buff = new byte[1024];
                try {
                    while (true) {
                        int read = in.read(buff);
                        if (read <= 0) {
                            break;
                        }
                        out.write(buff, 0, read);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                watermarkPath = path + "/watermark.gif";
            } else {
                InputStream in2 = getResources().openRawResource(R.raw.watermark);
                new File(path).mkdirs();
                FileOutputStream out2 = new FileOutputStream(path + "/non_watermark.gif");
                byte[] buff2 = new byte[1024];
                try {
                    while (true) {
                        int read2 = in2.read(buff2);
                        if (read2 <= 0) {
                            break;
                        }
                        out2.write(buff2, 0, read2);
                    }
                } finally {
                    in2.close();
                    out2.close();
                }
                watermarkPath = path + "/non_watermark.gif";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports where the video was saved, hands save_path to VideoExporter, then shows an
     * interstitial that goes on to destActivityClass with one ItemInfo carrying outputFilePath as
     * label and save_path as value. It then finishes this activity.
     */
    public final void saveVideoResult(Class<?> destActivityClass, String outputFilePath, String save_path) {
        NetworkUtils.showMessage(this.activity, "Video save in:" + save_path);
        VideoExporter videoExporter = new VideoExporter(this.activity);
        videoExporter.exportVideo(new File(save_path));
        ArrayList<ItemInfo> extras = new ArrayList<>();
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.label = outputFilePath;
        itemInfo.value = save_path;
        extras.add(itemInfo);
        this.adHelper.showInterstitial(this.activity, destActivityClass, extras);
        // Runs right after the interstitial is requested, so this screen closes as the next one
        // opens.
        finish();
    }

}
