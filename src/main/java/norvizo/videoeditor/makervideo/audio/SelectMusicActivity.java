/*
 * Lets the user pick a song, shows it as a waveform with a start and an end marker, and cuts the
 * marked span to an MP3 with FFmpeg. loadFromFile reads the audio on LoadFileThread while a
 * progress dialog shows. The sound is then drawn by ShowWaveformTask on the main thread, or
 * onLoadError reports the failure through ReadErrorRunnable. Positions such as startPos, endPos,
 * scrollOffset and maxPos are waveform pixels, and the waveform view turns them into milliseconds
 * for playback, labels and the cut. updateDisplay pushes these positions to the waveform and the
 * markers; while playing, onWaveformDraw re-runs it about every 30 ms. saveSelection cuts on a
 * plain thread, and onSaved then finishes with a result or shows a message.
 */
package norvizo.videoeditor.makervideo.audio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.slideshow.core.ui.song.SongInfo;
import app.slideshow.ui.ActionClickListener;
import app.slideshow.ui.DismissCancelListener;
import app.slideshow.ui.FinishOnClickListener;
import app.slideshow.ui.ForwardClickListener;
import app.slideshow.ui.PlaybackCompletionListener;
import app.slideshow.ui.ProgressListener;
import app.slideshow.ui.RangeResetClickListener;
import app.slideshow.ui.ReadErrorRunnable;
import app.slideshow.ui.RewindClickListener;
import app.slideshow.ui.SoundFile;
import app.slideshow.ui.SoundLoadedRunnable;
import app.slideshow.ui.TabAClickListener;
import app.slideshow.ui.TabBClickListener;
import app.slideshow.ui.TrackSelectClickListener;
import app.slideshow.ui.ZoomInClickListener;
import app.ui.rating.AppStorage;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow010.cvideomaker013.VideoMakerSlideshow0165;
import norvizo.videoeditor.makervideo.avidslideshow010.cvideomaker013.VideoMakerSlideshow0169;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

/**
 * The song picker and trimmer: tab A lists the device's songs (MediaStore), tab B the cut MP3s;
 * a picked song shows as a waveform with start and end markers. With extra class=v1 "done" cuts
 * the selection to a temp MP3, sets it as the selected music and returns result 101; with v3 (the
 * MP3 cutter) it saves the cut under CropAudio. Outside v3 the selection keeps the length of
 * VideoMakerSlideshow0370.durationVideo when one is set.
 */
public class SelectMusicActivity extends AppCompatActivity
        implements VideoMakerSlideshow0165.TimelineListener, VideoMakerSlideshow0169.WaveformListener {

    /**
     * Result code that onSaved sets when a trimmed temp MP3 has become the selected music.
     */
    public static final int RESULT_MUSIC = 101;
    public static int lastState;

    /**
     * startPos and endPos are the selection in pixels and maxPos is the upper limit that
     * clampPosition allows. scrollOffset is the drawn scroll and targetOffset is where it settles
     * after a touch or fling. flingVelocity is used up in a single step by updateDisplay.
     * playStartMillis and playEndMillis bound the current playback in milliseconds.
     */
    public int startPos, endPos, maxPos, targetOffset, scrollOffset, flingVelocity, playStartMillis, playEndMillis;
    /**
     * useFullTrack and isFreeTrim both start true in v3 mode or when no video duration is set. A
     * running load posts its waveform only while loadingKeepGoing holds, and onDestroy clears it.
     * While touchDragging is set, updateDisplay does not overwrite scrollOffset.
     */
    public boolean isPlaying, loadingKeepGoing, autoPlay, useFullTrack, touchDragging, isFreeTrim;
    /**
     * Set to the load's start time in loadFromFile.
     */
    public long lastProgressUpdate;
    public float density;
    public MediaPlayer mediaPlayer;
    public ProgressDialog progressDialog;
    public VideoMakerSlideshow0169 waveformView;
    public VideoMakerSlideshow0165 startMarker, endMarker;
    public SoundFile soundFile;
    public TextView tabAText, tabBText, startText, endText;
    public ImageView playButton;
    public View zoomInButton;
    public Context activityContext;
    public String audioFileName, audioFilePath;
    public String mode;
    /**
     * Replaced as a whole by showSongs; onLoadError checks whether it is empty to choose between
     * an alert and a toast.
     */
    public List<Song> songs = new ArrayList<>();
    public Song selectedSong;
    public SongAdapter songAdapter;
    public Handler handler;
    // marker dragging (VideoMakerSlideshow0165)
    public float touchStartX;
    /**
     * touchStartOffset is the scrollOffset at touch-down, to which onTouchMove adds the finger's
     * travel. thumbWidth is 24 dp in pixels (48 at density 2) and is used to center each marker on
     * its position.
     */
    public int leftStartPosition, rightStartPosition, thumbWidth, touchStartOffset;
    /**
     * The same objects as waveformView and startMarker, assigned in onCreate.
     */
    public VideoMakerSlideshow0169 timeline;
    public VideoMakerSlideshow0165 leftThumb;
    // the markers' names for startPos, endPos, maxPos and touchDragging, kept equal to them
    public int leftPosition, rightPosition, maxPosition;
    public boolean isDragging;

    /** A song of the lists: read in place from filePath, or copied from uri first when fromStream. */
    public static class Song {
        public String fileName;
        public String filePath;
        public Uri uri;
        public boolean fromStream;
        /**
         * Length in milliseconds from MediaStore; it is 0 for cut files, which leaves their row's
         * duration blank.
         */
        public long duration;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.music_select);
        activityContext = this;
        // Main-looper handler: worker threads post their results through it, and onWaveformDraw
        // schedules redraws with it.
        handler = new Handler(Looper.getMainLooper());
        density = getResources().getDisplayMetrics().density;
        // The "class" extra picks the mode: "v3" is the cutter, and any other value, including a
        // missing extra, picks the selection flow.
        mode = getIntent().getStringExtra("class");
        // With no video length to match (durationVideo 0 or less) the selection is free, as it is
        // in the cutter.
        useFullTrack = "v3".equals(mode) || VideoMakerSlideshow0370.durationVideo <= 0;
        isFreeTrim = useFullTrack;

        ((TextView) findViewById(R.id.music_title)).setText("v3".equals(mode) ? R.string.music_cutter_title : R.string.music_select_title);
        findViewById(R.id.music_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.music_done).setOnClickListener(v -> saveSelection());
        tabAText = findViewById(R.id.music_tab_a);
        tabBText = findViewById(R.id.music_tab_b);
        tabAText.setOnClickListener(new TabAClickListener(this));
        tabBText.setOnClickListener(new TabBClickListener(this));

        waveformView = findViewById(R.id.music_waveform);
        waveformView.setListener(this);
        startMarker = findViewById(R.id.music_start_marker);
        endMarker = findViewById(R.id.music_end_marker);
        timeline = waveformView;
        leftThumb = startMarker;
        startMarker.setListener(this);
        endMarker.setListener(this);
        thumbWidth = (int) (24 * density);
        startText = findViewById(R.id.music_start_time);
        endText = findViewById(R.id.music_end_time);
        playButton = findViewById(R.id.music_play);
        playButton.setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.music_rew).setOnClickListener(new RewindClickListener(this));
        findViewById(R.id.music_ffwd).setOnClickListener(new ForwardClickListener(this));
        zoomInButton = findViewById(R.id.music_zoom_in);
        zoomInButton.setOnClickListener(new ZoomInClickListener(this));
        findViewById(R.id.music_zoom_reset).setOnClickListener(new RangeResetClickListener(this));

        RecyclerView list = findViewById(R.id.music_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        songAdapter = new SongAdapter(this);
        list.setAdapter(songAdapter);
        // Drawn once before any sound is loaded, so the markers are hidden and both times read
        // 0:00.0.
        updateDisplay();

        // A song passed in by path starts loading at once, before the list tab is opened; a null
        // or missing path is ignored.
        String mp3file = getIntent().getStringExtra("mp3file");
        if (mp3file != null && new File(mp3file).exists()) {
            audioFilePath = mp3file;
            audioFileName = new File(mp3file).getName();
            loadFromFile();
        }
        // Runs tab A's click listener as if tapped, while the load above goes on in its own
        // thread.
        tabAText.performClick();
    }

    /** Songs of the device, from MediaStore; rows without a readable file path are streamed. */
    public List<Song> queryDeviceSongs() {
        List<Song> found = new ArrayList<>();
        // The getString and getLong indexes below follow this column order: 0 id, 1 name, 2 path,
        // 3 duration.
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        // Rows come sorted by display name. try-with-resources closes the cursor, and a null
        // cursor leaves the list empty.
        try (Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Audio.Media.DISPLAY_NAME)) {
            while (c != null && c.moveToNext()) {
                Song song = new Song();
                song.fileName = c.getString(1);
                song.filePath = c.getString(2);
                song.duration = c.getLong(3);
                // Content URI built from the row id, so the song can still be reached through the
                // resolver when its path can't be read.
                song.uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(c.getLong(0)));
                // A song is marked for streaming when its DATA path is null or this process cannot
                // read it.
                song.fromStream = song.filePath == null || !new File(song.filePath).canRead();
                if (song.fileName == null) {
                    // The fallback name is the path's file name, or audio_<id>.mp3 when there is
                    // no path; id 42 gives audio_42.mp3.
                    song.fileName = song.filePath == null ? "audio_" + c.getLong(0) + ".mp3" : new File(song.filePath).getName();
                }
                found.add(song);
            }
        } catch (Exception e) {
            // Any query failure is logged, and the songs read before it are still returned.
            e.printStackTrace();
        }
        return found;
    }

    /** The MP3s this app has cut, newest first. */
    public List<Song> queryCutSongs() {
        List<Song> found = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, and that yields an empty
        // list.
        File[] files = AppStorage.cropAudioDir.listFiles();
        if (files != null) {
            // b is compared before a, so lastModified sorts in descending order and the newest
            // file comes first.
            java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File f : files) {
                // Only names ending in .mp3 count. These songs get no uri and no duration, so
                // fromStream stays false and duration stays 0.
                if (f.getName().endsWith(".mp3")) {
                    Song song = new Song();
                    song.fileName = f.getName();
                    song.filePath = f.getAbsolutePath();
                    found.add(song);
                }
            }
        }
        return found;
    }

    public void showSongs(List<Song> list) {
        songs = list;
        // Selection state is kept by position, so it is cleared whenever a new list arrives.
        songAdapter.selectedItems.clear();
        songAdapter.selectedPosition = -1;
        songAdapter.notifyDataSetChanged();
        // The empty-list view shows only when the new list has no songs.
        findViewById(R.id.music_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Tab A's loader. */
    public class TabALoadTask extends AsyncTask<Void, Void, List<Song>> {
        @Override
        protected List<Song> doInBackground(Void... voids) {
            // Queries MediaStore on the background thread; showSongs then runs on the main thread
            // in onPostExecute.
            return queryDeviceSongs();
        }

        @Override
        protected void onPostExecute(List<Song> list) {
            showSongs(list);
        }
    }

    public void loadFromFile() {
        // Playback stops first, since audioFilePath may already name the song about to be loaded.
        if (mediaPlayer != null && isPlaying) {
            handlePause();
        }
        // onDestroy clears this flag, and LoadFileThread checks it before posting the waveform.
        loadingKeepGoing = true;
        lastProgressUpdate = System.currentTimeMillis();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.music_loading);
        progressDialog.setCancelable(true);
        // The dialog can be canceled; canceling goes to DismissCancelListener.
        progressDialog.setOnCancelListener(new DismissCancelListener(this));
        progressDialog.show();
        // The read runs off the main thread; all UI work comes back through the handler.
        new LoadFileThread(this).start();
    }

    /** Reads the sound file off the main thread, then hands over to ShowWaveformTask. */
    public static class LoadFileThread extends Thread {
        public final SelectMusicActivity slideshow;

        public LoadFileThread(SelectMusicActivity slideshow) {
            this.slideshow = slideshow;
        }

        @Override
        public void run() {
            try {
                // Reads the whole file on this worker thread and reports progress to
                // ProgressListener. A null result is turned into an IOException that names the
                // file.
                SoundFile file = SoundFile.create(slideshow.audioFilePath, new ProgressListener(slideshow));
                if (file == null) {
                    throw new IOException("Unsupported file: " + slideshow.audioFileName);
                }
                // Assigned on the worker thread, before the main thread is told.
                slideshow.soundFile = file;
            } catch (Exception e) {
                // Any failure is wrapped as an IOException if needed and reported on the main
                // thread, and nothing else is posted.
                slideshow.handler.post(new ReadErrorRunnable(this, e instanceof IOException ? (IOException) e : new IOException(e)));
                return;
            }
            // After onDestroy the flag is false, so a read that ends late does not show its
            // waveform.
            if (slideshow.loadingKeepGoing) {
                slideshow.handler.post(new ShowWaveformTask(slideshow));
            }
        }
    }

    /** On the main thread: closes the progress dialog and shows the read sound. */
    public static class ShowWaveformTask implements Runnable {
        public final SelectMusicActivity slideshow;

        public ShowWaveformTask(SelectMusicActivity slideshow) {
            this.slideshow = slideshow;
        }

        @Override
        public void run() {
            if (slideshow.progressDialog != null) {
                slideshow.progressDialog.dismiss();
            }
            // Runs SoundLoadedRunnable synchronously within this main-thread turn, before the zoom
            // state is read back from the waveform.
            new SoundLoadedRunnable(this).run();
            slideshow.refreshZoomButtons();
        }
    }

    public void onLoadError(IOException error) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Drops any earlier sound, so updateDisplay hides the markers and saveSelection asks the
        // user to pick a song.
        soundFile = null;
        String message = getString(R.string.read_error) + ": " + error.getMessage();
        // With no list to fall back on (songs stays the initial empty list until showSongs runs),
        // the error is an alert whose OK button goes to FinishOnClickListener. Otherwise a short
        // toast is shown.
        if (songs.isEmpty()) {
            new AlertDialog.Builder(this).setMessage(message)
                    .setPositiveButton(android.R.string.ok, new FinishOnClickListener(this)).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        updateDisplay();
    }

    public void refreshZoomButtons() {
        // Zoom-in stays enabled only while the waveform says it can zoom further.
        zoomInButton.setEnabled(waveformView.canZoomIn());
    }

    /**
     * Keeps a position within 0..maxPos; with maxPos 800, -5 becomes 0 and 900 becomes 800.
     */
    public int clampPosition(int pos) {
        return pos < 0 ? 0 : Math.min(pos, maxPos);
    }

    /**
     * Sets the scroll target so that the view's center never passes maxPos and the offset never
     * drops below 0. With maxPos 1000 and a 400 px view (half 200), 900 becomes 800 and -50
     * becomes 0. Any fling in progress is dropped.
     */
    public void scrollToPosition(int offset) {
        int half = waveformView.getMeasuredWidth() / 2;
        targetOffset = offset + half > maxPos ? maxPos - half : offset;
        if (targetOffset < 0) {
            targetOffset = 0;
        }
        flingVelocity = 0;
        updateDisplay();
    }

    /**
     * Centers the view on the marker: startPos 600 in a 400 px view scrolls to 400, and
     * scrollToPosition then clamps that.
     */
    public void scrollToMarker(VideoMakerSlideshow0165 marker) {
        scrollToPosition((marker == startMarker ? startPos : endPos) - waveformView.getMeasuredWidth() / 2);
    }

    /**
     * Giving a marker focus only scrolls to it.
     */
    public void setFocusedThumb(VideoMakerSlideshow0165 marker) {
        scrollToMarker(marker);
    }

    /** Starts playing at the pixel position, up to the selection end; pauses when playing. */
    public synchronized void play(int position) {
        if (isPlaying) {
            handlePause();
            return;
        }
        // Nothing plays when no sound is loaded or the position is negative.
        if (soundFile == null || position < 0) {
            return;
        }
        try {
            // Where play stops depends on where it starts: before the selection it stops at
            // startPos, past it at maxPos, and inside it at endPos. With startPos 100 and endPos
            // 500, play from 50 stops at 100, from 600 at maxPos, and from 200 at 500.
            playStartMillis = waveformView.pixelsToMillisecs(position);
            if (position < startPos) {
                playEndMillis = waveformView.pixelsToMillisecs(startPos);
            } else if (position > endPos) {
                playEndMillis = waveformView.pixelsToMillisecs(maxPos);
            } else {
                playEndMillis = waveformView.pixelsToMillisecs(endPos);
            }
            // One player is reused; reset returns it to the idle state that setDataSource
            // requires.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            // prepare is synchronous and blocks the main thread until the file is ready.
            mediaPlayer.setDataSource(audioFilePath);
            mediaPlayer.prepare();
            // If the file ends before playEndMillis, the completion listener pauses too.
            mediaPlayer.setOnCompletionListener(mp -> {
                new PlaybackCompletionListener().onCompletion(mp);
                handlePause();
            });
            // seekTo takes milliseconds, so the pixel start is converted above.
            mediaPlayer.seekTo(playStartMillis);
            mediaPlayer.start();
            isPlaying = true;
            playButton.setImageResource(R.drawable.resource_videophoto_259);
            updateDisplay();
        } catch (Exception e) {
            // A failure only shows a toast; isPlaying stays false and the button icon is left as
            // it was.
            Toast.makeText(this, getString(R.string.read_error) + ": " + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Also runs when the player is null or already stopped. It then only passes -1 as the playback
     * position, clears the flag, resets the icon and redraws.
     */
    public synchronized void handlePause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        waveformView.setPlayback(-1);
        isPlaying = false;
        playButton.setImageResource(R.drawable.resource_videophoto_269);
        updateDisplay();
    }

    /** After a marker moved: takes its positions, then redraws. */
    public void updateTrim() {
        // Copies the marker-side names into the fields that updateDisplay reads, and updateDisplay
        // writes them back.
        startPos = leftPosition;
        endPos = rightPosition;
        touchDragging = isDragging;
        updateDisplay();
    }

    public synchronized void updateDisplay() {
        if (isPlaying && mediaPlayer != null) {
            // Moves the playhead to the player's current time. Once that time reaches
            // playEndMillis, handlePause pauses and redraws, so this call returns early.
            int now = mediaPlayer.getCurrentPosition();
            waveformView.setPlayback(waveformView.millisecsToPixels(now));
            if (now >= playEndMillis) {
                handlePause();
                return;
            }
        }
        // A finger drag owns scrollOffset. Otherwise the scroll jumps to targetOffset, first moved
        // by one thirtieth of any fling velocity: 3000 adds 100 px, clamped to 0..maxPos.
        if (!touchDragging) {
            if (flingVelocity != 0) {
                targetOffset = clampPosition(targetOffset + flingVelocity / 30);
                flingVelocity = 0;
            }
            scrollOffset = targetOffset;
        }
        leftPosition = startPos;
        rightPosition = endPos;
        maxPosition = maxPos;
        waveformView.setParameters(startPos, endPos, scrollOffset);
        waveformView.invalidate();
        // Each marker is shifted left by half its width so its center lies on its position:
        // startPos 300, scrollOffset 100 and thumbWidth 48 put it at x 176.
        startMarker.setX(startPos - scrollOffset - thumbWidth / 2f);
        endMarker.setX(endPos - scrollOffset - thumbWidth / 2f);
        // The markers show only once a sound is loaded; without one, both times read 0:00.0.
        int visible = soundFile == null ? View.INVISIBLE : View.VISIBLE;
        startMarker.setVisibility(visible);
        endMarker.setVisibility(visible);
        startText.setText(formatTime(soundFile == null ? 0 : waveformView.pixelsToMillisecs(startPos)));
        endText.setText(formatTime(soundFile == null ? 0 : waveformView.pixelsToMillisecs(endPos)));
    }

    /**
     * Minutes, seconds and tenths: 75430 ms gives 1:15.4. Locale.US keeps the digits ASCII.
     */
    public static String formatTime(int millis) {
        return String.format(Locale.US, "%d:%02d.%d", millis / 60000, millis / 1000 % 60, millis / 100 % 10);
    }

    // waveform touches scroll it
    @Override
    public void onTouchStart(float x) {
        // Records the finger and the scroll at touch-down and cancels any fling, so onTouchMove
        // works from fixed starting values.
        touchDragging = true;
        touchStartX = x;
        touchStartOffset = scrollOffset;
        flingVelocity = 0;
    }

    @Override
    public void onTouchMove(float x) {
        // Moving the finger left raises the offset: touchStartOffset 200, start x 500 and current
        // x 450 give 250, clamped to 0..maxPos.
        scrollOffset = clampPosition((int) (touchStartOffset + (touchStartX - x)));
        updateDisplay();
    }

    @Override
    public void onTouchEnd() {
        touchDragging = false;
        // Makes the dragged position the target, so updateDisplay keeps it instead of jumping
        // back.
        targetOffset = scrollOffset;
        updateDisplay();
    }

    @Override
    public void onFling(float velocity) {
        touchDragging = false;
        targetOffset = scrollOffset;
        // The velocity is negated to match the drag direction. updateDisplay applies it once, so a
        // fling of -3000 raises the offset by 100.
        flingVelocity = (int) -velocity;
        updateDisplay();
    }

    @Override
    public void onWaveformDraw() {
        // While playing, each draw schedules another updateDisplay 30 ms later, which invalidates
        // the waveform again. This loop moves the playhead and stops once isPlaying is false.
        if (isPlaying) {
            handler.postDelayed(this::updateDisplay, 30);
        }
    }

    /** Cuts the selection to an MP3 with ffmpeg (v3: CropAudio, else a temp file) off the main thread. */
    public void saveSelection() {
        if (soundFile == null) {
            Toast.makeText(this, R.string.music_pick_first, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isPlaying) {
            handlePause();
        }
        // Both times come from the marker pixels; an empty or reversed span is refused with a
        // toast.
        final int startMillis = waveformView.pixelsToMillisecs(startPos);
        final int endMillis = waveformView.pixelsToMillisecs(endPos);
        if (endMillis <= startMillis) {
            Toast.makeText(this, R.string.music_empty_selection, Toast.LENGTH_SHORT).show();
            return;
        }
        final boolean cutter = "v3".equals(mode);
        File folder = cutter ? AppStorage.cropAudioDir : AppStorage.tempAudioDir;
        folder.mkdirs();
        // The base name has its extension removed, then every character other than word
        // characters, hyphens and spaces becomes _: "My Song!.mp3" gives "My Song_".
        String base = audioFileName == null ? "audio" : audioFileName.replaceAll("\\.[^.]*$", "").replaceAll("[^\\w\\- ]", "_");
        // Cutter files keep the song's base name plus a millisecond timestamp; selection files are
        // named temp_<millis>.mp3.
        final File out = new File(folder, cutter ? base + "_" + System.currentTimeMillis() + ".mp3"
                : "temp_" + System.currentTimeMillis() + ".mp3");
        // An indeterminate dialog that cannot be canceled; it stays until the main thread gets the
        // result.
        final ProgressDialog saving = ProgressDialog.show(this, null, getString(R.string.music_saving), true, false);
        // Copied into finals so the worker uses this song's path and name, even if another song
        // loads meanwhile.
        final String in = audioFilePath;
        final String name = audioFileName;
        new Thread(() -> {
            int rc = cutAudio(in, startMillis, endMillis, out);
            handler.post(() -> {
                if (isDestroyed()) return;   // recreated meanwhile: this screen and its dialog are gone
                saving.dismiss();
                // Success needs both exit code 0 and a non-empty output file; the duration passed
                // on is the span in milliseconds.
                onSaved(rc == 0 && out.length() > 0, out, name, endMillis - startMillis, cutter);
            });
        }).start();
    }

    /**
     * Seeks before -i (input seeking), keeps the span's length with -t, drops any video stream
     * with -vn, and encodes MP3 with LAME at VBR quality 4. For example, 1500 to 4250 ms gives -ss
     * 1.500 -t 2.750. Returns FFmpeg's exit code, 0 on success.
     */
    public static int cutAudio(String input, int startMillis, int endMillis, File output) {
        return FFmpeg.execute(new String[]{"-ss", String.format(Locale.US, "%.3f", startMillis / 1000.0),
                "-i", input, "-t", String.format(Locale.US, "%.3f", (endMillis - startMillis) / 1000.0),
                "-vn", "-c:a", "libmp3lame", "-q:a", "4", output.getAbsolutePath()});
    }

    public void onSaved(boolean ok, File out, String name, long duration, boolean cutter) {
        if (!ok) {
            // The output of a failed cut, whether partial or empty, is deleted.
            out.delete();
            Toast.makeText(this, R.string.music_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The cutter stays open after saving and only shows the saved path.
        if (cutter) {
            Toast.makeText(this, getString(R.string.music_saved) + " " + out.getAbsolutePath(), Toast.LENGTH_LONG).show();
            return;
        }
        // Otherwise the cut becomes the app-wide selected music, with the original song's name and
        // the span as its duration, and the screen returns RESULT_MUSIC.
        SongInfo song = new SongInfo();
        song.path = out.getAbsolutePath();
        song.name = name;
        song.duration = duration;
        VideoMakerSlideshow0345.selectedMusic = song;
        setResult(RESULT_MUSIC);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a load that is still running from posting its waveform, then frees the player.
        loadingKeepGoing = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /** The song list; a tap selects and loads a song (TrackSelectClickListener). */
    public static class SongAdapter extends RecyclerView.Adapter<SongAdapter.Holder> {
        public final SelectMusicActivity slideshow;
        /**
         * Indexed by list position; showSongs clears it whenever the list changes.
         */
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();
        /**
         * -1 means no song is selected.
         */
        public int selectedPosition = -1;

        public SongAdapter(SelectMusicActivity slideshow) {
            this.slideshow = slideshow;
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final TextView duration;

            public Holder(View view) {
                super(view);
                name = view.findViewById(R.id.music_song_name);
                duration = view.findViewById(R.id.music_song_duration);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.music_song_row, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Reads the activity's current list on every bind.
            Song song = slideshow.songs.get(position);
            holder.name.setText(song.fileName);
            // Blank when the duration is 0 or less, as it is for cut files.
            holder.duration.setText(song.duration > 0 ? formatTime((int) song.duration) : "");
            holder.itemView.setSelected(selectedItems.get(position));
            holder.itemView.setBackgroundColor(selectedItems.get(position) ? 0x333949AB : 0);
            // Each bind makes a new listener that carries this row's position.
            holder.itemView.setOnClickListener(new TrackSelectClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return slideshow.songs.size();
        }
    }
}
