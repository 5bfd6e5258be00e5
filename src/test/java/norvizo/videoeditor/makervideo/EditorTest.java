/*
 * Drives slideshow creation end to end under Robolectric. Photos go through the ContentResolver
 * into the Photos provider registered for the MediaStore authority, are picked in
 * VideoMakerSlideshow0255, and are then opened in EditorActivity, whose panels are clicked through
 * their adapters and views. The picker, the editor and the tests share state through static lists
 * and fields on VideoMakerSlideshow0345 and VideoMakerSlideshow0108, so setUp and tearDown reset
 * them. Copies, downloads and renders run off the main thread and are awaited with waitFor, which
 * idles the main looper while polling. Downloads come from a local HttpServer on a free port.
 */
package norvizo.videoeditor.makervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.slideshow.maker.data.model.ImageItem;
import app.themes.download.FilterItem;
import app.ui.rating.AppStorage;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0108;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0109;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0111;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0255;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.editor.export.FrameRenderService;
import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;
import norvizo.videoeditor.makervideo.slideshow.theme.ImageTheme;
import norvizo.videoeditor.makervideo.slideshow.theme.VideoTheme;
import stubserver.StubServer;

/**
 * Create a slideshow: the photo picker over a MediaStore stand-in, then the editor and
 * each of its panels, clicked through their real views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /** MediaStore's image table for the test: rows inserted through the ContentResolver. */
    public static class Photos extends ContentProvider {
        /**
         * Rows in insertion order, each laid out as ALL: a 1-based id, bucket id, bucket name,
         * display name and file path. The list is static so the provider instance Robolectric
         * creates and the test share it; setUp clears it.
         */
        static final List<Object[]> rows = new ArrayList<>();
        /**
         * Column order of every stored row; query finds the slot of each requested column by its
         * position in this array.
         */
        static final String[] ALL = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Selection, arguments and sort order are ignored, so every query returns all rows in
            // insertion order, cut down to the requested columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] out = new Object[projection.length];
                // A requested column that is not in ALL gets index -1 and throws
                // ArrayIndexOutOfBoundsException, so callers may only project these five columns.
                for (int i = 0; i < projection.length; i++) out[i] = row[java.util.Arrays.asList(ALL).indexOf(projection[i])];
                cursor.addRow(out);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            // The id is the new row count stored as a long, so ids run 1, 2, 3 in insertion order.
            rows.add(new Object[]{rows.size() + 1L, v.getAsString(ALL[1]), v.getAsString(ALL[2]), v.getAsString(ALL[3]), v.getAsString(ALL[4])});
            // The appended segment equals the id just stored; for example, the second insert
            // returns .../2, which openFile maps back to rows index 1.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Turns the 1-based id at the end of the URI back into a list index, then opens the
            // file at that row's DATA path read-only whatever mode was asked for.
            Object[] row = rows.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
            return ParcelFileDescriptor.open(new File((String) row[4]), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every row reports JPEG, which matches addPhoto, the only path here that inserts rows
            // and always writes JPEG files.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            // Rows can't be removed or changed through the resolver; clearing rows in setUp is the
            // only reset.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Folder in the app's cache dir that holds every generated image; setUp creates it.
     */
    File dir;
    /**
     * The static instance of VideoMakerSlideshow0345, whose lists such as rangeList, clipList,
     * imagePaths and audioPaths the tests read after each action.
     */
    VideoMakerSlideshow0345 app;

    @Before
    public void setUp() {
        Photos.rows.clear();
        // From here on, MediaStore queries, inserts and file opens made through the
        // ContentResolver reach Photos.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photos");
        dir.mkdirs();
        app = VideoMakerSlideshow0345.instance;
        VideoMakerSlideshow0345.imageItems.clear();
        VideoMakerSlideshow0345.imageList.clear();
        // Square 720 canvas, so pixel (360, 360) in the render checks is its centre; only
        // aSizeChangesTheCanvas changes the size.
        VideoMakerSlideshow0345.canvasWidth = VideoMakerSlideshow0345.canvasHeight = 720;
        VideoMakerSlideshow0108.frames.clear();
        VideoMakerSlideshow0108.listeners.clear();
        VideoMakerSlideshow0108.slides.clear();
        // Every transition range starts as a 2D WIPE_LEFT theme;
        // oneTransitionsThemeChangesThatRangeAlone relies on this to show that ranges 0 and 2 kept
        // it.
        ThemeItem start = new ThemeItem();
        start.themeType = ThemeItem.TypeTheme.THEME_2D;
        start.imageTheme = ImageTheme.WIPE_LEFT;
        app.fillRanges(start);
    }

    /** The editor's panels leave app-wide statics set; later tests start from the defaults. */
    @After
    public void tearDown() {
        VideoMakerSlideshow0345.imageItems.clear();
        VideoMakerSlideshow0345.imageList.clear();
        VideoMakerSlideshow0345.canvasWidth = VideoMakerSlideshow0345.canvasHeight = 720;
        VideoMakerSlideshow0345.customMode = VideoMakerSlideshow0345.finishRequested = false;
        VideoMakerSlideshow0345.exportStarted = VideoMakerSlideshow0345.exportDone = false;
        VideoMakerSlideshow0345.dialogShown = false;
        VideoMakerSlideshow0345.filterName = "Empty";
        VideoMakerSlideshow0345.filterPath = VideoMakerSlideshow0345.framePath = VideoMakerSlideshow0345.selectedPath = null;
        VideoMakerSlideshow0345.defaultText = "";
        app.clipList.clear();
        VideoMakerSlideshow0108.frames.clear();
        VideoMakerSlideshow0108.listeners.clear();
        VideoMakerSlideshow0108.slides.clear();
    }

    // ---- helpers ----

    File image(String name, int w, int h, int color, Bitmap.CompressFormat format) throws Exception {
        // Fills a w x h bitmap with one ARGB colour and writes it at quality 95; PNG keeps the
        // colour's alpha channel, JPEG drops it.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File f = new File(dir, name);
        try (OutputStream out = new FileOutputStream(f)) {
            bitmap.compress(format, 95, out);
        }
        return f;
    }

    /**
     * Every photo goes into bucket 7 named Camera, so the picker lists one album, which
     * openAlbum("7") opens directly; the insert goes through the resolver, so Photos assigns the
     * id.
     */
    void addPhoto(String name, int w, int h, int color) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.BUCKET_ID, "7");
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.DATA, image(name, w, h, color, Bitmap.CompressFormat.JPEG).getAbsolutePath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 1500 rounds with a 10 ms sleep, about 15 s plus idling; idling the main looper
        // each round runs the results that background work posts back, and the final check fails
        // with "timed out" if the condition never held.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Binds position pos of the list's real adapter into a new holder and clicks view id (0 = the row). */
    static void click(RecyclerView list, int pos, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound straight from the adapter and is never laid out or
        // attached, so this works on a list that was never measured; the click reaches whatever
        // listener binding set on that view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        (id == 0 ? holder.itemView : holder.itemView.findViewById(id)).performClick();
    }

    /** Runs the frame render as Android runs the job (on a worker thread) once the editor's effects are applied; returns the first frame. */
    Bitmap renderFirstFrame(EditorActivity editor) throws Exception {
        // The loader view turning GONE marks that the editor finished applying effects; join then
        // blocks until the worker thread returned by ExportTest.work ends.
        waitFor(() -> editor.effectLoaderView.getVisibility() == View.GONE);
        ExportTest.work(Robolectric.buildService(FrameRenderService.class).create().get()).join();
        assertTrue(app.imagePaths.size() > 0);
        // Rendered frames are files listed in app.imagePaths; the first is decoded from disk.
        return BitmapFactory.decodeFile(app.imagePaths.get(0));
    }

    /** The Duration panel's dialog: 2.0 s for every image. */
    static void twoSecondsForAll(EditorActivity editor) {
        editor.findViewById(R.id.btnChangeDuration).performClick();
        // The Duration button opens this dialog, which getLatestDialog returns as the most
        // recently shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnder)).setSelection(4);    // 2.0 s
        // Done applies the spinner choice to every image; aDurationForAllImages shows each
        // ImageItem then holds a duration of 80.
        dialog.findViewById(R.id.tvDone).performClick();
    }

    EditorActivity openEditor() throws Exception {
        // Three distinct opaque colours, so a render shows which photo comes first; the LUT test
        // moves the third one to the front and checks its colour.
        int[] colors = {0xFF3060A0, 0xFF60A030, 0xFFA03060};
        for (int i = 0; i < colors.length; i++) {
            ImageItem item = new ImageItem();
            // 320 x 240 JPEGs added straight to imageItems, skipping the picker.
            item.path = image("img" + i + ".jpg", 320, 240, colors[i], Bitmap.CompressFormat.JPEG).getAbsolutePath();
            VideoMakerSlideshow0345.imageItems.add(item);
        }
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // Runs work that the activity's start-up posted to the main looper before the test clicks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    // ---- jobs ----

    @Test
    public void pickingPhotosFillsTheStateInOrderAndNextOpensTheEditor() throws Exception {
        // Three sizes in one bucket; the 1000 x 500 one lets the test check how the copy of a
        // picked photo is scaled.
        addPhoto("a.jpg", 1000, 500, Color.RED);
        addPhoto("b.jpg", 300, 300, Color.GREEN);
        addPhoto("c.jpg", 400, 800, Color.BLUE);
        VideoMakerSlideshow0255 picker = Robolectric.buildActivity(VideoMakerSlideshow0255.class,
                new Intent().putExtra("class", "v1")).setup().get();
        assertEquals(1, picker.albums.size());
        // Clicking the only album's row loads its photos into picker.photos.
        picker.albumList.getAdapter().getView(0, null, picker.albumList).performClick();
        assertEquals(3, picker.photos.size());
        // Picks in the order c, a, b, which differs from insertion order, so the test proves the
        // selection keeps click order.
        for (String name : new String[]{"c.jpg", "a.jpg", "b.jpg"}) {
            int pos = 0;
            while (!picker.photos.get(pos).name.equals(name)) pos++;
            picker.photoGrid.getAdapter().getView(pos, null, picker.photoGrid).performClick();
            Thread.sleep(2);
        }
        ArrayList<ImageItem> picked = VideoMakerSlideshow0345.imageItems;
        // Picked photos are copied to disk off the main thread; once every path decodes, every
        // copy is complete.
        waitFor(() -> picked.stream().allMatch(i -> BitmapFactory.decodeFile(i.path) != null));
        assertEquals("c.jpg", picked.get(0).name);
        assertEquals("a.jpg", picked.get(1).name);
        assertEquals("b.jpg", picked.get(2).name);
        Bitmap a = BitmapFactory.decodeFile(picked.get(1).path);
        // a.jpg is 1000 x 500 and is scaled to the 720 canvas width keeping its 2:1 shape: 1000
        // becomes 720 and 500 becomes 360.
        assertEquals(720, a.getWidth());
        assertEquals(360, a.getHeight());

        picker.findViewById(R.id.pickerNext).performClick();
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);   // after the copies
        // getNextStartedActivity removes and returns the intent that was peeked above.
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onePhotoIsRefused() throws Exception {
        addPhoto("a.jpg", 100, 100, Color.RED);
        // Built without the class extra; openAlbum loads bucket 7 without going through the album
        // list.
        VideoMakerSlideshow0255 picker = Robolectric.buildActivity(VideoMakerSlideshow0255.class).setup().get();
        picker.openAlbum("7");
        picker.photoGrid.getAdapter().getView(0, null, picker.photoGrid).performClick();
        picker.findViewById(R.id.pickerNext).performClick();
        // Idles so the toast that Next posts is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picker.getString(R.string.str_str_min_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void theExportEntryOpensTheProgressScreen() throws Exception {
        EditorActivity editor = openEditor();
        // Menu entry 12 of menuList, clicked on its clickableView like the other menu entries.
        click(editor.menuList, 12, R.id.clickableView);
        assertEquals(norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09.VideoMakerSlideshow0336.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void the300thPhotoIsTheLast() throws Exception {
        addPhoto("a.jpg", 100, 100, Color.RED);
        // 300 empty items already fill the selection, so a click on one more photo must be refused
        // and the size stays 300.
        for (int i = 0; i < 300; i++) VideoMakerSlideshow0345.imageItems.add(new ImageItem());
        VideoMakerSlideshow0255 picker = Robolectric.buildActivity(VideoMakerSlideshow0255.class).setup().get();
        picker.openAlbum("7");
        picker.photoGrid.getAdapter().getView(0, null, picker.photoGrid).performClick();
        assertEquals(300, VideoMakerSlideshow0345.imageItems.size());
        assertEquals("Limit 300 images", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a3DThemeForAllChangesEveryRange() throws Exception {
        EditorActivity editor = openEditor();
        ((RadioButton) editor.findViewById(R.id.rd1Theme2)).performClick();
        click(editor.themeList, 2, R.id.clickableView);
        for (ThemeItem range : app.rangeList) {
            assertEquals(ThemeItem.TypeTheme.THEME_3D, range.themeType);
            assertSame(VideoTheme.values()[2], range.videoTheme);
        }
    }

    @Test
    public void oneTransitionsThemeChangesThatRangeAlone() throws Exception {
        EditorActivity editor = openEditor();
        click(editor.menuList, 1, R.id.clickableView);               // Images: the timeline
        click(editor.imageList, 3, 0);                               // the transition after image 1
        // Clicking a transition only opens the single-theme panel; no range changes until
        // applySingleThemeButton is pressed.
        assertEquals(View.VISIBLE, editor.singleThemeView.getVisibility());
        click(editor.findViewById(R.id.rvSelectSingleThemes), 1, R.id.clickableView);
        // the panel's preview: the two photos' render, shown by the ticker
        ExportTest.work(Robolectric.buildService(FrameRenderService.class).create().get()).join();
        assertTrue(app.audioPaths.size() > 0);
        // idleFor moves the main looper's clock forward in 30 ms steps, up to about 3 s, so the
        // preview ticker's delayed posts run; a plain idle runs only tasks already due.
        for (int i = 0; i < 100 && editor.loadedFrame == 0; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30));
        assertTrue(editor.loadedFrame > 0);
        editor.applySingleThemeButton.performClick();
        // Position 1 of the single-theme list applies ImageTheme.values()[1], and only range 1,
        // the one after image 1, takes it.
        assertSame(ImageTheme.values()[1], app.rangeList.get(1).imageTheme);
        assertSame(ImageTheme.WIPE_LEFT, app.rangeList.get(0).imageTheme);
        assertSame(ImageTheme.WIPE_LEFT, app.rangeList.get(2).imageTheme);
        // after Apply the whole slideshow is rendered again
        renderFirstFrame(editor);
        // The full re-render's frame count must match calculateTotalDuration within 5; the int is
        // widened, so this is the double overload with a delta of 5.
        assertEquals((int) app.calculateTotalDuration(), app.imagePaths.size(), 5);
    }

    @Test
    public void aDurationForAllImages() throws Exception {
        EditorActivity editor = openEditor();
        twoSecondsForAll(editor);
        for (ImageItem item : VideoMakerSlideshow0345.imageItems) assertEquals(80, item.duration);
    }

    @Test
    public void aSizeChangesTheCanvas() throws Exception {
        EditorActivity editor = openEditor();
        editor.findViewById(R.id.btn169).performClick();
        assertEquals(850, VideoMakerSlideshow0345.canvasWidth);
        assertEquals(480, VideoMakerSlideshow0345.canvasHeight);
        assertEquals(View.VISIBLE, editor.border3.getVisibility());
        // The render follows the new canvas, so the frame file itself is 850 x 480, not 720 x 720.
        Bitmap frame = renderFirstFrame(editor);
        assertEquals(850, frame.getWidth());
        assertEquals(480, frame.getHeight());
    }

    @Test
    public void aDownloadedFrameShowsAndIsRendered() throws Exception {
        // The PNG bytes are read once and sent unchanged on every request.
        byte[] png = java.nio.file.Files.readAllBytes(image("gold-src.png", 64, 36, 0x80FFD700, Bitmap.CompressFormat.PNG).toPath());
        // Port 0 lets the system choose a free port, which is read back when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/gold.png", x -> {
            // Sends a fixed length of png.length bytes; close ends the exchange.
            x.sendResponseHeaders(200, png.length);
            x.getResponseBody().write(png);
            x.close();
        });
        server.start();
        try {
            VideoMakerSlideshow0111 frame = new VideoMakerSlideshow0111();
            frame.name = "gold.png";
            // caption carries the download URL and filePath a local copy of the same image; for
            // this LANDSCAPE frame the saved file is expected under AppStorage.landscapeFrameDir.
            frame.caption = "http://localhost:" + server.getAddress().getPort() + "/gold.png";
            frame.filePath = dir + "/gold-src.png";
            frame.frameType = VideoMakerSlideshow0111.TypeFrame.LANDSCAPE;
            VideoMakerSlideshow0108.frames.add(frame);
            EditorActivity editor = openEditor();
            click(editor.frameList, 1, R.id.clickableView);
            File saved = new File(AppStorage.landscapeFrameDir, "gold.png");
            waitFor(() -> saved.exists() && editor.frameImage.getDrawable() != null);
            // framePath names the downloaded copy, not filePath. The render check reads the centre
            // pixel: the first photo's red is 0x30, so red above 0x30 + 60 = 108 shows the gold
            // frame was drawn over it.
            assertEquals(saved.getAbsolutePath(), VideoMakerSlideshow0345.framePath);
            // the gold frame over the first photo (#3060A0)
            assertTrue(Color.red(renderFirstFrame(editor).getPixel(360, 360)) > 0x30 + 60);
        } finally {
            // stop(0) shuts the server down at once, even after a failed assertion.
            server.stop(0);
        }
    }

    @Test
    public void anOverlayFilterAndItsOpacity() throws Exception {
        FilterItem filter = new FilterItem();
        filter.fileName = "rose.png";
        // themePath and thumbPath are the same local PNG, and the editor is still expected to copy
        // it into AppStorage.tempFilterDir.
        filter.themePath = filter.thumbPath = image("rose-src.png", 32, 32, 0x60FF4081, Bitmap.CompressFormat.PNG).getAbsolutePath();
        VideoMakerSlideshow0108.listeners.add(filter);
        EditorActivity editor = openEditor();
        click(editor.filterList, 1, R.id.clickableView);
        File saved = new File(AppStorage.tempFilterDir, "rose.png");
        waitFor(() -> saved.exists() && editor.filterImage.getDrawable() != null);
        // filterPath names that copy, not the source file.
        assertEquals(saved.getAbsolutePath(), VideoMakerSlideshow0345.filterPath);

        ((SeekBar) editor.findViewById(R.id.seekbar_filter)).setProgress(102);
        // Progress 102 becomes a view alpha of 102 / 255 = 0.4, and the raw 102 is kept in
        // app.alpha.
        assertEquals(0.4f, editor.filterImage.getAlpha(), 0.001f);
        assertEquals(102, app.alpha);
    }

    @Test
    public void anEffectDownloadsAndUnzipsIntoItsFrames() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // Entries are written as d10, d1, d2 in a snow folder. The clips must come out in
            // numeric order d1, d2, d10, which is neither zip order nor plain string order; string
            // order would put d10 before d2.
            for (String n : new String[]{"d10", "d1", "d2"}) {
                out.putNextEntry(new ZipEntry("snow/" + n + ".png"));
                out.write(java.nio.file.Files.readAllBytes(image(n + ".png", 8, 8, Color.WHITE, Bitmap.CompressFormat.PNG).toPath()));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/snow.zip", x -> {
            x.sendResponseHeaders(200, zip.size());
            x.getResponseBody().write(zip.toByteArray());
            x.close();
        });
        server.start();
        try {
            // title names the effect, path is its thumbnail and label is the zip's URL.
            VideoMakerSlideshow0109 effect = new VideoMakerSlideshow0109();
            effect.title = "snow";
            effect.path = image("snow-thumb.png", 8, 8, Color.CYAN, Bitmap.CompressFormat.PNG).getAbsolutePath();
            effect.label = "http://localhost:" + server.getAddress().getPort() + "/snow.zip";
            VideoMakerSlideshow0108.slides.add(effect);
            EditorActivity editor = openEditor();
            click(editor.effectList, 1, R.id.clickableView);
            // Download and unzip run off the main thread; three clips mean every entry was
            // extracted.
            waitFor(() -> app.clipList.size() == 3);
            assertEquals("d1", app.clipList.get(0).title);
            assertEquals("d2", app.clipList.get(1).title);
            assertEquals("d10", app.clipList.get(2).title);
            // Each clip's label is the path of its extracted frame file.
            assertTrue(new File(app.clipList.get(2).label).exists());
            waitFor(() -> app.clipList.stream().allMatch(c -> c.thumbnail != null));
            // OR-ing 0x0F0F0F ignores the low four bits of each colour channel, so the pixel
            // passes only when alpha is 0xFF and red, green and blue are each at least 0xF0.
            assertEquals(Color.WHITE, renderFirstFrame(editor).getPixel(360, 360) | 0x0F0F0F);   // the white effect over the photo
            click(editor.effectList, 0, R.id.clickableView);         // No Effect
            // Choosing No Effect empties clipList, so the next selection has to build it again.
            assertEquals(0, app.clipList.size());
            click(editor.effectList, 1, R.id.clickableView);         // and the effect again
            waitFor(() -> app.clipList.size() == 3);
            // a zip left without its frames (closed before the unzip ended) is fetched again
            File frames = new File(app.clipList.get(0).label).getParentFile();
            // frames is the folder of every extracted clip, found from the first clip's path;
            // emptying and removing it leaves the zip without its frames.
            for (File f : frames.listFiles()) f.delete();
            assertTrue(frames.delete());
            // No Effect first clears clipList, so the wait below passes only once the three frames
            // exist again.
            click(editor.effectList, 0, R.id.clickableView);
            click(editor.effectList, 1, R.id.clickableView);
            waitFor(() -> app.clipList.size() == 3);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theLabelPanelsAddButtonReachesTheDesigner() throws Exception {
        StubServer.start();   // the data pack comes from the server stand-in
        EditorActivity editor = openEditor();
        click(editor.menuList, 8, R.id.clickableView);               // Label
        assertEquals(View.VISIBLE, editor.labelListView.getVisibility());
        // Clicks the Add button inside row 0 of the label list, not the row itself.
        click(editor.labelList, 0, R.id.btnAddLabel);
        // The designer starts after background work, so the test polls rather than reading the
        // intent at once.
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PhotoEditorActivity.class.getName(), next.intent.getComponent().getClassName());
        // 104 is the request code the editor uses when it starts the designer.
        assertEquals(104, next.requestCode);
    }

    /** The Filters panel: the LUT "Lut 01". */
    static void lut01(EditorActivity editor) throws Exception {
        // Waits for the LUT preview list's adapter before opening the Filters panel at menu
        // position 2.
        waitFor(() -> editor.filterPreviewList.getAdapter() != null);
        click(editor.menuList, 2, R.id.clickableView);
        RecyclerView luts = editor.filterPreviewList;
        // Unlike click, this needs a real laid-out row, so it waits until the list has a holder
        // for position 1 and clicks that view.
        waitFor(() -> luts.findViewHolderForAdapterPosition(1) != null);
        luts.findViewHolderForAdapterPosition(1).itemView.performClick();
    }

    @Test
    public void theLutPanelWritesTheFilteredFilesAndTheRenderFollowsLaterDurationsAndOrder() throws Exception {
        EditorActivity editor = openEditor();
        lut01(editor);
        // The LUT writes one filtered file per photo, listed in imageList in photo order.
        waitFor(() -> VideoMakerSlideshow0345.imageList.size() == 3);
        // Durations change after the LUT, and the loop checks that the filtered entries still pick
        // up 80.
        twoSecondsForAll(editor);
        waitFor(() -> VideoMakerSlideshow0345.imageList.size() == 3 && editor.effectLoaderView.getVisibility() == View.GONE);
        for (int i = 0; i < 3; i++) {
            String path = VideoMakerSlideshow0345.imageList.get(i).path;
            assertTrue(path.contains("EffectVideos"));
            Bitmap filtered = BitmapFactory.decodeFile(path);
            assertNotNull(filtered);
            int before = BitmapFactory.decodeFile(VideoMakerSlideshow0345.imageItems.get(i).path).getPixel(5, 5);
            assertTrue(Color.red(filtered.getPixel(5, 5)) > Color.red(before) + 8);
            assertEquals(80, VideoMakerSlideshow0345.imageList.get(i).duration);
        }
        int plain = BitmapFactory.decodeFile(VideoMakerSlideshow0345.imageItems.get(0).path).getPixel(5, 5);
        assertTrue(Color.red(renderFirstFrame(editor).getPixel(360, 360)) > Color.red(plain) + 8);
        assertEquals((int) app.calculateTotalDuration(), app.imagePaths.size(), 5);

        // the red photo dragged to the front in the picker's strip, then the same LUT in the editor
        VideoMakerSlideshow0255 picker = Robolectric.buildActivity(VideoMakerSlideshow0255.class).setup().get();
        // onMoveItem(2, 0) moves the third photo, 0xFFA03060, to the front. Its red 0xA0 against
        // blue 0x60 lets the first frame pass red > blue + 40, which the former first photo,
        // 0xFF3060A0, would fail.
        picker.selectedAdapter.onMoveItem(2, 0);
        // A new editor built from the reordered selection, with the same LUT applied, so its first
        // rendered frame comes from the moved photo.
        EditorActivity again = Robolectric.buildActivity(EditorActivity.class).setup().get();
        lut01(again);
        Bitmap first = renderFirstFrame(again);
        assertTrue(Color.red(first.getPixel(360, 360)) > Color.blue(first.getPixel(360, 360)) + 40);
    }
}
