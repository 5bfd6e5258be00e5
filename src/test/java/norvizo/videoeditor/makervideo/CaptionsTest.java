/*
 * Robolectric tests with native graphics that drive the caption screen VideoMakerSlideshow0344,
 * its add, range and style dialogs, and the export renderer, all working on the static state in
 * VideoMakerSlideshow0345. setUp resets those statics and writes three small JPEGs as the
 * slideshow's pictures. tearDown empties the lists again, including
 * VideoMakerSlideshow0384.allAssets. The helpers step through dialogs with
 * ShadowDialog.getLatestDialog, so each step relies on the dialog it just opened being the newest
 * one. idle drains the main looper so that posted UI work has run before anything is asserted.
 */
package norvizo.videoeditor.makervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;
import com.flask.colorpicker.ColorPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.slideshow.core.ui.song.SongInfo;
import app.slideshow.editor.ui.MenuAdapter;
import app.slideshow.maker.data.model.ImageItem;
import app.ui.rating.AppStorage;
import h.a.a.h0.model.TextEffect;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0344;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.cvideomaker08.VideoMakerSlideshow0384;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.editor.export.FrameRenderService;

/** Animated text captions (VideoMakerSlideshow0344 and its dialogs). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptionsTest {

    @Before
    public void setUp() throws Exception {
        // app-wide statics outlive a test class: start from the defaults, and recreate the temp
        // folder AppStorage fixed at its first load (it may lie in an earlier test's data folder)
        VideoMakerSlideshow0345.canvasWidth = VideoMakerSlideshow0345.canvasHeight = 720;
        VideoMakerSlideshow0345.selectedMusic = null;
        AppStorage.tempDir.mkdirs();
        VideoMakerSlideshow0345.textItems.clear();
        VideoMakerSlideshow0345.imageItems.clear();
        // Three pictures keep the screen above its two-picture minimum, which
        // fewerThanTwoImagesShowsTheMessageAndCloses drops below.
        for (int i = 0; i < 3; i++) {
            ImageItem item = new ImageItem();
            File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            // Multiplying by i + 1 gives each of the three pictures a different fill colour.
            bitmap.eraseColor(0xFF203040 * (i + 1));
            // Saved as JPEG at quality 90 in the app's files folder; item.path points at that
            // file.
            try (FileOutputStream out = new FileOutputStream(photo)) { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out); }
            item.path = photo.getAbsolutePath();
            VideoMakerSlideshow0345.imageItems.add(item);
        }
    }

    @After
    public void tearDown() {
        VideoMakerSlideshow0345.textItems.clear();
        VideoMakerSlideshow0345.imageItems.clear();
        // allAssets is cleared as well, because the font test adds a path to it.
        VideoMakerSlideshow0384.allAssets.clear();
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as dialog and list updates posted by
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a text in the add dialog, sets the range bar's pins and confirms. */
    private static void addText(VideoMakerSlideshow0344 screen, String text, int start, int end) {
        // The order is add button, text dialog, Done (which opens the range dialog), set pins,
        // Done again; each dialog is taken as the latest one shown.
        screen.addTextButton.performClick();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        ((TextView) textDialog.findViewById(R.id.add_txt)).setText(text);
        textDialog.findViewById(R.id.buttonDone).performClick();
        Dialog rangeDialog = ShadowDialog.getLatestDialog();
        ((RangeBar) rangeDialog.findViewById(R.id.rangebar1)).setRangePinsByValue(start, end);
        rangeDialog.findViewById(R.id.buttonDone).performClick();
        idle();
    }

    /** Opens the style dialog of the text in row 0 of the screen's list. */
    private static Dialog openStyleDialog(VideoMakerSlideshow0344 screen) {
        // Builds row 0 straight from the adapter, so the list needs no layout pass before its
        // option button is clicked.
        View row = screen.adapter.getView(0, null, screen.textListView);
        row.findViewById(R.id.buttonOption).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * if none is found.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Samples every other pixel on both axes. Any non-zero ARGB value counts as ink, so an opaque
     * black pixel does too, and only a transparent background can make this return false.
     */
    private static boolean hasInk(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x += 2)
            for (int y = 0; y < bitmap.getHeight(); y += 2)
                if (bitmap.getPixel(x, y) != 0) return true;
        return false;
    }

    @Test
    public void theExportDrawsATextOnlyOverItsFrames() {
        TextEffect text = new TextEffect();
        text.text = "Hello";
        text.startFrame = 10;
        text.endFrame = 50;
        text.color = 0xFFFFFFFF;
        text.textSize = 60;
        text.x = 20;
        text.y = 100;
        VideoMakerSlideshow0345.textItems.add(text);
        FrameRenderService render = Robolectric.buildService(FrameRenderService.class).create().get();
        // The service's slideshow field is pointed at the shared instance before rendering.
        render.slideshow = VideoMakerSlideshow0345.instance;
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF000000);
        // frameIndex selects which frame applyOverlays treats as current when deciding whether the
        // caption shows.
        render.frameIndex = 5;
        assertTrue("no text before frame 10", frame.sameAs(render.applyOverlays(frame)));
        render.frameIndex = 30;
        assertFalse("the text over frame 30", frame.sameAs(render.applyOverlays(frame)));
    }

    @Test
    public void textOverFrames10To50WithFontAndColourLandsInAppState() throws Exception {
        // A 64-byte placeholder under datasource/datasource/fonts; only its .ttf ending and its
        // path are checked, not its contents.
        File font = new File(RuntimeEnvironment.getApplication().getFilesDir(), "datasource/datasource/fonts/Sample.ttf");
        font.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(font)) { out.write(new byte[64]); }
        // Registering the font in allAssets is what makes the font list show exactly one entry.
        VideoMakerSlideshow0384.allAssets.add(font.getAbsolutePath());
        VideoMakerSlideshow0344 screen = Robolectric.buildActivity(VideoMakerSlideshow0344.class).setup().get();

        addText(screen, "Hello", 10, 50);
        assertEquals(View.VISIBLE, screen.textListView.getVisibility());
        assertEquals(1, screen.adapter.getCount());

        Dialog style = openStyleDialog(screen);
        style.findViewById(R.id.buttonFontText).performClick();
        ListView fonts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_style);
        assertEquals(1, fonts.getAdapter().getCount());
        fonts.performItemClick(null, 0, 0);

        style.findViewById(R.id.buttonColorText).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sets the colour on the picker view inside the dialog, then confirms with the positive
        // button.
        find(picker.getWindow().getDecorView(), ColorPickerView.class).setInitialColor(0xFF00C853);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The preview bitmap is taken before Done closes the style dialog.
        Bitmap preview = ((BitmapDrawable) ((ImageView) style.findViewById(R.id.drawText)).getDrawable()).getBitmap();
        style.findViewById(R.id.buttonDone).performClick();
        idle();

        assertEquals(1, VideoMakerSlideshow0345.textItems.size());
        TextEffect text = VideoMakerSlideshow0345.textItems.get(0);
        assertEquals("Hello", text.text);
        assertEquals(10, text.startFrame);
        assertEquals(50, text.endFrame);
        assertEquals(font.getAbsolutePath(), text.fontName);
        assertEquals(0xFF00C853, text.color);
        assertTrue("the text shows in the preview", hasInk(preview));

        // the editor's finish button saves it with the project; reopening the project brings it back
        File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) { out.write(new byte[16]); }
        // A 16-byte song file gives the editor a selected song before its finish button is
        // pressed.
        VideoMakerSlideshow0345.selectedMusic = new SongInfo();
        VideoMakerSlideshow0345.selectedMusic.path = song.getAbsolutePath();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        idle();
        editor.findViewById(R.id.btnFinish).performClick();
        // A new empty list, so the values checked after reopening must come back from the saved
        // project.
        VideoMakerSlideshow0345.textItems = new ArrayList<>();
        ArrayList<h.a.a.h0.model.ProjectInfo> saved = new h.a.a.h0.database.ProjectDatabase(editor, "dataProjects.sqlite").getProjects();
        // Robolectric's metadata retriever returns only metadata added this way; this gives the
        // saved project a 3000 ms duration.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(saved.get(0).title),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        AllProjectsActivity projects = Robolectric.buildActivity(AllProjectsActivity.class).setup().get();
        RecyclerView list = projects.findViewById(R.id.rvAllProject);
        // Measured and laid out by hand at 720 x 1280, so the RecyclerView creates its child rows.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).findViewById(R.id.clickableView).performClick();
        assertEquals(EditorActivity.class.getName(), shadowOf(projects).getNextStartedActivity().getComponent().getClassName());
        TextEffect reopened = VideoMakerSlideshow0345.textItems.get(0);
        assertEquals("Hello", reopened.text);
        assertEquals(10, reopened.startFrame);
        assertEquals(50, reopened.endFrame);
        assertEquals(font.getAbsolutePath(), reopened.fontName);
        assertEquals(0xFF00C853, reopened.color);
    }

    @Test
    public void editorsTextEntryOpensTheCaptionScreenWithTheDataPackFonts() throws Exception {
        File fonts = new File(VideoMakerSlideshow0345.appDataDir, "datasource/datasource/fonts");
        fonts.mkdirs();
        for (int i = 0; i < 50; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(fonts, "Font" + i + ".ttf"))) { out.write(new byte[64]); }
        }
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        idle();
        RecyclerView.Adapter menu = editor.menuList.getAdapter();
        MenuAdapter.MenuViewHolder text = (MenuAdapter.MenuViewHolder) menu.createViewHolder(editor.menuList, 0);
        // Binds menu position 11, which is expected to be the Text entry.
        menu.bindViewHolder(text, 11);
        assertEquals("Text", text.title.getText().toString());
        text.clickArea.performClick();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(VideoMakerSlideshow0344.class.getName(), started.intent.getComponent().getClassName());
        // Request code 102 is the one the caption screen is started with.
        assertEquals(102, started.requestCode);
        assertEquals(50, VideoMakerSlideshow0384.findAssetNames("fonts").size());
    }

    @Test
    public void animationPresetChangesThePreviewFromFrameToFrame() throws Exception {
        VideoMakerSlideshow0344 screen = Robolectric.buildActivity(VideoMakerSlideshow0344.class).setup().get();
        addText(screen, "Moving", 0, 40);
        Dialog style = openStyleDialog(screen);
        Spinner presets = (Spinner) style.findViewById(R.id.spinnerTheme);
        // The preset spinner is expected to offer 26 entries.
        assertEquals(26, presets.getAdapter().getCount());
        // preset 3: left to right
        presets.getOnItemSelectedListener().onItemSelected(presets, null, 3, 3);
        assertEquals(3, VideoMakerSlideshow0345.textItems.get(0).type);

        presets.getAdapter().getView(3, null, presets).findViewById(R.id.buttonDemoTheme).performClick();
        ImageView demo = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.drawText);
        // let the preview's timing thread queue all its frame posts, then run them one by one
        Thread timer = null;
        for (int i = 0; timer == null && i < 1000; i++, Thread.sleep(10))
            for (Thread t : Thread.getAllStackTraces().keySet())
                for (StackTraceElement e : t.getStackTrace())
                    if (e.getClassName().endsWith("AnimationRunnable")) timer = t;
        // Waits up to 60 s for the timing thread to finish posting its frames.
        timer.join(60000);
        assertFalse("preview thread done", timer.isAlive());
        List<Bitmap> frames = new ArrayList<>();
        // Runs one task at a time and records the demo's bitmap whenever it is a different object
        // from the last one recorded.
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (demo.getDrawable() instanceof BitmapDrawable) {
                Bitmap frame = ((BitmapDrawable) demo.getDrawable()).getBitmap();
                if (frames.isEmpty() || frames.get(frames.size() - 1) != frame) frames.add(frame);
            }
        }
        assertTrue("frames drawn: " + frames.size(), frames.size() >= 2);
        assertTrue(hasInk(frames.get(0)));
        assertFalse("frames differ", frames.get(0).sameAs(frames.get(frames.size() - 1)));
    }

    @Test
    public void fewerThanTwoImagesShowsTheMessageAndCloses() {
        VideoMakerSlideshow0345.imageItems.remove(0);
        VideoMakerSlideshow0345.imageItems.remove(0);
        VideoMakerSlideshow0344 screen = Robolectric.buildActivity(VideoMakerSlideshow0344.class).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.str_str_min_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fadedPresetOnARangeUnder30FramesKeepsTheTextAsItWas() {
        VideoMakerSlideshow0344 screen = Robolectric.buildActivity(VideoMakerSlideshow0344.class).setup().get();
        addText(screen, "Short", 0, 20);
        Spinner presets = (Spinner) openStyleDialog(screen).findViewById(R.id.spinnerTheme);
        presets.getOnItemSelectedListener().onItemSelected(presets, null, 1, 1);
        TextEffect text = VideoMakerSlideshow0345.textItems.get(0);
        assertEquals(0, text.type);
        assertTrue(text.colorAlphas.isEmpty());
        assertEquals(screen.getString(R.string.str_not_30_frame), ShadowToast.getTextOfLatestToast());
    }
}
