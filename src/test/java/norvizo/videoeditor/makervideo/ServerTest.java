/*
 * Runs the app's network tasks under Robolectric against a StubServer started before each test,
 * then checks what they left behind: ad settings in preferences, house-ad items in ItemStore, the
 * theme lists kept in static fields of VideoMakerSlideshow0108, paged videos, categories and the
 * download counter. Most tasks are run by calling doInBackground directly on the test thread, so
 * their results can be read as soon as the call returns. The splash screen and the store report
 * work in the background, so those tests poll while idling the main looper. The lists checked here
 * are static, so each test sees what earlier tests and loads put in them.
 */
package norvizo.videoeditor.makervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads.AdsConfig;
import app.ads.ItemStore;
import app.ads.StoreReporter;

import app.model.CategoryItem;
import app.model.VideoItem;
import app.network.CategoryLoadTask;
import app.network.DownloadCountTask;
import app.network.VideoLoadTask;
import app.themes.download.ThemeLoadTask;
import app.themes.download.ThemeParser;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0108;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0111;
import stubserver.StubServer;

/** The app's server tasks against the server stand-in (stubs/server), reached through the app.server setting. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * Kept so tests can read its base URL and the click and download counts it has recorded.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void pointBack() {
        // Runs after every test, including the one that points StubServer.PROPERTY at a closed
        // port; the returned server is not kept, so only the side effects of start() matter here.
        StubServer.start();
    }

    @Test
    public void splashFetchesConfigIntoPrefsAndTheCatalogue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ItemStore.items is static and may still hold an earlier run's items; emptying it first
        // means the size check of 2 counts only what this splash run loaded.
        ItemStore.items.clear();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits at most 200 rounds of 50 ms, about 10 s, until both the themes and the house-ad
        // items have arrived; each round idles the main looper so callbacks the background work
        // posted to it can run.
        for (int i = 0; i < 200 && (VideoMakerSlideshow0108.selectedSlides.size() < 2 || ItemStore.items.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("200000001", AdsConfig.getStartAppId(app));
        assertEquals("ca-app-pub-3940256099942544/6300978111", AdsConfig.getBannerId(app));
        assertTrue(AdsConfig.getShowAds(app));
        assertEquals(2, ItemStore.items.size());
        assertEquals("org.example.houseapp1", ItemStore.items.get(0).path);
        assertEquals(9, VideoMakerSlideshow0108.frames.size());
        assertEquals(2, VideoMakerSlideshow0108.selectedSlides.size());
    }

    @Test
    public void houseAdClickOpensStoreAndIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the report this click adds is checked, so the count is taken before the click.
        int before = server.clickReports().size();
        StoreReporter.openStoreAndReport(activity, "1", "org.example.houseapp1", "click_top_apps");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=org.example.houseapp1", store.getDataString());
        List<Map<String, String>> reports = server.clickReports();
        // The report reaches the server in the background, so the list is fetched again every 50
        // ms, up to 100 times (about 5 s), until it grows.
        for (int i = 0; i < 100 && reports.size() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            reports = server.clickReports();
        }
        assertEquals(before + 1, reports.size());
        // The new report sits at index before, right after the ones that were already there.
        Map<String, String> report = reports.get(before);
        assertEquals("org.example.houseapp1", report.get("packet"));
        assertEquals("click_top_apps", report.get("eventClick"));
        assertEquals(activity.getPackageName(), report.get("packetname"));
    }

    @Test
    public void themeCatalogueFillsTheListsTheEditorReads() throws Exception {
        ThemeParser parser = new ThemeParser(RuntimeEnvironment.getApplication());
        // doInBackground runs on the test thread here, so the parser's status and the static lists
        // are final when it returns.
        new ThemeLoadTask(parser).doInBackground();
        assertEquals(200, parser.status);
        assertEquals(9, VideoMakerSlideshow0108.frames.size());
        assertEquals(VideoMakerSlideshow0111.TypeFrame.SQUARE, VideoMakerSlideshow0108.frames.get(8).frameType);
        assertEquals(4, VideoMakerSlideshow0108.listeners.size());
        assertEquals(2, VideoMakerSlideshow0108.slides.size());
        assertTrue(VideoMakerSlideshow0108.previewSlides.size() >= 15);
        assertEquals(2, VideoMakerSlideshow0108.selectedSlides.size());
        // the decoded URLs point at the stand-in and give the file the app downloads
        VideoMakerSlideshow0111 frame = VideoMakerSlideshow0108.frames.get(0);
        assertEquals("portrait_1.png", frame.name);
        assertTrue(frame.caption, frame.caption.startsWith(server.base + "/files/frame/portrait/theme/"));
        // Fetching the URL and decoding it as a bitmap shows the link serves a readable image, not
        // just a well-formed address.
        try (InputStream in = new URL(frame.caption).openStream()) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void themeCatalogueWithServerDownFails() {
        // Nothing listens on port 1 on the loopback address, so the connection fails at once
        // instead of waiting for a timeout.
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:1");
        ThemeParser parser = new ThemeParser(RuntimeEnvironment.getApplication());
        new ThemeLoadTask(parser).doInBackground();
        assertEquals(500, parser.status);
        // The failed load must leave frames empty, whatever an earlier test put in the static
        // list.
        assertEquals(0, VideoMakerSlideshow0108.frames.size());
    }

    @Test
    public void videosLoadByPage() {
        ArrayList<VideoItem> first = load("Latest", "1");
        ArrayList<VideoItem> second = load("Latest", "2");
        // The first page is full (PAGE_SIZE items), and the second holds the rest, VIDEOS minus
        // PAGE_SIZE.
        assertEquals(StubServer.PAGE_SIZE, first.size());
        assertEquals(StubServer.VIDEOS - StubServer.PAGE_SIZE, second.size());
        // Ids go down across the pages: page one starts at "10" and page two at "4".
        assertEquals("10", first.get(0).id);
        assertEquals("4", second.get(0).id);
        assertTrue(second.get(0).videoZip.startsWith(server.base));
        // A page past the end still returns status 200 (checked in load) with an empty list.
        assertEquals(0, load("Latest", "3").size());
        // Every video in the "Love" category has a title starting with that name.
        for (VideoItem v : load("Love", "1")) assertTrue(v.title, v.title.startsWith("Love"));
    }

    @Test
    public void categoriesLoad() {
        CategoryLoadTask task = new CategoryLoadTask(null, "norvizo.videoeditor.makervideo");
        // The task's result needs a cast to the list type; passing an empty argument array matches
        // the varargs call the task expects.
        ArrayList<CategoryItem> categories = (ArrayList<CategoryItem>) task.doInBackground(new Object[0]);
        assertEquals(200, task.statusCode);
        assertEquals(StubServer.CATEGORIES.length, categories.size());
        assertEquals("Latest", categories.get(0).category);
        // The server's order is kept: "Latest" first and "Travel" at index 4.
        assertEquals("Travel", categories.get(4).category);
    }

    @Test
    public void downloadCounterCounts() {
        // The first video on page 2 has id "4", the id counted below, so this reads its count
        // before the counter task runs.
        int before = Integer.parseInt(load("Latest", "2").get(0).downloads);
        DownloadCountTask task = new DownloadCountTask(null, "norvizo.videoeditor.makervideo", "4");
        task.doInBackground(new Object[0]);
        assertEquals(200, task.statusCode);
        assertEquals(before + 1, server.downloads("4"));
        // Loading the feed again shows the same raised count, so the new value is also served back
        // to clients.
        assertEquals(before + 1, Integer.parseInt(load("Latest", "2").get(0).downloads));
    }

    /**
     * Loads one page with VideoLoadTask on the test thread and checks status 200, so a failed
     * request stops the calling test here and not at a later size check.
     */
    private static ArrayList<VideoItem> load(String category, String page) {
        VideoLoadTask task = new VideoLoadTask(null, category, page, "norvizo.videoeditor.makervideo");
        ArrayList<VideoItem> videos = (ArrayList<VideoItem>) task.doInBackground(new Object[0]);
        assertEquals(200, task.statusCode);
        return videos;
    }
}
