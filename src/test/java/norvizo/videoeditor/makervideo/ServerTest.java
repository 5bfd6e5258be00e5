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
import app.ads.ConfigFetchTask;
import app.ads.ItemStore;
import app.ads.StoreReporter;

import app.model.VideoItem;
import app.network.VideoLoadTask;
import app.themes.download.ThemeLoadTask;
import app.themes.download.ThemeParser;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0111;
import norvizo.videoeditor.makervideo.data.ResourceStore;
import stubserver.StubServer;

/** The app's server tasks against the server stand-in (stubs/server), reached through the app.server setting. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void pointBack() {
        StubServer.start();
    }

    @Test
    public void configFetchFillsAdsConfigPrefs() {
        Application app = RuntimeEnvironment.getApplication();
        AdsConfig config = new AdsConfig(app);
        new ConfigFetchTask(config).doInBackground();
        assertEquals(200, AdsConfig.getResponseCode(config));
        assertEquals("200000001", AdsConfig.getStartAppId(app));
        assertEquals("ca-app-pub-3940256099942544/6300978111", AdsConfig.getBannerId(app));
        assertTrue(AdsConfig.getShowAds(app));
        assertEquals(2, ItemStore.items.size());
        assertEquals("org.example.houseapp1", ItemStore.items.get(0).path);
    }

    @Test
    public void houseAdClickOpensStoreAndIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int before = server.clickReports().size();
        StoreReporter.openStoreAndReport(activity, "1", "org.example.houseapp1", "click_top_apps");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=org.example.houseapp1", store.getDataString());
        List<Map<String, String>> reports = server.clickReports();
        for (int i = 0; i < 100 && reports.size() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            reports = server.clickReports();
        }
        assertEquals(before + 1, reports.size());
        Map<String, String> report = reports.get(before);
        assertEquals("org.example.houseapp1", report.get("packet"));
        assertEquals("click_top_apps", report.get("eventClick"));
        assertEquals(activity.getPackageName(), report.get("packetname"));
    }

    @Test
    public void themeCatalogueFillsResourceStore() throws Exception {
        ThemeParser parser = new ThemeParser(RuntimeEnvironment.getApplication());
        new ThemeLoadTask(parser).doInBackground();
        assertEquals(200, parser.status);
        assertEquals(9, ResourceStore.frames.size());
        assertEquals(VideoMakerSlideshow0111.TypeFrame.SQUARE, ResourceStore.frames.get(8).frameType);
        assertEquals(4, ResourceStore.filters.size());
        assertEquals(2, ResourceStore.effects.size());
        assertTrue(ResourceStore.transitions.size() >= 15);
        assertEquals(2, ResourceStore.extraEffects.size());
        // the decoded URLs point at the stand-in and give the file the app downloads
        VideoMakerSlideshow0111 frame = ResourceStore.frames.get(0);
        assertEquals("portrait_1.png", frame.name);
        assertTrue(frame.caption, frame.caption.startsWith(server.base + "/files/frame/portrait/theme/"));
        try (InputStream in = new URL(frame.caption).openStream()) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void themeCatalogueWithServerDownFails() {
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:1");
        ThemeParser parser = new ThemeParser(RuntimeEnvironment.getApplication());
        new ThemeLoadTask(parser).doInBackground();
        assertEquals(500, parser.status);
        assertEquals(0, ResourceStore.frames.size());
    }

    @Test
    public void videosLoadByPage() {
        ArrayList<VideoItem> first = load("Latest", "1");
        ArrayList<VideoItem> second = load("Latest", "2");
        assertEquals(StubServer.PAGE_SIZE, first.size());
        assertEquals(StubServer.VIDEOS - StubServer.PAGE_SIZE, second.size());
        assertEquals("10", first.get(0).id);
        assertEquals("4", second.get(0).id);
        assertTrue(second.get(0).videoZip.startsWith(server.base));
        assertEquals(0, load("Latest", "3").size());
        for (VideoItem v : load("Love", "1")) assertTrue(v.title, v.title.startsWith("Love"));
    }

    private static ArrayList<VideoItem> load(String category, String page) {
        VideoLoadTask task = new VideoLoadTask(null, category, page, "norvizo.videoeditor.makervideo");
        ArrayList<VideoItem> videos = (ArrayList<VideoItem>) task.doInBackground(new Object[0]);
        assertEquals(200, task.statusCode);
        return videos;
    }
}
