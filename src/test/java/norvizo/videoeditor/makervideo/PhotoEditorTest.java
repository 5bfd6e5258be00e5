/*
 * Robolectric tests with native graphics drive the photo editor screen, the label editor, the
 * data-pack dialog, the crop screen and the photo viewer through real views and clicks. All of
 * them share mutable static state, chiefly the image items, overlay list, canvas size and selected
 * label on VideoMakerSlideshow0345, plus ScreenSize.height and the asset list on
 * VideoMakerSlideshow0384. setUp snapshots the sizes and empties the lists, and tearDown puts the
 * sizes back and clears everything the tests fill. Most tests write a solid blue PNG with photo,
 * open the editor on it with editorController, and then use waitFor so that work finishing off the
 * main thread can post back before the asserts run.
 */
package norvizo.videoeditor.makervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.slideshow.core.photoeditor.canvas.CanvasManager;
import app.slideshow.maker.data.model.ImageItem;
import app.slideshow.ui.ScreenSize;
import app.sticker.picker.EmojiSheet1;
import app.ui.model.TextHolder;
import app.ui.rating.AppStorage;
import app.ui.tune.BrightnessFragment;
import app.ui.tune.TuneTabsFragment;
import h.a.a.download.DataDownloadDialog;
import h.a.a.f0.e.sticker.StickerAdapter;
import h.a.a.f0.e.sticker.StickerTabsFragment;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker01.VideoMakerSlideshow0179;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0257;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;
import norvizo.videoeditor.makervideo.cvideomaker08.VideoMakerSlideshow0384;
import norvizo.videoeditor.makervideo.editor.export.FrameRenderService;
import stubserver.StubServer;

/** The photo editor, label overlays, the data pack, crop and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {

    /**
     * The shared static sizes as they stood before the test; later tests overwrite the canvas size
     * and screen height, and tearDown writes these values back.
     */
    private int canvasWidth, canvasHeight, screenHeight;

    @Before
    public void setUp() {
        canvasWidth = VideoMakerSlideshow0345.canvasWidth;
        canvasHeight = VideoMakerSlideshow0345.canvasHeight;
        screenHeight = ScreenSize.height;
        // These static lists and the selection survive from one test to the next in the same
        // process, so each test starts with no image items, no overlays and no label selected
        // (-1).
        VideoMakerSlideshow0345.imageItems.clear();
        VideoMakerSlideshow0345.instance.overlayList.clear();
        VideoMakerSlideshow0345.selectedLabel = -1;
    }

    @After
    public void tearDown() {
        // Beyond restoring the snapshot, this also clears imageList and allAssets, which setUp
        // leaves alone, so a later test cannot see the assets or viewer list an earlier one built.
        VideoMakerSlideshow0345.canvasWidth = canvasWidth;
        VideoMakerSlideshow0345.canvasHeight = canvasHeight;
        ScreenSize.height = screenHeight;
        VideoMakerSlideshow0345.instance.overlayList.clear();
        VideoMakerSlideshow0345.selectedLabel = -1;
        VideoMakerSlideshow0345.imageList.clear();
        VideoMakerSlideshow0345.imageItems.clear();
        VideoMakerSlideshow0384.allAssets.clear();
    }

    private static void idle() {
        // Runs the tasks currently posted to the main looper, so clicks, fragment transactions and
        // posted callbacks take effect before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background saves and downloads post back). */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Allows at most 200 rounds of 25 ms, about five seconds, and idles on each round so that
        // results handed back to the main thread get delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        // One last idle and check after the loop; if the condition still fails, the test fails
        // with the message "timed out".
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static File photo(int width, int height) throws Exception {
        // The file name holds only the width, so two photos of equal width in one test would
        // overwrite each other; every test here uses a single photo size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.BLUE);
        File file = new File(VideoMakerSlideshow0345.appDataDir, "photo_" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static ActivityController<VideoMakerSlideshow0179> editorController(File photo) throws Exception {
        // The intent asks for position 0, which is the item added here, because setUp has already
        // emptied imageItems.
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        VideoMakerSlideshow0345.imageItems.add(item);
        Intent intent = new Intent().putExtra("POSITION", 0).putExtra("class", "v3");
        // setup takes the activity through create, start and resume, visible attaches its window
        // so the views get laid out, and the wait holds the test until the photo is decoded into
        // the source view.
        ActivityController<VideoMakerSlideshow0179> controller = Robolectric.buildActivity(VideoMakerSlideshow0179.class, intent).setup().visible();
        waitFor(() -> controller.get().photoEditorView.getSource().getDrawable() != null);
        return controller;
    }

    private static VideoMakerSlideshow0179 openEditor(File photo) throws Exception {
        return editorController(photo).get();
    }

    private static Bitmap sticker() {
        // A 40 by 40 solid red bitmap that is handed to the editor as a picked sticker.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Test
    public void stickerAndTextSaveAJpegOfThePhotosSizeUnderPhotoEditor() throws Exception {
        VideoMakerSlideshow0179 editor = openEditor(photo(320, 200));
        editor.onBitmapPicked(sticker());
        editor.findViewById(R.id.btnAddText_toolbar).performClick();
        // The sticker and the text each count as one item, which gives 2.
        assertEquals(2, editor.itemCount);

        File folder = new File(AppStorage.appDir, "PhotoEditor");
        // Emptying the output folder first means the single file listed after saving must be the
        // one this save wrote.
        AppStorage.deleteRecursive(folder);
        editor.findViewById(R.id.btnFinishPhoto).performClick();
        // Saving ends by finishing the activity, so isFinishing marks the point where the file has
        // been written.
        waitFor(editor::isFinishing);

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The expected name is MI_, eight digits, an underscore, six digits and .jpg.
        assertTrue(saved[0].getName().matches("MI_\\d{8}_\\d{6}\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the header is read, which gives the MIME type and size
        // without decoding pixels; the output keeps the 320 by 200 source size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(320, options.outWidth);
        assertEquals(200, options.outHeight);
        // The saved picture must also appear in the media store, as an insert on an images URI
        // whose _display_name equals the saved file's name.
        assertTrue(shadowOf(editor.getContentResolver()).getInsertStatements().stream()
                .anyMatch(insert -> insert.getUri().toString().contains("images")
                        && saved[0].getName().equals(insert.getContentValues().getAsString("_display_name"))));
    }

    @Test
    public void undoTakesBackTheLastItemAndRedoPutsItBack() throws Exception {
        VideoMakerSlideshow0179 editor = openEditor(photo(100, 100));
        editor.onBitmapPicked(sticker());
        editor.onEmojiSelected("\uD83D\uDE00");
        // CanvasManager.addedViews is static and holds one entry per item on the canvas: here the
        // sticker and the emoji.
        assertEquals(2, CanvasManager.addedViews.size());

        editor.findViewById(R.id.btnUndo).performClick();
        assertEquals(1, CanvasManager.addedViews.size());
        assertEquals(1, editor.itemCount);
        // One child of photoEditorView is not an item, so after the undo the child count minus
        // that one child must equal the one item left.
        assertEquals(1, editor.photoEditorView.getChildCount() - 1);

        editor.findViewById(R.id.btnRedo).performClick();
        assertEquals(2, CanvasManager.addedViews.size());
        assertEquals(2, editor.itemCount);
    }

    /** After a rotation the editor's pages are its own again: the brightness slider colours the photo. */
    @Test
    public void theBrightnessSliderStillColoursThePhotoAfterARotation() throws Exception {
        ActivityController<VideoMakerSlideshow0179> controller = editorController(photo(100, 100));
        // Selecting page 4 builds the tune tools before the rotation, so the recreated activity
        // has those fragments to restore.
        controller.get().imageToolsPager.setCurrentItem(4);
        idle();
        // recreate destroys the activity and builds a new instance as a configuration change
        // would, then the page is selected again on the new instance and the test waits for the
        // photo to reload.
        VideoMakerSlideshow0179 editor = controller.recreate().get();
        editor.imageToolsPager.setCurrentItem(4);
        waitFor(() -> editor.photoEditorView.getSource().getDrawable() != null);
        // get() on an empty Optional throws, which fails the test when no tune fragment is
        // attached.
        TuneTabsFragment tune = (TuneTabsFragment) editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TuneTabsFragment).findFirst().get();
        Fragment brightness = tune.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BrightnessFragment).findFirst().get();
        ((SeekBar) brightness.getView().findViewById(R.id.seekbar_tune)).setProgress(80);
        assertNotNull(editor.photoEditorView.getSource().getColorFilter());
    }

    @Test
    public void aSeventhItemIsRefused() throws Exception {
        VideoMakerSlideshow0179 editor = openEditor(photo(100, 100));
        // Seven stickers are offered, but only six end up on the canvas.
        for (int i = 0; i < 7; i++) editor.onBitmapPicked(sticker());
        assertEquals(6, CanvasManager.addedViews.size());
    }

    @Test
    public void aDesignedLabelReturnsToTheEditorsListAndTheExportDrawsIt() throws Exception {
        // Three empty items fill the project list before the label editor opens.
        for (int i = 0; i < 3; i++) VideoMakerSlideshow0345.imageItems.add(new ImageItem());
        // The label canvas follows this size, and the label's thumbnail is then checked to be
        // exactly 480 by 270.
        VideoMakerSlideshow0345.canvasWidth = 480;
        VideoMakerSlideshow0345.canvasHeight = 270;
        ActivityController<PhotoEditorActivity> controller = Robolectric.buildActivity(PhotoEditorActivity.class).setup().visible();
        PhotoEditorActivity labels = controller.get();
        idle();
        labels.findViewById(R.id.btnAddText_toolbar).performClick();
        labels.findViewById(R.id.btnFinishPhoto).performClick();
        waitFor(labels::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(labels).getResultCode());
        // Finishing the label editor with one text adds exactly one overlay, whose thumbnail
        // matches the canvas size and whose item list holds the single text view; files are also
        // written under .PhotoEditorForVideo.
        assertEquals(1, VideoMakerSlideshow0345.instance.overlayList.size());
        Bitmap label = VideoMakerSlideshow0345.instance.overlayList.get(0).thumbnail;
        assertEquals(480, label.getWidth());
        assertEquals(270, label.getHeight());
        assertEquals(1, VideoMakerSlideshow0345.instance.overlayList.get(0).itemViews.size());
        File[] saved = new File(AppStorage.appDir, ".PhotoEditorForVideo").listFiles();
        assertTrue(saved != null && saved.length > 0);

        FrameRenderService render = new FrameRenderService();
        render.slideshow = VideoMakerSlideshow0345.instance;
        // Frame 10 of the shared slideshow is rendered, with finishRequested cleared beforehand.
        render.frameIndex = 10;
        VideoMakerSlideshow0345.finishRequested = false;
        Bitmap frame = Bitmap.createBitmap(480, 270, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        // sameAs compares size, config and every pixel, so a difference from the plain black frame
        // shows the label was drawn onto it.
        assertFalse(render.applyOverlays(frame).sameAs(frame));
    }

    private static File packDir() {
        return new File(VideoMakerSlideshow0345.appDataDir, "datasource/datasource");
    }

    private static void fakePack(int files) throws Exception {
        // Deletes the whole pack, then writes the requested number of one-byte files under
        // Sticker/HEART; their contents are not valid images, so only the file count can matter.
        File dir = new File(packDir(), "Sticker/HEART");
        AppStorage.deleteRecursive(packDir());
        dir.mkdirs();
        for (int i = 0; i < files; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "s" + i + ".png"))) {
                out.write(1);
            }
        }
    }

    @Test
    public void theDataPackIsAcceptedAtFiftyFilesAndOpensThePhotoEditor() throws Exception {
        // Exactly fifty files count as a complete pack: the dialog skips downloading, opens the
        // editor with POSITION and class passed through unchanged, and lists all 50 files as
        // assets.
        fakePack(50);
        ImageItem item = new ImageItem();
        item.path = photo(10, 10).getPath();
        VideoMakerSlideshow0345.imageItems.add(item);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new DataDownloadDialog(home).showDownloadDialog(0, "v3");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoMakerSlideshow0179.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("POSITION", -1));
        assertEquals("v3", next.getStringExtra("class"));
        assertEquals(50, VideoMakerSlideshow0384.allAssets.size());
    }

    @Test
    public void aPackBelowFiftyFilesIsRefusedAndDownloadedAgainFromTheServer() throws Exception {
        // The stub server is started first because a pack of 49 files, one below the fifty
        // accepted above, leads to a fresh download.
        StubServer.start();
        fakePack(49);
        AppCompatActivity editor = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new DataDownloadDialog(editor).showDownloadDialog(104, "label");
        // For "label" the dialog starts the label editor for a result, carrying the 104 given here
        // as the request code; the wait covers the background download.
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PhotoEditorActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(104, next.requestCode);
        // The download replaces the old pack, so the fake file is gone, at least fifty assets are
        // listed, an Overlays/Love folder has names, and datasource.zip no longer exists
        // afterwards.
        assertFalse(new File(packDir(), "Sticker/HEART/s0.png").exists());
        assertTrue(VideoMakerSlideshow0384.allAssets.size() >= 50);
        assertFalse(VideoMakerSlideshow0384.findAssetNames("Overlays/Love").isEmpty());
        assertFalse(new File(VideoMakerSlideshow0345.appDataDir, "datasource/datasource.zip").exists());
    }

    /** Every item's file name starts with the category's name (the server names its pictures so). */
    private static void assertAllFrom(String category, java.util.List<TextHolder> items) {
        // The file path in item.text serves as the failure message, so a failing assert shows
        // which picture came from the wrong category.
        assertFalse(items.isEmpty());
        for (TextHolder item : items) assertTrue(item.text, new File(item.text).getName().startsWith(category + "_"));
    }

    @Test
    public void theSayingsAndHeartTabsListTheirOwnCategorysPictures() throws Exception {
        StubServer.start();
        // With the pack folder deleted, the dialog downloads a full pack; once the label editor
        // has been started for a result, the pack is in place for the editor opened next.
        AppStorage.deleteRecursive(packDir());
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new DataDownloadDialog(home).showDownloadDialog(0, "label");
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        VideoMakerSlideshow0179 editor = openEditor(photo(100, 100));

        editor.findViewById(R.id.ic_sayings).performClick();
        idle();
        // The sayings grid lives inside the dialog of outlinePanel, not in the activity's own view
        // tree.
        RecyclerView grid = editor.outlinePanel.getDialog().findViewById(R.id.rvEmoji);
        assertAllFrom("overlays_sayings", ((EmojiSheet1.EmojiAdapter1) grid.getAdapter()).items);

        StickerTabsFragment stickers = (StickerTabsFragment) editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StickerTabsFragment).findFirst().get();
        int heart = 0;
        while (!"HEART".contentEquals(stickers.tabLayout.getTabAt(heart).getText())) heart++;
        stickers.viewPager.setCurrentItem(heart);
        idle();
        // Of the pager's child fragments, only the page on screen is resumed, so this picks the
        // HEART page just selected.
        Fragment page = stickers.getChildFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get();
        RecyclerView strip = page.getView().findViewById(R.id.recyclerSticker);
        assertAllFrom("sticker_heart", ((StickerAdapter) strip.getAdapter()).items);
    }

    @Test
    public void aOneToOneCropGivesASquareFileThatTheViewerShowsAndDeletes() throws Exception {
        File photo = photo(300, 200);
        // With the aspect ratio fixed, a 300 by 200 source crops to 200 by 200, because the
        // shorter side limits the square.
        CropImageOptions options = new CropImageOptions();
        options.fixAspectRatio = true;
        Bundle bundle = new Bundle();
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, Uri.fromFile(photo));
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
        Intent cropIntent = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // The result is already set by the end of setup, with no user action, so it can be read
        // straight away.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        File cropped = new File(CropImage.getActivityResult(shadowOf(crop).getResultIntent()).getUri().getPath());
        Bitmap square = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());

        ImageItem first = new ImageItem(), second = new ImageItem();
        first.path = cropped.getPath();
        second.path = photo.getPath();
        VideoMakerSlideshow0345.imageItems.add(first);
        VideoMakerSlideshow0345.imageItems.add(second);
        // The viewer reads imageList, so it is filled with the same two items, cropped photo first
        // and original second.
        VideoMakerSlideshow0345.imageList.clear();
        VideoMakerSlideshow0345.imageList.addAll(VideoMakerSlideshow0345.imageItems);
        // The screen height is fixed at 800 for the viewer's layout, and tearDown restores the
        // previous value.
        ScreenSize.height = 800;
        Intent view = new Intent().putExtra("class", "v1").putExtra("data", cropped.getPath());
        VideoMakerSlideshow0257 viewer = Robolectric.buildActivity(VideoMakerSlideshow0257.class, view).setup().visible().get();
        waitFor(() -> viewer.photoView.getDrawable() != null);

        RecyclerView strip = viewer.findViewById(R.id.recyclerPhoto);
        strip.getChildAt(1).performClick();   // the last photo is shown, then an earlier one is deleted
        // Deleting the first photo removes its file and its item, and since the shown photo moves
        // from index 1 to 0, currentPosition must follow it to 0.
        strip.getChildAt(0).findViewById(R.id.item_photo_close_container).performClick();
        assertFalse(cropped.exists());
        assertEquals(1, VideoMakerSlideshow0345.imageItems.size());
        assertEquals(0, viewer.currentPosition);
    }
}
