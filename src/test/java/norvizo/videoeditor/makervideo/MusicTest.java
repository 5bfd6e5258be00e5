/*
 * Tests the music picker, the MP3 cutter, the music-change screen and the My folder lists under
 * Robolectric, making every media file with the host's ffmpeg and measuring results with ffprobe.
 * Each song is inserted through a test ContentProvider registered under the MediaStore authority,
 * and also gets a MediaExtractor track and a copying MediaCodec decoder fed with ffmpeg-decoded
 * PCM. Tests drive activities with clicks and touch events, then poll the main looper with waitFor
 * until background work posts back. setUp resets the app's static state (selected music, video
 * duration, fade flags, the crop folder), and tearDown clears the shadow extractor and codecs so
 * tracks do not carry into the next test.
 */
package norvizo.videoeditor.makervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.slideshow.ui.ScreenSize;
import app.ui.rating.AppStorage;
import app.ads.AdsController;
import h.a.a.h0.database.ProjectDatabase;
import h.ui.AudioScanTask;
import norvizo.videoeditor.makervideo.gallery.screen.MyFolderActivity;
import norvizo.videoeditor.makervideo.avidslideshow007.VideoMakerSlideshow0151;
import h.ui.ProjectLoadTask;
import h.ui.SlideshowLauncher;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0257;
import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;
import norvizo.videoeditor.makervideo.avidslideshow010.VideoMakerSlideshow0178;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;
import app.slideshow.core.ui.song.SongInfo;

/**
 * Music and My folder. Songs are real MP3s made with the host's ffmpeg and
 * put into a MediaStore stand-in; Robolectric has no audio decoder, so the test gives MediaCodec
 * a pass-through decoder over the PCM that ffmpeg decodes from the same file.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /** MediaStore's audio table for the test: rows inserted through the ContentResolver. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so it outlives each provider instance and each test; setUp clears it. Each row
         * holds _ID, DISPLAY_NAME, DATA and DURATION in that order.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Nothing to load here: the rows live in the static list.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Must list the columns in the same order insert writes them, because indexOf maps a
            // projected name to its slot in the row.
            String[] all = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
            // Columns follow the caller's projection, and selection, args and sort are not used,
            // so every row comes back in insertion order. The projection may name only these four
            // columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] out = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // For a projection {DATA, _ID}, indexOf gives 2 then 0, so the output row is
                    // {path, id}.
                    out[i] = row[java.util.Arrays.asList(all).indexOf(projection[i])];
                }
                cursor.addRow(out);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            // Ids start at 1: the first insert sees an empty list and gets 1L. The duration is
            // kept as the Long from the ContentValues.
            rows.add(new Object[]{rows.size() + 1L, v.getAsString(MediaStore.Audio.Media.DISPLAY_NAME),
                    v.getAsString(MediaStore.Audio.Media.DATA), v.getAsLong(MediaStore.Audio.Media.DURATION)});
            // The appended segment is the new row count, which equals the id just assigned, e.g.
            // ".../2" for the second song.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any Uri.
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            // Removes nothing and reports zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            // Changes nothing and reports zero rows.
            return 0;
        }
    }

    /**
     * Cache subfolder holding the generated songs and clips; ffmpeg's -y lets a later test
     * overwrite a file of the same name.
     */
    File dir;

    @Before
    public void setUp() {
        // Cleared before registering, so ids restart at 1 and the picker lists only this test's
        // songs; pickerController waits for exactly one.
        MediaProvider.rows.clear();
        // Registering under MediaStore.AUTHORITY routes resolver calls on MediaStore audio URIs,
        // inserts and queries alike, to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "songs");
        dir.mkdirs();
        // The cutter test also expects exactly one file in this folder after its cut.
        AppStorage.deleteRecursive(AppStorage.cropAudioDir); // static folders outlive one test
        // Tests read null here as "no song was handed back".
        VideoMakerSlideshow0345.selectedMusic = null;
        // The editor's length and fade flags are statics; zeroing them keeps a value set by one
        // test (3000, 4000, fade on) from shaping another's cut.
        VideoMakerSlideshow0370.durationVideo = 0;
        VideoMakerSlideshow0370.isFadeIn = false;
        VideoMakerSlideshow0370.isIsFadeOut = false;
    }

    @After
    public void tearDown() {
        // Drops the tracks that decodable registered by path.
        ShadowMediaExtractor.reset();
        // Removes the audio/mpeg decoders that each addSong added.
        ShadowMediaCodec.clearCodecs();
    }

    // ---- helpers ----

    static byte[] run(String... cmd) throws Exception {
        // Discarding stderr keeps ffmpeg's log from filling an unread pipe and stalling the
        // process; only stdout is returned.
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            byte[] buf = new byte[65536];
            // Reads until end of stream, so the whole output is collected before waiting on the
            // exit code.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        // A nonzero exit, such as a failed encode, fails the test here.
        assertEquals(0, p.waitFor());
        return out.toByteArray();
    }

    /** A real MP3 of the given length, put in MediaStore, readable through MediaExtractor. */
    File addSong(String name, int seconds) throws Exception {
        File mp3 = new File(dir, name);
        // A mono 440 Hz sine at 44.1 kHz, encoded as MP3.
        run("ffmpeg", "-y", "-nostdin", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-ac", "1", "-ar", "44100", "-c:a", "libmp3lame", mp3.getAbsolutePath());
        // Made readable before the MediaStore insert, so by the time the picker can list the song,
        // its file can be decoded.
        decodable(mp3, seconds);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Audio.Media.DATA, mp3.getAbsolutePath());
        // DURATION is in milliseconds: 5 s gives 5000.
        row.put(MediaStore.Audio.Media.DURATION, seconds * 1000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        return mp3;
    }

    /** Lets MediaExtractor and MediaCodec read the MP3: a pass-through decoder over the PCM that ffmpeg decodes from it. */
    static void decodable(File mp3, int seconds) throws Exception {
        // Input and output buffers are 16384 bytes, and the callback copies input to output, so
        // what the app "decodes" is exactly the PCM the extractor hands in.
        ShadowMediaCodec.addDecoder("audio/mpeg", new ShadowMediaCodec.CodecConfig(16384, 16384, (in, out) -> out.put(in)));
        // Signed 16-bit mono at 44.1 kHz on stdout: 2 bytes per sample, so 5 s is about 441,000
        // bytes.
        byte[] pcm = run("ffmpeg", "-nostdin", "-i", mp3.getAbsolutePath(), "-f", "s16le", "-ac", "1", "-ar", "44100", "-");
        MediaFormat format = MediaFormat.createAudioFormat("audio/mpeg", 44100, 1);
        // KEY_DURATION is in microseconds: 5 s gives 5,000,000.
        format.setLong(MediaFormat.KEY_DURATION, seconds * 1000000L);
        // Keyed by the file's path, so a MediaExtractor opened on that path sees this format and
        // serves the PCM as its samples.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(mp3.getAbsolutePath()), format, pcm);
    }

    /**
     * nw=1:nk=1 drops the section wrapper and key name, so stdout is just the number, e.g.
     * "3.000000".
     */
    static double probeSeconds(File f) throws Exception {
        return Double.parseDouble(new String(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", f.getAbsolutePath())).trim());
    }

    /**
     * Up to 1500 rounds of running main-looper tasks and sleeping 10 ms, about 15 s, so background
     * threads can post results and those posts run.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle and check after the loop, so a condition met during the final sleep still
        // passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Gives the list a 1080x1920 size and lays it out so view holders are bound;
     * findViewHolderForAdapterPosition returns null until rows are laid out.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The "class" extra picks the mode (v1 for the editor, v3 for the cutter). After the one
     * listed song is clicked, it waits for the file to load and for maxPos to be set. It returns
     * the controller so a test can recreate the activity.
     */
    org.robolectric.android.controller.ActivityController<SelectMusicActivity> pickerController(String mode) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class).putExtra("class", mode);
        org.robolectric.android.controller.ActivityController<SelectMusicActivity> controller =
                Robolectric.buildActivity(SelectMusicActivity.class, intent).setup();
        SelectMusicActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.music_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        waitFor(() -> activity.soundFile != null && activity.maxPos > 0);
        return controller;
    }

    /**
     * Same as pickerController, for tests that need only the activity.
     */
    SelectMusicActivity openPickerAndLoad(String mode) throws Exception {
        return pickerController(mode).get();
    }

    // ---- jobs ----

    /** J12: the editor's music button (class=v1, request 101) gets the trimmed song back. */
    @Test
    public void pickedSongIsTrimmedAndReturnedToTheEditor() throws Exception {
        addSong("five.mp3", 5);
        VideoMakerSlideshow0370.durationVideo = 3000; // the slideshow is 3 s long
        SelectMusicActivity activity = openPickerAndLoad("v1");
        assertTrue(activity.soundFile.getNumFrames() > 200); // 5 s of 1024-sample frames at 44.1 kHz

        // Done starts the cut off the main thread; the picker finishes once it is saved.
        activity.findViewById(R.id.music_done).performClick();
        waitFor(activity::isFinishing);

        // 101 is the result code the editor handles for request 101.
        assertEquals(101, shadowOf(activity).getResultCode());
        // The picker hands the song back through the static selectedMusic, not the result Intent.
        File cut = new File(VideoMakerSlideshow0345.selectedMusic.path);
        // In editor mode the cut goes to the temporary folder, not CropAudio.
        assertEquals(AppStorage.tempAudioDir, cut.getParentFile());
        // The cut takes the slideshow's 3000 ms, not the song's 5 s.
        assertEquals(3.0, probeSeconds(cut), 0.1);
        assertEquals(3000, VideoMakerSlideshow0345.selectedMusic.duration, 100);
    }

    /** A picker recreated (rotated) while it cuts: the old screen takes no result, the new one stays open. */
    @Test
    public void aCutEndingAfterARotationLeavesTheNewPickerOpen() throws Exception {
        addSong("five.mp3", 5);
        org.robolectric.android.controller.ActivityController<SelectMusicActivity> controller = pickerController("v1");
        // The cut is now running in the background.
        controller.get().findViewById(R.id.music_done).performClick();
        // Destroys the picker and builds a new one while the cut is still running.
        controller.recreate();
        Thread.sleep(1000);   // the cut ends and posts back to the main thread
        shadowOf(Looper.getMainLooper()).idle();
        // Still null: the finished cut gave no song to the editor.
        assertEquals(null, VideoMakerSlideshow0345.selectedMusic);
        // The new instance was not finished by the old one's cut.
        assertTrue(!controller.get().isFinishing());
    }

    /** My folder's cut-MP3 entry (AudioScanTask): a cut in CropAudio shows in its list (0178). */
    @Test
    public void cutMp3ShowsInItsList() throws Exception {
        // The cut is placed straight into CropAudio, as the cutter would save it.
        AppStorage.cropAudioDir.mkdirs();
        File cut = new File(AppStorage.cropAudioDir, "ring_cut.mp3");
        run("ffmpeg", "-y", "-nostdin", "-f", "lavfi", "-i", "sine=duration=1", "-c:a", "libmp3lame", cut.getAbsolutePath());
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A static list, emptied so entries from an earlier test are not counted.
        VideoMakerSlideshow0345.adItems.clear();
        // The task scans in the background, then the launcher starts the list screen; the test
        // waits for that started Intent.
        new AudioScanTask(new SlideshowLauncher(host, new AdsController(host))).execute();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoMakerSlideshow0178.class.getName(), next.getComponent().getClassName());

        // Built from the captured Intent, so it gets the extras the launcher set.
        VideoMakerSlideshow0178 list = Robolectric.buildActivity(VideoMakerSlideshow0178.class, next).setup().get();
        View row = row(list.recyclerView, 0);
        // One row, for the single file in CropAudio, which setUp emptied.
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals("ring_cut.mp3", ((android.widget.TextView) row.findViewById(R.id.music_row_name)).getText().toString());
    }

    /** My folder's photo entry (SlideshowLauncher.scanImages): two saved photos open in the viewer's strip; deleting one leaves one file. */
    @Test
    public void photosOpenInTheViewerAndOneIsDeleted() throws Exception {
        File photos = new File(AppStorage.appDir, "PhotoEditor");
        // Emptied so exactly the two photos below are present.
        AppStorage.deleteRecursive(photos);
        photos.mkdirs();
        for (String name : new String[]{"MI_1.jpg", "MI_2.jpg"}) {
            run("ffmpeg", "-y", "-nostdin", "-f", "lavfi", "-i", "color=red:size=32x32", "-frames:v", "1", new File(photos, name).getAbsolutePath());
        }
        // Zeroed first, so the strip-height check below depends on this start measuring the
        // screen, not on a value left by another test.
        ScreenSize.width = ScreenSize.height = 0;
        Robolectric.buildActivity(HomeActivity.class).setup();   // the start measures the screen
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Scans the folder and starts the photo viewer with what it found.
        new SlideshowLauncher(host, new AdsController(host)).scanImages(photos);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoMakerSlideshow0257.class.getName(), next.getComponent().getClassName());
        VideoMakerSlideshow0257 viewer = Robolectric.buildActivity(VideoMakerSlideshow0257.class, next).setup().get();
        RecyclerView strip = viewer.findViewById(R.id.recyclerPhoto);
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(strip.getLayoutParams().height > 0);
        // The first row's close button deletes that photo.
        row(strip, 0).findViewById(R.id.item_photo_close_container).performClick();
        // One file left on disk.
        assertEquals(1, photos.listFiles().length);
        // And one row left in the strip.
        assertEquals(1, strip.getAdapter().getItemCount());
    }

    /** My folder's projects entry (ProjectLoadTask): a saved project opens the projects list. */
    @Test
    public void projectsEntryOpensTheProjectsList() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ProjectDatabase db = new ProjectDatabase(host, "dataProjects.sqlite");
        db.openDatabase();
        // One saved project row: a numeric key and an audio path, the two columns of
        // tbnumberproject.
        db.getWritableDatabase().execSQL("INSERT INTO tbnumberproject VALUES (?, ?)", new Object[]{1700000000000L, "/x/temp_1.mp3"});
        // Static list, emptied so the size check counts only what this load adds.
        VideoMakerSlideshow0345.musicItems.clear();
        new ProjectLoadTask(new SlideshowLauncher(host, new AdsController(host))).execute();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(AllProjectsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // One loaded item for the one inserted row.
        assertEquals(1, VideoMakerSlideshow0345.musicItems.size());
    }

    /** My folder, my videos: two MP4s in the output folder show as two rows; a confirmed delete removes one file. */
    @Test
    public void myVideosListsTwoAndDeletesOne() throws Exception {
        AppStorage.outputDir.mkdirs();
        // Removes MP4s left by earlier tests so the list shows exactly the two made below.
        for (File f : AppStorage.outputDir.listFiles((d, n) -> n.endsWith(".mp4"))) {
            f.delete();
        }
        for (String name : new String[]{"Video_a.mp4", "Video_b.mp4"}) {
            // A 1-s test-pattern MPEG-4 clip per name.
            run("ffmpeg", "-y", "-nostdin", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5:duration=1",
                    "-c:v", "mpeg4", new File(AppStorage.outputDir, name).getAbsolutePath());
        }
        MyFolderActivity folder = Robolectric.buildActivity(MyFolderActivity.class).setup().get();
        folder.findViewById(R.id.folder_videos).performClick();
        waitFor(() -> shadowOf(folder).peekNextStartedActivity() != null);
        Intent next = shadowOf(folder).getNextStartedActivity();
        assertEquals(VideoMakerSlideshow0151.class.getName(), next.getComponent().getClassName());
        VideoMakerSlideshow0151 list = Robolectric.buildActivity(VideoMakerSlideshow0151.class, next).setup().get();
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        androidx.appcompat.widget.Toolbar toolbar = row(list.recyclerView, 0).findViewById(R.id.list_item_video_toolbar);
        ((app.ui.videolist.VideoListAdapter) list.recyclerView.getAdapter()).new VideoMenuClickListener(list.albumList.get(0))
                .onMenuItemClick(toolbar.getMenu().findItem(R.id.action_delete));
        // Delete asks first; the positive button confirms.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted list updates before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        // Exactly one MP4 is left on disk.
        assertEquals(1, AppStorage.outputDir.listFiles((d, n) -> n.endsWith(".mp4")).length);
        // the row that moved up opens its own video
        row(list.recyclerView, 0).findViewById(R.id.list_item_video_clicker).performClick();
        // Compared with the item now at position 0, so a row still pointing at its old position
        // would send the deleted file's path.
        assertEquals(list.albumList.get(0).videoFullPath, shadowOf(list).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    /** My folder's four entries each open their list. */
    @Test
    public void myFolderEntriesOpenTheirLists() throws Exception {
        AppStorage.outputDir.mkdirs();
        // One item for each list, so every entry below has something to open.
        run("ffmpeg", "-y", "-nostdin", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5:duration=1", "-c:v", "mpeg4",
                new File(AppStorage.outputDir, "Video_c.mp4").getAbsolutePath());
        File photos = new File(AppStorage.appDir, "PhotoEditor");
        photos.mkdirs();
        run("ffmpeg", "-y", "-nostdin", "-f", "lavfi", "-i", "color=red:size=32x32", "-frames:v", "1", new File(photos, "MI_2.jpg").getAbsolutePath());
        AppStorage.cropAudioDir.mkdirs();
        run("ffmpeg", "-y", "-nostdin", "-f", "lavfi", "-i", "sine=duration=1", "-c:a", "libmp3lame", new File(AppStorage.cropAudioDir, "c.mp3").getAbsolutePath());
        MyFolderActivity folder = Robolectric.buildActivity(MyFolderActivity.class).setup().get();
        ProjectDatabase db = new ProjectDatabase(folder, "dataProjects.sqlite");
        db.openDatabase();
        db.getWritableDatabase().execSQL("INSERT INTO tbnumberproject VALUES (?, ?)", new Object[]{1700000000001L, "/x/temp_2.mp3"});
        // Parallel arrays: clicking entries[i] should start lists[i].
        int[] entries = {R.id.folder_videos, R.id.folder_photos, R.id.folder_music, R.id.folder_projects};
        Class<?>[] lists = {VideoMakerSlideshow0151.class, VideoMakerSlideshow0257.class, VideoMakerSlideshow0178.class, AllProjectsActivity.class};
        for (int i = 0; i < 4; i++) {
            folder.findViewById(entries[i]).performClick();
            waitFor(() -> shadowOf(folder).peekNextStartedActivity() != null);
            // getNextStartedActivity consumes the Intent, so the next round's peek sees only the
            // Intent its own click started.
            assertEquals(lists[i].getName(), shadowOf(folder).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Done before a song is read returns nothing and cuts nothing. */
    @Test
    public void doneWithoutASongReturnsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class).putExtra("class", "v1");
        // No song row is clicked, so no file is ever loaded.
        SelectMusicActivity activity = Robolectric.buildActivity(SelectMusicActivity.class, intent).setup().get();
        activity.findViewById(R.id.music_done).performClick();
        // String.valueOf turns a missing toast into "null", so the check fails cleanly rather than
        // throwing.
        assertEquals(activity.getString(R.string.music_pick_first), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
        assertEquals(null, VideoMakerSlideshow0345.selectedMusic);
    }

    /** The MP3 cutter (class=v3): dragging the end marker to 2 s saves a 2 s MP3 under CropAudio. */
    @Test
    public void cutterSavesTheChosenLengthUnderCropAudio() throws Exception {
        addSong("song.mp3", 5);
        SelectMusicActivity activity = openPickerAndLoad("v3");
        // Pixel position of the 2-s mark on the waveform.
        int target = activity.waveformView.secondsToPixels(2.0);
        View end = activity.endMarker;
        long t = SystemClock.uptimeMillis();
        // Any start x works; only the distance moved matters.
        float x = 500;
        end.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves by target minus endPos; if endPos were 900 and target 360, x would go from 500 to
        // -40.
        end.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + target - activity.endPos, 10, 0));
        end.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + target - activity.endPos, 10, 0));
        assertEquals(target, activity.endPos);

        activity.findViewById(R.id.music_done).performClick();
        // The saved toast begins with music_saved and may carry more text after it.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(activity.getString(R.string.music_saved)));
        // Unlike editor mode, the cutter stays open after saving.
        assertTrue(!activity.isFinishing());
        File[] cuts = AppStorage.cropAudioDir.listFiles();
        // Exactly one file, since setUp emptied CropAudio.
        assertEquals(1, cuts.length);
        assertTrue(cuts[0].getName().endsWith(".mp3"));
        assertEquals(2.0, probeSeconds(cuts[0]), 0.1);

        // the picker's second tab lists the cut
        activity.tabBText.performClick();
        RecyclerView list = activity.findViewById(R.id.music_list);
        // The second tab reloads its songs from CropAudio and should list the new cut.
        waitFor(() -> activity.songs.size() == 1 && activity.songs.get(0).filePath.equals(cuts[0].getAbsolutePath()));
        assertNotNull(list.getAdapter());
    }

    /** Mean loudness (dB) of the audio of media from second from for length seconds. */
    static double rmsDb(File media, String from, String length) throws Exception {
        // Run through sh so 2>&1 merges ffmpeg's stderr, where astats logs, into the stdout that
        // run captures; the null muxer writes no file.
        String out = new String(run("sh", "-c", "ffmpeg -nostdin -ss " + from + " -t " + length + " -i '" + media
                + "' -map 0:a:0 -af astats=metadata=0 -f null - 2>&1"));
        // Takes the first "RMS level dB" value in the log.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("RMS level dB: (-?[0-9.]+)").matcher(out);
        // On a miss, the whole log becomes the failure message.
        assertTrue(out, m.find());
        return Double.parseDouble(m.group(1));
    }

    /** J24: a video's new music: the picked song, faded in by the switch, is merged into the video. */
    @Test
    public void pickedSongIsMergedIntoTheVideoWithTheFadeSwitch() throws Exception {
        File video = new File(dir, "clip.mp4");
        // A 4-s clip with no audio (-an), so any audio in the output comes from the merge.
        run("ffmpeg", "-y", "-nostdin", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=4",
                "-c:v", "mpeg4", "-an", video.getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMakerSlideshow0353.class)
                .putExtra("filepath", video.getAbsolutePath());
        VideoMakerSlideshow0353 activity = Robolectric.buildActivity(VideoMakerSlideshow0353.class, intent).setup().get();
        VideoMakerSlideshow0370.durationVideo = 4000;
        // Sets selectedMusic as the picker would; the 6-s song is longer than the 4-s video.
        VideoMakerSlideshow0345.selectedMusic = new SongInfo();
        VideoMakerSlideshow0345.selectedMusic.path = addSong("new.mp3", 6).getAbsolutePath();
        activity.onActivityResult(101, 101, null); // what the song picker returns for request 101
        // Turns fade-in on, checked through the static flag.
        activity.fadeInSwitch.performClick();
        assertTrue(VideoMakerSlideshow0370.isFadeIn);

        // Save merges in the background, then starts the next screen.
        activity.findViewById(R.id.save_video).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The activity's text field holds the merged file's path.
        File out = new File(activity.text);
        assertEquals(AppStorage.changeMusicDir, out.getParentFile());
        // Exactly one video and one audio stream, in that order.
        assertEquals("video\naudio", new String(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "default=nw=1:nk=1", out.getAbsolutePath())).trim());
        // The first half second is over 6 dB quieter than the window at 2.5 s.
        assertTrue(rmsDb(out, "0", "0.5") < rmsDb(out, "2.5", "0.5") - 6); // faded in
        // The next screen gets the merged file's path.
        assertEquals(out.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }
}
