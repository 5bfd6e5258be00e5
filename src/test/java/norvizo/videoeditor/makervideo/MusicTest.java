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

import app.ui.rating.AppStorage;
import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

/**
 * Music (issue 7) and My folder (issue 10). Songs are real MP3s made with the host's ffmpeg and
 * put into a MediaStore stand-in; Robolectric has no audio decoder, so the test gives MediaCodec
 * a pass-through decoder over the PCM that ffmpeg decodes from the same file.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /** MediaStore's audio table for the test: rows inserted through the ContentResolver. */
    public static class MediaProvider extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] all = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] out = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    out[i] = row[java.util.Arrays.asList(all).indexOf(projection[i])];
                }
                cursor.addRow(out);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            rows.add(new Object[]{rows.size() + 1L, v.getAsString(MediaStore.Audio.Media.DISPLAY_NAME),
                    v.getAsString(MediaStore.Audio.Media.DATA), v.getAsLong(MediaStore.Audio.Media.DURATION)});
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    File dir;

    @Before
    public void setUp() {
        MediaProvider.rows.clear();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ShadowMediaCodec.addDecoder("audio/mpeg", new ShadowMediaCodec.CodecConfig(16384, 16384, (in, out) -> out.put(in)));
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "songs");
        dir.mkdirs();
        VideoMakerSlideshow0345.selectedMusic = null;
        VideoMakerSlideshow0370.durationVideo = 0;
        VideoMakerSlideshow0370.isFadeIn = false;
        VideoMakerSlideshow0370.isIsFadeOut = false;
    }

    @After
    public void tearDown() {
        ShadowMediaExtractor.reset();
        ShadowMediaCodec.clearCodecs();
    }

    // ---- helpers ----

    static byte[] run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        assertEquals(0, p.waitFor());
        return out.toByteArray();
    }

    /** A real MP3 of the given length, put in MediaStore, readable through MediaExtractor. */
    File addSong(String name, int seconds) throws Exception {
        File mp3 = new File(dir, name);
        run("ffmpeg", "-y", "-nostdin", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-ac", "1", "-ar", "44100", "-c:a", "libmp3lame", mp3.getAbsolutePath());
        byte[] pcm = run("ffmpeg", "-nostdin", "-i", mp3.getAbsolutePath(), "-f", "s16le", "-ac", "1", "-ar", "44100", "-");
        MediaFormat format = MediaFormat.createAudioFormat("audio/mpeg", 44100, 1);
        format.setLong(MediaFormat.KEY_DURATION, seconds * 1000000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(mp3.getAbsolutePath()), format, pcm);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Audio.Media.DATA, mp3.getAbsolutePath());
        row.put(MediaStore.Audio.Media.DURATION, seconds * 1000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        return mp3;
    }

    static double probeSeconds(File f) throws Exception {
        return Double.parseDouble(new String(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", f.getAbsolutePath())).trim());
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    SelectMusicActivity openPickerAndLoad(String mode) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class).putExtra("class", mode);
        SelectMusicActivity activity = Robolectric.buildActivity(SelectMusicActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.music_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        waitFor(() -> activity.soundFile != null && activity.maxPos > 0);
        return activity;
    }

    // ---- jobs ----

    /** J12: the editor's music button (class=v1, request 101) gets the trimmed song back. */
    @Test
    public void pickedSongIsTrimmedAndReturnedToTheEditor() throws Exception {
        addSong("five.mp3", 5);
        VideoMakerSlideshow0370.durationVideo = 3000; // the slideshow is 3 s long
        SelectMusicActivity activity = openPickerAndLoad("v1");
        assertTrue(activity.soundFile.getNumFrames() > 200); // 5 s of 1024-sample frames at 44.1 kHz

        activity.findViewById(R.id.music_done).performClick();
        waitFor(activity::isFinishing);

        assertEquals(101, shadowOf(activity).getResultCode());
        File cut = new File(VideoMakerSlideshow0345.selectedMusic.path);
        assertEquals(AppStorage.tempDir, cut.getParentFile());
        assertEquals(3.0, probeSeconds(cut), 0.1);
        assertEquals(3000, VideoMakerSlideshow0345.selectedMusic.duration, 100);
    }

    /** Done before a song is read returns nothing and cuts nothing. */
    @Test
    public void doneWithoutASongReturnsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class).putExtra("class", "v1");
        SelectMusicActivity activity = Robolectric.buildActivity(SelectMusicActivity.class, intent).setup().get();
        activity.findViewById(R.id.music_done).performClick();
        assertEquals(activity.getString(R.string.music_pick_first), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
        assertEquals(null, VideoMakerSlideshow0345.selectedMusic);
    }

    /** The MP3 cutter (class=v3): dragging the end marker to 2 s saves a 2 s MP3 under CropAudio. */
    @Test
    public void cutterSavesTheChosenLengthUnderCropAudio() throws Exception {
        addSong("song.mp3", 5);
        SelectMusicActivity activity = openPickerAndLoad("v3");
        int target = activity.waveformView.secondsToPixels(2.0);
        View end = activity.endMarker;
        long t = SystemClock.uptimeMillis();
        float x = 500;
        end.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        end.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + target - activity.endPos, 10, 0));
        end.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + target - activity.endPos, 10, 0));
        assertEquals(target, activity.endPos);

        activity.findViewById(R.id.music_done).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(activity.getString(R.string.music_saved)));
        assertTrue(!activity.isFinishing());
        File[] cuts = AppStorage.cropAudioDir.listFiles();
        assertEquals(1, cuts.length);
        assertTrue(cuts[0].getName().endsWith(".mp3"));
        assertEquals(2.0, probeSeconds(cuts[0]), 0.1);

        // the picker's second tab lists the cut
        activity.tabBText.performClick();
        RecyclerView list = activity.findViewById(R.id.music_list);
        waitFor(() -> activity.songs.size() == 1 && activity.songs.get(0).filePath.equals(cuts[0].getAbsolutePath()));
        assertNotNull(list.getAdapter());
    }
}
