/*
 * Robolectric tests with native graphics that drive the whole export. They build a three-photo
 * slideshow with a 3 s sine MP3 made by the host's ffmpeg, run the FrameRenderService and
 * AudioJoinService work on plain threads, wait for the player activity to start, and check the MP4
 * with ffprobe. Other tests cover a trimmed song reaching the export, export without a song, a
 * discarded or failed export, the player's share intent, and saving, reopening and deleting
 * projects. The app keeps its data in static fields, so setUp saves those of four classes by
 * reflection and tearDown puts them back. A test ContentProvider records what the export inserts
 * into MediaStore.
 */
package norvizo.videoeditor.makervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import app.slideshow.core.ui.song.SongInfo;
import app.slideshow.maker.data.model.ImageItem;
import app.ui.rating.AppStorage;
import app.video.export.EncodeFinishCallback;
import h.a.a.h0.database.ProjectDatabase;
import h.a.a.h0.model.ProjectInfo;
import norvizo.videoeditor.makervideo.avidslideshow007.VideoMakerSlideshow0152;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09.VideoMakerSlideshow0336;
import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.editor.export.FrameRenderService;
import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;
import norvizo.videoeditor.makervideo.slideshow.service.AudioJoinService;
import norvizo.videoeditor.makervideo.slideshow.theme.ImageTheme;

/**
 * Export to MP4 (real frames in NATIVE graphics mode, real encode by the host's ffmpeg
 * through the mobile-ffmpeg stand-in), the player, and saved projects.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {
    /**
     * The running test Application, cast to the app class that holds the images, the music and the
     * rendered frame paths.
     */
    VideoMakerSlideshow0345 app;
    /**
     * Scratch folder under files/test for the photos and the song.
     */
    File dir;

    /** MediaStore for the test: one video row, its bytes written to a file. */
    public static class MediaProvider extends android.content.ContentProvider {
        /**
         * What the last insert carried; the first test checks its DCIM relative path.
         */
        static ContentValues inserted;
        /**
         * IS_PENDING value of the last update; it stays -1 until an update comes.
         */
        static int pendingAfterUpdate = -1;
        /**
         * openFile always opens this file, so the bytes the export copies land here; setUp points
         * it into the cache folder.
         */
        static File file;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted = new ContentValues(values);
            // Every insert gets row 1 under the given URI.
            return Uri.withAppendedPath(uri, "1");
        }
        @Override public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.parseMode(mode));
        }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            pendingAfterUpdate = values.getAsInteger(android.provider.MediaStore.Video.Media.IS_PENDING);
            return 1;
        }
        /**
         * Queries return no cursor.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Static state is saved before any test code changes it.
        saveState();
        app = (VideoMakerSlideshow0345) RuntimeEnvironment.getApplication();
        dir = new File(app.getFilesDir(), "test");
        dir.mkdirs();
        AppStorage.tempDir.mkdirs();
        VideoMakerSlideshow0345.imageItems.clear();
        VideoMakerSlideshow0345.musicItems.clear();
        VideoMakerSlideshow0345.customMode = false;
        VideoMakerSlideshow0345.defaultText = "";
        AudioJoinService.running = false;
        MediaProvider.file = new File(app.getCacheDir(), "media.mp4");
        // Registers MediaProvider under the "media" authority that MediaStore URIs use, so the
        // export's copy goes through it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** The app state is static and outlives the test: it is put back as it was before. */
    static final Class<?>[] STATE = {VideoMakerSlideshow0345.class, app.slideshow.ui.ScreenSize.class, AudioJoinService.class, FrameRenderService.class};
    final java.util.Map<java.lang.reflect.Field, Object> saved = new java.util.HashMap<>();

    void saveState() throws Exception {
        // Only static fields that are not final are saved, because final ones cannot be set back.
        for (Class<?> c : STATE)
            for (java.lang.reflect.Field f : c.getDeclaredFields())
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    saved.put(f, f.get(null));
                }
    }

    @After
    public void tearDown() throws Exception {
        // The lists are cleared by hand because restoring a field puts back a reference and does
        // not undo changes made to the list it points to.
        VideoMakerSlideshow0345.imageItems.clear();
        VideoMakerSlideshow0345.musicItems.clear();
        for (java.util.Map.Entry<java.lang.reflect.Field, Object> e : saved.entrySet()) e.getKey().set(null, e.getValue());
    }

    /** Three photos of 5 frames each with a 2D theme on a 360x360 canvas, and a 3 s song. */
    private SongInfo slideshow() throws Exception {
        // The export's frames come out 360 wide, as the first test checks.
        VideoMakerSlideshow0345.canvasWidth = 360;
        VideoMakerSlideshow0345.canvasHeight = 360;
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            // Each photo is one solid color, so the center pixel of a frame tells which photo it
            // shows.
            Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            File photo = new File(dir, "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ImageItem item = new ImageItem();
            item.path = photo.getAbsolutePath();
            // Five frames per photo, the 5 + 5 + 5 in the expected frame count.
            item.duration = 5;
            VideoMakerSlideshow0345.imageItems.add(item);
        }
        ThemeItem theme = new ThemeItem();
        theme.themeType = ThemeItem.TypeTheme.THEME_2D;
        theme.imageTheme = ImageTheme.WIPE_LEFT;
        app.fillRanges(theme);
        File mp3 = new File(dir, "song.mp3");
        // A 3 s 440 Hz sine from ffmpeg's lavfi source, matching song.duration 3000.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", mp3.getPath());
        SongInfo song = new SongInfo();
        song.path = mp3.getAbsolutePath();
        song.name = "song";
        song.duration = 3000;
        VideoMakerSlideshow0345.selectedMusic = song;
        return song;
    }

    /**
     * Merges stderr into stdout. A non-zero exit fails the test with the tool's output as the
     * message; otherwise the output is returned for parsing.
     */
    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder sb = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) sb.append(line).append('\n');
        }
        assertEquals(sb.toString(), 0, p.waitFor());
        return sb.toString();
    }

    /** Runs a JobIntentService's work on a worker thread, as JobIntentService does. */
    static Thread work(androidx.core.app.JobIntentService service) {
        // Calls onHandleWork directly on a new thread, and any service other than
        // FrameRenderService is cast to AudioJoinService. The caller joins the returned thread or
        // polls for its effects.
        Thread thread = new Thread(() -> {
            if (service instanceof FrameRenderService) ((FrameRenderService) service).onHandleWork(new Intent());
            else ((AudioJoinService) service).onHandleWork(new Intent());
        });
        thread.start();
        return thread;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 120 s, running queued main-thread work each time, and fails
        // with "timed out" if the condition never holds.
        long end = System.currentTimeMillis() + 120_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); // mobile-ffmpeg calls back on the main thread
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void exportRendersFramesEncodesMp4WithSongAndOpensPlayer() throws Exception {
        slideshow();
        VideoMakerSlideshow0336 screen = Robolectric.buildActivity(VideoMakerSlideshow0336.class).setup().get();

        // The render runs to completion, and the idle then delivers its main-thread posts.
        work(Robolectric.buildService(FrameRenderService.class).create().get()).join();
        shadowOf(Looper.getMainLooper()).idle();
        // (5 + 40) + (5 + 40) + 5 frames, each a real JPEG
        assertEquals(95, app.imagePaths.size());
        // The photos are red, green and blue in that order, so the first frame's center is red and
        // the last one's (index 94) blue.
        Bitmap first = BitmapFactory.decodeFile(app.imagePaths.get(0));
        Bitmap last = BitmapFactory.decodeFile(app.imagePaths.get(94));
        assertEquals(360, first.getWidth());
        assertTrue(Color.red(first.getPixel(180, 180)) > 200 && Color.blue(first.getPixel(180, 180)) < 60);
        assertTrue(Color.blue(last.getPixel(180, 180)) > 200 && Color.red(last.getPixel(180, 180)) < 60);
        // the progress screen shows the render's progress
        // (the last update comes before the last frame is counted: 94 of 95)
        assertEquals(0.98f, VideoMakerSlideshow0336.imageProgressView.progress, 0.001f);
        assertEquals(app.getString(R.string.preparing2) + "  98%", VideoMakerSlideshow0336.progressText.getText().toString());

        work(Robolectric.buildService(AudioJoinService.class).create().get()).join();
        // The player's start marks the end of the encode, which finishes asynchronously.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        String output = AudioJoinService.statusText;
        // statusText holds the output path; the MP4 goes straight into the app folder.
        assertTrue(new File(output).getParentFile().equals(AppStorage.appDir));
        // In csv with p=0, ffprobe prints one codec_type line per stream and then the format
        // duration, so the last line is the length in seconds.
        String probe = run("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type", "-of", "csv=p=0", output);
        assertTrue(probe, probe.contains("video") && probe.contains("audio"));
        double seconds = Double.parseDouble(probe.trim().split("\n")[probe.trim().split("\n").length - 1]);
        // 95 frames at 40 frames a second make 2.375 s.
        assertEquals(95 / 40.0, seconds, 0.1);

        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoMakerSlideshow0152.class.getName(), player.getComponent().getClassName());
        assertEquals(output, player.getStringExtra(Intent.EXTRA_TEXT));
        // the encode stage's bar (the last quarter of the whole) ends full
        assertEquals(1f, VideoMakerSlideshow0336.videoProgressView.progress, 0.001f);
        assertTrue(screen.isFinishing());
        // the "Video Created" notification, and the copy in MediaStore's DCIM/VideoMakerSlideshow
        android.app.Notification done = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(1201);
        assertEquals("Video Created", shadowOf(done).getContentText());
        assertEquals("DCIM/VideoMakerSlideshow", MediaProvider.inserted.getAsString(android.provider.MediaStore.Video.Media.RELATIVE_PATH));
        // MediaProvider.openFile wrote into its file, so equal sizes show that the whole MP4 was
        // copied.
        assertEquals(new File(output).length(), MediaProvider.file.length());
        // IS_PENDING is set back to 0 once the copy is done.
        assertEquals(0, MediaProvider.pendingAfterUpdate);
    }

    /** The progress screen, the frame render, then the audio job and the encode; returns the MP4 that the player opens. */
    private String export() throws Exception {
        VideoMakerSlideshow0336 screen = Robolectric.buildActivity(VideoMakerSlideshow0336.class).setup().get();
        while (shadowOf(screen).getNextStartedActivity() != null) ;   // the editor's starts before it
        // Both jobs run to their end one after the other; the wait that follows covers the
        // encode's asynchronous finish.
        work(Robolectric.buildService(FrameRenderService.class).create().get()).join();
        work(Robolectric.buildService(AudioJoinService.class).create().get()).join();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoMakerSlideshow0152.class.getName(), player.getComponent().getClassName());
        return player.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The song trimmed from the editor's Music button outlives the editor's apply and is the export's sound. */
    @Test
    public void trimmedSongOutlivesTheEditorsApplyAndIsExported() throws Exception {
        MusicTest.decodable(new File(slideshow().path), 3);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_changeMusic).performClick();
        // The editor's own request to the picker is reused to launch it, so the picker gets the
        // same extras.
        Intent toPicker = shadowOf(editor).getNextStartedActivityForResult().intent;
        SelectMusicActivity picker = Robolectric.buildActivity(SelectMusicActivity.class, toPicker).setup().get();
        // The picker reads the song on its own thread, and soundFile is set when that read ends.
        waitFor(() -> picker.soundFile != null);
        // Runs saveSelection; waiting for isFinishing covers the ffmpeg cut and onSaved.
        picker.findViewById(R.id.music_done).performClick();
        waitFor(picker::isFinishing);
        // The cut's path is taken before the editor handles the result.
        File cut = new File(VideoMakerSlideshow0345.selectedMusic.path);
        shadowOf(editor).receiveResult(toPicker, SelectMusicActivity.RESULT_MUSIC, null);
        waitFor(() -> editor.effectLoaderView.getVisibility() == View.GONE);
        Thread.sleep(300);   // the clean-up's delete threads
        // The cut file must survive the editor's apply and the clean-up that follows it.
        assertTrue(cut.exists());
        String probe = run("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type", "-of", "csv=p=0", export());
        assertTrue(probe, probe.contains("video") && probe.contains("audio"));
        // Two stream lines come first, then the duration at index 2.
        assertEquals(95 / 40.0, Double.parseDouble(probe.trim().split("\n")[2]), 0.1);
    }

    /** A new slideshow's Music button opens the picker; without a song the export is the video alone. */
    @Test
    public void slideshowWithoutSongOpensThePickerAndExportsVideoOnly() throws Exception {
        slideshow();
        VideoMakerSlideshow0345.selectedMusic = null;
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_changeMusic).performClick();
        Intent toPicker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SelectMusicActivity.class.getName(), toPicker.getComponent().getClassName());
        // With no selected song, the editor's request carries no mp3file, so the picker opens with
        // nothing loaded.
        assertFalse(toPicker.hasExtra("mp3file"));
        waitFor(() -> editor.effectLoaderView.getVisibility() == View.GONE);
        Thread.sleep(300);   // the editor's own apply and its clean-up's delete threads end first
        String probe = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", export());
        // A single video stream and no audio.
        assertEquals("video", probe.trim());
    }

    /** The audio job refuses a song of no length with a message, and joins one whose path holds a quote. */
    @Test
    public void audioJobRefusesASongOfNoLengthAndJoinsAQuotedPath() throws Exception {
        SongInfo song = slideshow();
        // A song of length 0 must be refused with the toast below.
        song.duration = 0;
        work(Robolectric.buildService(AudioJoinService.class).create().get()).join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("File Audio error! Please change audio!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // A name with an apostrophe checks that the path reaches ffmpeg intact.
        File quoted = new File(dir, "it's.mp3");
        assertTrue(new File(song.path).renameTo(quoted));
        song.path = quoted.getAbsolutePath();
        song.duration = 3000;
        String probe = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", export());
        assertTrue(probe, probe.contains("audio"));
    }

    @Test
    public void discardDuringExportStopsRenderAndLeavesNoVideo() throws Exception {
        slideshow();
        // 100 frames per photo make the render long enough to be interrupted.
        for (ImageItem item : VideoMakerSlideshow0345.imageItems) item.duration = 100;
        VideoMakerSlideshow0336 screen = Robolectric.buildActivity(VideoMakerSlideshow0336.class).setup().get();
        Thread render = work(Robolectric.buildService(FrameRenderService.class).create().get());
        // Waits for a few frames so the discard lands on a render in progress.
        waitFor(() -> app.imagePaths.size() > 3);
        screen.onBackPressed();
        // Back opens a confirmation dialog, and its discard view is clicked directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discard).performClick();
        assertTrue(screen.isFinishing());
        render.join();
        // Discarding empties the rendered frame list.
        assertEquals(0, app.imagePaths.size());
        // Cleared so the wait below sees the path that the new job sets.
        AudioJoinService.statusText = null;
        work(Robolectric.buildService(AudioJoinService.class).create().get()).join();
        waitFor(() -> AudioJoinService.statusText != null);
        // Gives asynchronous work time to end before the file is checked.
        Thread.sleep(500);
        assertFalse(new File(AudioJoinService.statusText).exists());
        assertFalse(AudioJoinService.running);
    }

    @Test
    public void failedEncodeDeletesPartialFile() throws Exception {
        slideshow();
        AudioJoinService service = Robolectric.buildService(AudioJoinService.class).create().get();
        // Set by hand because the service's work is not run in this test.
        service.project = app;
        service.notificationManager = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // An empty file created where encodes are written, which the failure path must delete.
        File partial = new File(AppStorage.appDir, "Video_partial.mp4");
        partial.getParentFile().mkdirs();
        assertTrue(partial.createNewFile());
        VideoMakerSlideshow0336 screen = Robolectric.buildActivity(VideoMakerSlideshow0336.class).setup().get();
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        // Calls the finish callback directly with the partial file's path.
        new EncodeFinishCallback(service, partial.getAbsolutePath()).apply(1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(partial.exists());
        assertFalse(AudioJoinService.running);
        // the progress screen closes without a player or a "saved" message
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void playerPlaysFileAndSharesThroughProvider() throws Exception {
        File mp4 = new File(AppStorage.appDir, "Video_test.mp4");
        mp4.getParentFile().mkdirs();
        // A 1 s red 160x120 clip in yuv420p.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=red:s=160x120:d=1", "-pix_fmt", "yuv420p", mp4.getPath());
        Intent intent = new Intent(app, VideoMakerSlideshow0152.class).putExtra(Intent.EXTRA_TEXT, mp4.getAbsolutePath());
        VideoMakerSlideshow0152 player = Robolectric.buildActivity(VideoMakerSlideshow0152.class, intent).setup().get();
        assertEquals(mp4.getAbsolutePath(), shadowOf(player.videoView).getVideoPath());
        // With the targeted app not installed, this button only shows a toast.
        player.findViewById(R.id.imgWhatsApp).performClick();
        assertEquals("Please Install Whatsapp", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Share wraps an ACTION_SEND of video/mp4 in a chooser, with a stream URI under the app's
        // own provider authority.
        player.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("norvizo.videoeditor.makervideo.provider", stream.getAuthority());
    }

    /** EditorActivity's finish button saves the slideshow into dataProjects.sqlite and opens the list. */
    private ProjectInfo saveProject() throws Exception {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btnFinish).performClick();
        // Drains every started activity and keeps the one that opens AllProjectsActivity.
        Intent next, list = null;
        while ((next = shadowOf(editor).getNextStartedActivity()) != null) if (next.getComponent() != null
                && next.getComponent().getClassName().equals(AllProjectsActivity.class.getName())) list = next;
        assertNotNull(list);
        // Exactly one project row after a single save.
        ArrayList<ProjectInfo> saved = new ProjectDatabase(app, "dataProjects.sqlite").getProjects();
        assertEquals(1, saved.size());
        // Robolectric has no media decoder: the duration the reopen reads is given here
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(saved.get(0).title),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // title holds the path of the project's audio file, and the tests below use it that way.
        return saved.get(0);
    }

    private RecyclerView projectList() {
        AllProjectsActivity list = Robolectric.buildActivity(AllProjectsActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvAllProject);
        // Measuring and laying out at 720x1280 makes the RecyclerView create its rows, so
        // getChildAt works.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        return rv;
    }

    @Test
    public void savedProjectIsListedAndReopensInEditorWithItsImagesAndSong() throws Exception {
        slideshow();
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : VideoMakerSlideshow0345.imageItems) paths.add(item.path);
        ProjectInfo project = saveProject();
        String id = project.projectNumber;
        assertEquals(paths, project.imagePaths);
        assertTrue(new File(project.title).exists());
        // The images are cleared so the reopen must rebuild them from the database.
        VideoMakerSlideshow0345.imageItems.clear();
        VideoMakerSlideshow0345.selectedMusic = null;   // as in a fresh start of the app

        RecyclerView rv = projectList();
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        // The row is labeled with the project number.
        assertEquals("Project " + id, ((android.widget.TextView) row.findViewById(R.id.textView1)).getText().toString());
        row.findViewById(R.id.clickableView).performClick();

        Intent editor = shadowOf((android.app.Activity) rv.getContext()).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("1", editor.getStringExtra("EXTRA_SESSION_ID"));
        ArrayList<String> reopened = new ArrayList<>();
        // Clicking the row refilled imageItems with the same paths in the same order.
        for (ImageItem item : VideoMakerSlideshow0345.imageItems) reopened.add(item.path);
        assertEquals(paths, reopened);
        // The song comes back as temp_<project number>.mp3.
        assertTrue(VideoMakerSlideshow0345.selectedMusic.path.endsWith("temp_" + id + ".mp3"));
        // the reopened project exports with its own song
        String probe = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", export());
        assertTrue(probe, probe.contains("audio"));
    }

    @Test
    public void deleteRemovesProjectRowsAndItsAudio() throws Exception {
        slideshow();
        ProjectInfo project = saveProject();
        String id = project.projectNumber;
        File audio = new File(project.title);
        assertTrue(audio.exists());

        RecyclerView rv = projectList();
        rv.getChildAt(0).findViewById(R.id.deleteProject).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the deletion's main-thread work before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(audio.exists());
        assertEquals(0, rv.getAdapter().getItemCount());
        SQLiteDatabase r = new ProjectDatabase(app, "dataProjects.sqlite").getReadableDatabase();
        // None of the three tables may keep a row for the project number.
        for (String table : Arrays.asList("tbnumberproject", "tbimages", "tbproject")) {
            try (Cursor c = r.rawQuery("SELECT * FROM " + table + " WHERE numberproject=?", new String[]{id})) {
                assertEquals(table, 0, c.getCount());
            }
        }
        // the photos outside the app's folder stay
        assertTrue(new File(VideoMakerSlideshow0345.imageItems.get(0).path).exists());
    }
}
