/*
 * Drives the online-template screens under Robolectric: the feed VideoMakerSlideshow0352 lists
 * categories and videos, a tapped row opens the template page VideoMakerSlideshow0355, and the
 * buttons in its action row favourite, download, share or use a template, which opens the template
 * screen VideoMakerSlideshow0354. Each test starts a StubServer and registers Picasso's content
 * provider first; some tests also start their own HttpServer to cut a response short or to delay
 * it. Background work is awaited with waitFor, which moves the main looper on while real time
 * passes. Rendered videos are checked by running ffmpeg and ffprobe through ExportTest.run and
 * sampling pixels from chosen frames.
 */
package norvizo.videoeditor.makervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.squareup.picasso.PicassoProvider;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.database.FavoriteDbHelper;
import app.model.VideoItem;
import app.ui.rating.AppStorage;
import app.slideshow.core.ui.song.SongInfo;
import app.slideshow.ui2.CategoryAdapter;
import norvizo.videoeditor.makervideo.avidslideshow007.VideoMakerSlideshow0152;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0352;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0355;
import stubserver.StubServer;

/** Online templates: the feed, a template's page, favourites and the template download, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
    /**
     * Gives the tests the server's base URL and its download counts by video id.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        // a device creates the manifest's providers at start; Robolectric only on demand
        Robolectric.setupContentProvider(PicassoProvider.class, "norvizo.videoeditor.makervideo.com.squareup.picasso");
    }

    @Test
    public void feedListsCategoriesAndPagesOnScroll() {
        VideoMakerSlideshow0352 feed = openFeed();
        CategoryAdapter categories = (CategoryAdapter) feed.categoryRecycler.getAdapter();
        // The adapter holds one entry more than the server's category list: "Favorite", placed at
        // index 2 with "Latest" still first.
        assertEquals(StubServer.CATEGORIES.length + 1, categories.getItemCount());
        assertEquals("Latest", categories.categories.get(0).category);
        assertEquals("Favorite", categories.categories.get(2).category);
        assertEquals(StubServer.PAGE_SIZE, feed.videos.size());
        assertEquals("10", feed.videos.get(0).id);

        // Scrolling well past the first page's rows is meant to make the feed ask for the next
        // page.
        feed.videoRecycler.scrollBy(0, 3000);
        // The load is only over when isLoading is false and the list has grown past one page;
        // checking only one of the two could pass before the second page is in.
        waitFor(() -> !feed.isLoading && feed.videos.size() > StubServer.PAGE_SIZE);
        // nonNull drops any null entries in the list before counting, so only real videos are
        // compared with StubServer.VIDEOS.
        assertEquals(StubServer.VIDEOS, nonNull(feed.videos).size());
        // The last video has id "1", the end of the descending ids.
        assertEquals("1", nonNull(feed.videos).get(StubServer.VIDEOS - 1).id);
    }

    @Test
    public void favouriteShowsUnderFavoriteAfterRestart() {
        VideoMakerSlideshow0355 page = openPage(openFeed(), 1);
        VideoItem item = page.videoList.get(page.selectedPosition);
        // row lays out the page's action list first, so the view holder for the selected video
        // exists and can be clicked.
        row(page).findViewById(R.id.favorite).performClick();
        assertTrue(item.isFavorite);
        // Finishing the page and building a new feed shows the favourite is read back from
        // storage, not kept in this page's memory.
        page.finish();

        // a new feed (and a new database helper) reads it back under "Favorite"
        VideoMakerSlideshow0352 feed = openFeed();
        // Position 2 is the "Favorite" entry, as the feed test checks.
        feed.categoryRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(-1, feed.pageNumber);
        assertEquals(1, feed.videos.size());
        assertEquals(item.id, feed.videos.get(0).id);
        // A new helper on the same database file finds exactly one favourite, so the click was
        // written to SQLite.
        assertTrue(new FavoriteDbHelper(RuntimeEnvironment.getApplication(), "db_favorite_videos.sqlite").getFavorites().size() == 1);
    }

    @Test
    public void templateDownloadsCountsAndOpens() {
        VideoMakerSlideshow0355 page = openPage(openFeed(), 0);
        VideoItem item = page.videoList.get(page.selectedPosition);
        // Read before the click so the check below can expect exactly one more download.
        int before = server.downloads(item.id);

        row(page).findViewById(R.id.useNow).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it with getNextStartedActivity.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354", started.getComponent().getClassName());
        // The filepath extra names the folder the template was unpacked into; python.json and
        // output.mp4 must be inside it.
        File dir = new File(started.getStringExtra("filepath"));
        assertTrue(new File(dir, "python.json").isFile());
        assertTrue(new File(dir, "output.mp4").isFile());
        // The downloaded zip is also kept, under appDataDir in the template's folder, named by the
        // video id.
        assertTrue(new File(VideoMakerSlideshow0345.appDataDir, page.fileName(item) + "/" + item.id + ".zip").isFile());
        // The counter is reported in the background, so the test waits for the server's count to
        // rise by one instead of checking at once.
        waitFor(() -> server.downloads(item.id) == before + 1);

        // a second use opens the stored template without downloading or counting again
        row(page).findViewById(R.id.useNow).performClick();
        // The same folder path comes back, and the next line shows the server count did not rise
        // again.
        assertEquals(dir.getPath(), shadowOf(page).getNextStartedActivity().getStringExtra("filepath"));
        assertEquals(before + 1, server.downloads(item.id));
    }

    @Test
    public void failedDownloadLeavesNoTemplate() {
        VideoMakerSlideshow0355 page = openPage(openFeed(), 0);
        VideoItem item = page.videoList.get(page.selectedPosition);
        // Pointing the item at a file the server does not have makes the download fail after the
        // progress dialog opens.
        item.videoZip = server.base + "/files/template/missing.zip";
        row(page).findViewById(R.id.download).performClick();
        // The dialog closes when the download ends, whether it worked or not, so its closing marks
        // the end.
        waitFor(() -> !page.dialog.isShowing());
        assertNull(page.templateDir(item));
        // The template's folder must be gone, so a failed download leaves no half-written files.
        assertFalse(new File(VideoMakerSlideshow0345.appDataDir, page.fileName(item)).exists());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void sharedPreviewIsKeptOnlyWhenWhole() throws Exception {
        VideoMakerSlideshow0355 page = openPage(openFeed(), 0);
        // A one-element array lets the handler lambda read a flag the test changes later; a plain
        // local would have to be effectively final.
        boolean[] drop = {true};
        // Port 0 lets the system pick a free port, which is read back with getAddress().
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/clip.mp4", x -> {
            // A length of 0 means a chunked response with no length given, so the client only
            // finds out it is incomplete when the connection breaks.
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write(new byte[drop[0] ? 10 : 1000]);
            x.getResponseBody().flush();
            // When the handler throws, HttpServer drops the connection without sending the closing
            // chunk, so the client receives 10 bytes and then an error.
            if (drop[0]) throw new java.io.IOException("dropped");   // the connection ends mid-body
            x.close();
        });
        http.start();
        try {
            page.videoList.get(page.selectedPosition).videoLink = "http://localhost:" + http.getAddress().getPort() + "/clip.mp4";
            // The file the share button downloads into; it must not exist after the broken
            // transfer and must hold all 1000 bytes after the whole one.
            File kept = new File(AppStorage.appDataDir + "/Video Maker/.VideoDowloads/clip.mp4");
            row(page).findViewById(R.id.share).performClick();
            // String.valueOf turns a missing toast into the text "null", so the check cannot throw
            // while waiting.
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Download error"));
            assertFalse(kept.exists());
            assertNull(shadowOf(page).getNextStartedActivity());
            drop[0] = false;
            row(page).findViewById(R.id.share).performClick();
            waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
            // The share chooser opens only after the full body is stored, so its 1000 bytes match
            // what the handler sent.
            assertEquals(1000, kept.length());
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void cancelledDownloadIsDropped() {
        VideoMakerSlideshow0355 page = openPage(openFeed(), 2);
        VideoItem item = page.videoList.get(page.selectedPosition);
        int before = server.downloads(item.id);
        row(page).findViewById(R.id.useNow).performClick();
        // cancelled after the file came but before its callback ran: the callback must not run
        File zip = new File(VideoMakerSlideshow0345.appDataDir, page.fileName(item) + "/" + item.id + ".zip");
        // This loop sleeps without idling the main looper, so the download can finish on its own
        // thread while the callback it posts to the main thread stays queued; this sets up the
        // cancel between the two.
        for (long end = System.currentTimeMillis() + 20000; !zip.isFile() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(zip.isFile());
        page.dialog.findViewById(R.id.templates_download_cancel).performClick();
        assertFalse(page.dialog.isShowing());
        // Three seconds of looper time let the queued callback and any delayed posts run; the
        // asserts after it show none of them acted after the cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(page.templateDir(item));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Unchanged, so a cancelled download is never counted on the server.
        assertEquals(before, server.downloads(item.id));
    }

    @Test
    public void downloadCancelledMidwayWritesNothingMore() throws Exception {
        // a slow server: it answers 800 ms after the request came
        java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);
        // Its own server, because the delay is needed to cancel while the request is still waiting
        // for an answer.
        HttpServer slow = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        slow.createContext("/slow.zip", x -> {
            // Tells the test the request has arrived, so the cancel comes during the 800 ms wait
            // and not before the download starts.
            started.countDown();
            try {
                Thread.sleep(800);
                // Here the length is given, 1000 bytes, unlike the chunked reply in the share
                // test.
                x.sendResponseHeaders(200, 1000);
                x.getResponseBody().write(new byte[1000]);
            } catch (Exception e) {
                // the client went away
            }
            x.close();
        });
        slow.start();
        try {
            VideoMakerSlideshow0355 page = openPage(openFeed(), 1);
            VideoItem item = page.videoList.get(page.selectedPosition);
            item.videoZip = "http://localhost:" + slow.getAddress().getPort() + "/slow.zip";
            row(page).findViewById(R.id.download).performClick();
            // Waits at most 10 s for the request; if it never arrives the test fails here instead
            // of cancelling nothing.
            assertTrue(started.await(10, java.util.concurrent.TimeUnit.SECONDS));
            page.dialog.findViewById(R.id.templates_download_cancel).performClick();
            Thread.sleep(4000);   // past the download and the retry the request asks for
            shadowOf(Looper.getMainLooper()).idle();
            // No zip may appear even though the server sends all 1000 bytes after the cancel.
            assertFalse(new File(VideoMakerSlideshow0345.appDataDir, page.fileName(item) + "/" + item.id + ".zip").exists());
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void templateWithPickedImagesRendersWatermarkedVideo() throws Exception {
        VideoMakerSlideshow0354 maker = openTemplateScreen();
        pickRedAndBlue(maker);
        // not premium: "watch an ad" finds no rewarded ad (the stand-in has none), so the watermark stays
        maker.removeWatermarkView.performClick();
        // buttonWatch is in the latest dialog, the one the remove-watermark tap just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonWatch).performClick();
        String video = save(maker);
        String probe = ExportTest.run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height:format=duration", "-of", "csv=p=0", video);
        assertTrue(probe, probe.startsWith("360,640"));
        // The video must last 4 s, within half a second.
        assertEquals(4.0, Double.parseDouble(probe.split("\n")[1].trim()), 0.5);
        // the picked images in turn, and the yellow watermark at the bottom right
        assertPixel(video, 1, 180, 320, 0xff0000);
        assertPixel(video, 3, 180, 320, 0x0000ff);
        // 300,610 is near the bottom right corner, where the watermark is drawn.
        assertPixel(video, 1, 300, 610, 0xffff00);
    }

    @Test
    public void premiumTemplateVideoHasNoWatermark() throws Exception {
        // One purchase is handed to the billing client before Home starts; the product id and
        // purchase token are used only as given here.
        BillingClient.giveForTest(null, Collections.singletonList(
                new Purchase("{\"productId\":\"123456789\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "")));
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();   // Home reads the purchase: premium
            shadowOf(Looper.getMainLooper()).idle();
            VideoMakerSlideshow0354 maker = openTemplateScreen();
            assertEquals(View.GONE, maker.removeWatermarkView.getVisibility());
            pickRedAndBlue(maker);
            // Red here, the first image's colour, where the yellow watermark appeared in the other
            // test.
            assertPixel(save(maker), 1, 300, 610, 0xff0000);    // the video's own pixels where the mark would be
        } finally {
            // Cleared in finally so later tests are not premium, even if this test fails.
            BillingClient.giveForTest(null, null);
        }
    }

    /** Picks a red and a blue image into the template's two slots, through the cropper as the screen does. */
    private static void pickRedAndBlue(VideoMakerSlideshow0354 maker) throws Exception {
        // The template opened by openTemplateScreen has two image slots.
        assertEquals(2, maker.imageAdapter.getItemCount());
        for (int i = 0; i < 2; i++) {
            // the pick goes to the cropper at the template's size; the crop comes back as a new image
            maker.selectedIndex = i;
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + i + ".png");
            // A solid 200 by 300 PNG of one colour, made with ffmpeg's lavfi colour source so each
            // slot's pixels are known.
            ExportTest.run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=" + (i == 0 ? "red" : "blue") + ":s=200x300", "-frames:v", "1", picked.getPath());
            // Result -1 is Activity.RESULT_OK; the screen must answer the pick by starting
            // CropImageActivity, which the next line checks.
            maker.onActivityResult(9162, -1, new Intent().setData(Uri.fromFile(picked)));
            assertEquals(CropImageActivity.class.getName(), shadowOf(maker).getNextStartedActivity().getComponent().getClassName());
            // The crop result hands back the same file, so the slot's name becomes that file's
            // path.
            maker.onActivityResult(203, -1, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(picked), null)));
            assertEquals(picked.getPath(), maker.imageItems.get(i).name);
        }
    }

    /** Saves through the screen's button; the player opens with the template video. */
    private static String save(VideoMakerSlideshow0354 maker) {
        // The screen renders the video and then starts VideoMakerSlideshow0152 to play it; the
        // test waits for that start.
        maker.findViewById(R.id.save_video).performClick();
        waitFor(() -> shadowOf(maker).peekNextStartedActivity() != null);
        Intent player = shadowOf(maker).getNextStartedActivity();
        assertEquals(VideoMakerSlideshow0152.class.getName(), player.getComponent().getClassName());
        // The path is read from the screen's outputPath, not from the player's intent.
        return maker.outputPath;
    }

    @Test
    public void replacedMusicIsMixedIntoTemplateVideo() throws Exception {
        VideoMakerSlideshow0354 maker = openTemplateScreen();
        // the music picker hands back its song (result 101); the song here is 2 s, the template 4 s
        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3");
        // A 2 s 880 Hz tone made with lavfi's sine source; it is shorter than the 4 s template on
        // purpose.
        ExportTest.run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=f=880:d=2", song.getPath());
        // The song is passed through the static selectedMusic field, which the screen reads when
        // it gets result 101.
        VideoMakerSlideshow0345.selectedMusic = new SongInfo();
        VideoMakerSlideshow0345.selectedMusic.path = song.getPath();
        maker.onActivityResult(101, 101, null);
        maker.findViewById(R.id.save_video).performClick();
        waitFor(() -> shadowOf(maker).peekNextStartedActivity() != null);
        // Here the output path comes from the player intent's EXTRA_TEXT; its name starts with
        // NVideo_, which shows the music pass wrote a new file.
        String output = shadowOf(maker).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(output, new File(output).getName().startsWith("NVideo_"));
        // the second pass keeps the video and takes the song as the only audio, cut to the shorter
        String probe = ExportTest.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration", "-of", "csv=p=0", output);
        assertTrue(probe, probe.contains("video") && probe.contains("audio"));
        // 2 s within 0.3 s: the result is cut to the song's length, not the template's 4 s.
        assertEquals(2.0, Double.parseDouble(probe.split("\n")[2].trim()), 0.3);
    }

    /**
     * Opens the first template's page, taps Use now and builds the template screen from the intent
     * the page started, which carries the unpacked folder's path.
     */
    private static VideoMakerSlideshow0354 openTemplateScreen() {
        VideoMakerSlideshow0355 page = openPage(openFeed(), 0);
        row(page).findViewById(R.id.useNow).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(VideoMakerSlideshow0354.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    /**
     * Asserts that the pixel at x,y in the frame at the given second has the colour rgb; each
     * channel may differ by up to 60 to allow for video compression.
     */
    private static void assertPixel(String video, int second, int x, int y, int rgb) throws Exception {
        File pixel = File.createTempFile("pixel", ".rgb");
        // -ss before -i seeks to that second; the crop keeps a 2 by 2 block at x,y and rawvideo
        // rgb24 writes its pixels as plain R, G, B bytes.
        ExportTest.run("ffmpeg", "-y", "-v", "error", "-ss", "" + second, "-i", video, "-frames:v", "1", "-vf", "crop=2:2:" + x + ":" + y,
                "-f", "rawvideo", "-pix_fmt", "rgb24", pixel.getPath());
        byte[] got = java.nio.file.Files.readAllBytes(pixel.toPath());
        for (int i = 0; i < 3; i++) {
            // Channel i of rgb sits 16, 8 and 0 bits up; for 0xffff00 that gives 255, 255, 0. The
            // & 255 turns Java's signed byte back into 0 to 255.
            assertEquals("channel " + i + " at " + x + "," + y, (rgb >> (16 - 8 * i)) & 255, got[i] & 255, 60);
        }
    }

    /**
     * Builds the feed and waits until both adapters are set, which happens after the first server
     * answers.
     */
    private static VideoMakerSlideshow0352 openFeed() {
        VideoMakerSlideshow0352 feed = Robolectric.buildActivity(VideoMakerSlideshow0352.class).setup().get();
        waitFor(() -> feed.categoryRecycler.getAdapter() != null && feed.videoAdapter != null);
        // Measuring and laying out the category list at 2000 by 200 creates its row views, so
        // tests can find and tap a category by position.
        layout(feed.categoryRecycler, 2000, 200);
        return feed;
    }

    /** Taps the feed's row at position and opens the template page it asks for. */
    private static VideoMakerSlideshow0355 openPage(VideoMakerSlideshow0352 feed, int position) {
        RecyclerView.ViewHolder holder = feed.videoRecycler.findViewHolderForAdapterPosition(position);
        holder.itemView.findViewById(R.id.video_thumb).performClick();
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertEquals(VideoMakerSlideshow0355.class.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("position", -1));
        ActivityController<VideoMakerSlideshow0355> page = Robolectric.buildActivity(VideoMakerSlideshow0355.class, intent).setup();
        assertEquals(feed.videos.get(position).id, page.get().videoList.get(page.get().selectedPosition).id);
        return page.get();
    }

    private static View row(VideoMakerSlideshow0355 page) {
        layout(page.actionList, 1000, 200);
        // The row for selectedPosition carries the buttons the tests click: favourite, download,
        // use now and share.
        return page.actionList.findViewHolderForAdapterPosition(page.selectedPosition).itemView;
    }

    private static void layout(View view, int width, int height) {
        // EXACTLY fixes the size, so the layout does not depend on the Robolectric screen size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Returns a new list, so the feed's own list is left as it was.
     */
    private static ArrayList<VideoItem> nonNull(ArrayList<VideoItem> list) {
        ArrayList<VideoItem> out = new ArrayList<>();
        for (VideoItem v : list) if (v != null) out.add(v);
        return out;
    }

    /**
     * Waits up to 20 s for the condition. Each round moves the main looper's clock 50 ms, running
     * the tasks due by then, and sleeps 20 ms of real time so background threads can move on; fail
     * ends the test once the deadline has passed.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
