/*
 * Checks the premium screens, ad display and settings under Robolectric, giving products and
 * purchases to BillingClient.giveForTest before a screen is built. Premium state is read back
 * through ProVersionPrefs. Ad display is read through AdsController: a banner gets one ad view for
 * an unpaid user with ads on and none once a purchase made the user premium. Settings tests click
 * the privacy entry and drive the colour wheel dialog, and the last test fetches the ads config
 * from StubServer and follows a tap in the top-apps prompt to its click report.
 */
package norvizo.videoeditor.makervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import com.flask.colorpicker.ColorPickerView;
import org.robolectric.shadows.ShadowDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.ads.AdsConfig;
import app.ads.AdsController;
import app.ads.ConfigFetchTask;
import app.ads.ItemStore;
import app.ads.prefs.ProVersionPrefs;
import norvizo.videoeditor.makervideo.avidslideshow004.VideoMakerSlideshow0122;
import norvizo.videoeditor.makervideo.avidslideshow008.VideoMakerSlideshow0157;
import norvizo.videoeditor.makervideo.avidslideshow008.VideoMakerSlideshow0158;
import stubserver.StubServer;

import java.util.List;
import java.util.Map;

/** Premium (remove ads) and settings, through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * The Robolectric application, whose SharedPreferences hold both the ads settings and the pro
     * flag.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearStore() {
        // Clears the given products and purchases so later tests start unpaid.
        BillingClient.giveForTest(null, null);
    }

    private VideoMakerSlideshow0157 premiumScreen() {
        VideoMakerSlideshow0157 screen = Robolectric.buildActivity(VideoMakerSlideshow0157.class).setup().get();
        // Idles so the billing results reach the screen before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void unpaidThePremiumScreenShowsNoProduct() {
        VideoMakerSlideshow0157 screen = premiumScreen();
        screen.findViewById(R.id.btn_load_product).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no products given, the load button leaves the product list without an adapter.
        assertNull(screen.productRecycler.getAdapter());
        assertFalse(ProVersionPrefs.isProVersion(app));
    }

    @Test
    public void givenProductsListAndATapLeavesTheUserUnpaid() throws Exception {
        BillingClient.giveForTest(Collections.singletonList(new SkuDetails(
                "{\"productId\":\"123456789\",\"type\":\"inapp\",\"title\":\"Remove ads\",\"price\":\"1.00\"}")), null);
        VideoMakerSlideshow0157 screen = premiumScreen();
        RecyclerView list = screen.productRecycler;
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out at 720 x 1000 makes the list create its row views, so child 0
        // exists to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap starts the purchase flow in ProxyBillingActivity; the screen then shows the
        // cancel toast and the user stays unpaid.
        assertEquals(ProxyBillingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("User has been cancelled!", ShadowToast.getTextOfLatestToast());
        assertFalse(ProVersionPrefs.isProVersion(app));
    }

    @Test
    public void aGivenPurchaseTurnsPremiumOnAndAdsOff() throws Exception {
        app.getSharedPreferences("AdsNetworkAPI", Context.MODE_PRIVATE).edit()
                .putBoolean("ShowAds", true).putString("NetworkBanner", "Admob").commit();
        BillingClient.giveForTest(null, Collections.singletonList(
                new Purchase("{\"productId\":\"123456789\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "")));
        VideoMakerSlideshow0157 screen = premiumScreen();
        assertTrue(ProVersionPrefs.isProVersion(app));
        // Once the purchase makes the user premium, the screen is already finishing.
        assertTrue(screen.isFinishing());
        AdsController ads = new AdsController(screen);
        LinearLayout banner = new LinearLayout(screen);
        ads.showBanner(banner);
        FrameLayout nativeFrame = new FrameLayout(screen);
        ads.showNativeAd(screen, nativeFrame);
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, nativeFrame.getVisibility());
    }

    @Test
    public void anOwnedSubscriptionTurnsPremiumOnTheSubscriptionScreen() throws Exception {
        // A subs product vip1 that the user also owns.
        BillingClient.giveForTest(Collections.singletonList(new SkuDetails("{\"productId\":\"vip1\",\"type\":\"subs\"}")),
                Collections.singletonList(new Purchase("{\"productId\":\"vip1\",\"purchaseToken\":\"t3\",\"purchaseState\":1}", "")));
        VideoMakerSlideshow0158 screen = Robolectric.buildActivity(VideoMakerSlideshow0158.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ProVersionPrefs.isProVersion(app));
        // premiumText is shown once the screen sees the owned subscription.
        assertEquals(View.VISIBLE, screen.premiumText.getVisibility());
    }

    @Test
    public void unpaidWithAdsOnTheBannerIsTried() {
        app.getSharedPreferences("AdsNetworkAPI", Context.MODE_PRIVATE).edit()
                .putBoolean("ShowAds", true).putString("NetworkBanner", "Admob").commit();
        VideoMakerSlideshow0157 screen = premiumScreen();
        LinearLayout banner = new LinearLayout(screen);
        new AdsController(screen).showBanner(banner);
        // Unpaid with ads on, the controller adds exactly one ad view to the banner.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void settingsOpensThePrivacyPolicy() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_privacy).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(settings.getString(R.string.policy_url), page.getDataString());
    }

    @Test
    public void settingsColourPickedOnTheWheelIsStoredUnderItsKey() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = settings.findViewById(android.R.id.list);
        // Row 0 of the preference list opens the colour dialog; the wheel is the first child of
        // the dialog's custom view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = (ColorPickerView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // A single ACTION_DOWN at (200, 20) picks a colour on the wheel; the test only needs it to
        // differ from white.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 20, 0));
        // The positive button saves the selected colour to the default preferences under "color".
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wheel.getSelectedColor() != android.graphics.Color.WHITE);
        assertEquals(wheel.getSelectedColor(), PreferenceManager.getDefaultSharedPreferences(app).getInt("color", 0));
    }

    /**
     * Depth-first search that returns the first GridView in child order, starting with the view
     * itself; null when the tree has none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void topAppsPromptListsTheConfigAppsAndATapIsReported() throws Exception {
        // Both the ads config and the click reports come from this server.
        StubServer server = StubServer.start();
        try {
            // Picasso's singleton can be set only once per process; a second attempt throws
            // IllegalStateException, which is ignored.
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // another test of this run set it
        }
        // Called directly, so the config is fetched on the test thread and ItemStore.items is
        // filled before the prompt is built.
        new ConfigFetchTask(new AdsConfig(app)).doInBackground();
        VideoMakerSlideshow0122 prompt = Robolectric.buildActivity(VideoMakerSlideshow0122.class).setup().get();
        GridView grid = findGrid(prompt.rootLayout);
        assertEquals(ItemStore.items.size(), grid.getAdapter().getCount());
        assertTrue(grid.getAdapter().getCount() > 0);
        // Counting the reports first lets the checks look only at the one this tap adds.
        int before = server.clickReports().size();
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals("market://details?id=" + ItemStore.items.get(0).path, store.getDataString());
        List<Map<String, String>> reports = server.clickReports();
        // The report is sent asynchronously; polls up to 100 times at 50 ms, about 5 s, idling the
        // main looper each time.
        for (int i = 0; i < 100 && reports.size() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            reports = server.clickReports();
        }
        assertEquals(before + 1, reports.size());
        // The new report's packet value is the tapped app's path, the same id the store link used.
        assertEquals(ItemStore.items.get(0).path, reports.get(before).get("packet"));
    }
}
