package norvizo.videoeditor.makervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.database.FavoriteDbHelper;
import app.model.VideoItem;
import app.slideshow.ui2.CategoryAdapter;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0352;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0355;
import stubserver.StubServer;

/** Online templates (issue 11): the feed, a template's page, favourites and the template download, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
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
        assertEquals(StubServer.CATEGORIES.length + 1, categories.getItemCount());
        assertEquals("Latest", categories.categories.get(0).category);
        assertEquals("Favorite", categories.categories.get(2).category);
        assertEquals(StubServer.PAGE_SIZE, feed.videos.size());
        assertEquals("10", feed.videos.get(0).id);

        feed.videoRecycler.scrollBy(0, 3000);
        waitFor(() -> !feed.isLoading && feed.videos.size() > StubServer.PAGE_SIZE);
        assertEquals(StubServer.VIDEOS, nonNull(feed.videos).size());
        assertEquals("1", nonNull(feed.videos).get(StubServer.VIDEOS - 1).id);
    }

    @Test
    public void favouriteShowsUnderFavoriteAfterRestart() {
        VideoMakerSlideshow0355 page = openPage(openFeed(), 1);
        VideoItem item = page.videoList.get(page.selectedPosition);
        row(page).findViewById(R.id.favorite).performClick();
        assertTrue(item.isFavorite);
        page.finish();

        // a new feed (and a new database helper) reads it back under "Favorite"
        VideoMakerSlideshow0352 feed = openFeed();
        feed.categoryRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(-1, feed.pageNumber);
        assertEquals(1, feed.videos.size());
        assertEquals(item.id, feed.videos.get(0).id);
        assertTrue(new FavoriteDbHelper(RuntimeEnvironment.getApplication(), "db_favorite_videos.sqlite").getFavorites().size() == 1);
    }

    @Test
    public void templateDownloadsCountsAndOpens() {
        VideoMakerSlideshow0355 page = openPage(openFeed(), 0);
        VideoItem item = page.videoList.get(page.selectedPosition);
        int before = server.downloads(item.id);

        row(page).findViewById(R.id.useNow).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354", started.getComponent().getClassName());
        File dir = new File(started.getStringExtra("filepath"));
        assertTrue(new File(dir, "python.json").isFile());
        assertTrue(new File(dir, "output.mp4").isFile());
        assertTrue(new File(VideoMakerSlideshow0345.appDataDir, page.fileName(item) + "/" + item.id + ".zip").isFile());
        waitFor(() -> server.downloads(item.id) == before + 1);

        // a second use opens the stored template without downloading or counting again
        row(page).findViewById(R.id.useNow).performClick();
        assertEquals(dir.getPath(), shadowOf(page).getNextStartedActivity().getStringExtra("filepath"));
        assertEquals(before + 1, server.downloads(item.id));
    }

    @Test
    public void failedDownloadLeavesNoTemplate() {
        VideoMakerSlideshow0355 page = openPage(openFeed(), 0);
        VideoItem item = page.videoList.get(page.selectedPosition);
        item.videoZip = server.base + "/files/template/missing.zip";
        row(page).findViewById(R.id.download).performClick();
        waitFor(() -> !page.dialog.isShowing());
        assertNull(page.templateDir(item));
        assertFalse(new File(VideoMakerSlideshow0345.appDataDir, page.fileName(item)).exists());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void cancelledDownloadIsDropped() {
        VideoMakerSlideshow0355 page = openPage(openFeed(), 2);
        VideoItem item = page.videoList.get(page.selectedPosition);
        int before = server.downloads(item.id);
        row(page).findViewById(R.id.useNow).performClick();
        // cancelled after the file came but before its callback ran: the callback must not run
        File zip = new File(VideoMakerSlideshow0345.appDataDir, page.fileName(item) + "/" + item.id + ".zip");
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(page.templateDir(item));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.downloads(item.id));
    }

    private static VideoMakerSlideshow0352 openFeed() {
        VideoMakerSlideshow0352 feed = Robolectric.buildActivity(VideoMakerSlideshow0352.class).setup().get();
        waitFor(() -> feed.categoryRecycler.getAdapter() != null && feed.videoAdapter != null);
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
        return page.actionList.findViewHolderForAdapterPosition(page.selectedPosition).itemView;
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static ArrayList<VideoItem> nonNull(ArrayList<VideoItem> list) {
        ArrayList<VideoItem> out = new ArrayList<>();
        for (VideoItem v : list) if (v != null) out.add(v);
        return out;
    }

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
