/*
 * Walks through start-up and the Home screen under Robolectric: the splash and welcome screens
 * leading to HomeActivity, its grid cells, the rating dialog shown on back, the exit dialog, and
 * the premium flag set from the purchases BillingClient returns. Each test builds activities with
 * Robolectric.buildActivity, idles the main looper so posted work runs, and reads the started
 * intents from the shadow activity. Billing results are set with BillingClient.giveForTest before
 * Home is built and cleared after each test.
 */
package norvizo.videoeditor.makervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.ads.prefs.ProVersionPrefs;
import norvizo.videoeditor.makervideo.avidslideshow005.VideoMakerSlideshow0127;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0255;

/** Start-up and Home: the start path, the menu, rating, exit, ads and billing on Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The Robolectric application, used for granting permissions and for the SharedPreferences
     * every activity in a test shares.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearStore() {
        // Clears the given products and purchases so the next test starts with none.
        BillingClient.giveForTest(null, null);
    }

    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private Intent next(android.app.Activity activity) {
        // Removes and returns the oldest started intent, so each one can be read only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startGoesThroughThePermissionScreenToHomeWithItsMenu() {
        // With both storage permissions granted, the chain from splash through welcome to Home
        // starts each next screen without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toWelcome = next(splash);
        assertEquals(VideoMakerSlideshow0127.class.getName(), toWelcome.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        VideoMakerSlideshow0127 welcome = Robolectric.buildActivity(VideoMakerSlideshow0127.class, toWelcome).setup().get();
        Intent toHome = next(welcome);
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = home.findViewById(R.id.gridView);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(home.getString(R.string.str_slideshow), home.items.get(0).title);
    }

    @Test
    public void withoutStoragePermissionTheWelcomeScreenAsksForIt() {
        VideoMakerSlideshow0127 welcome = Robolectric.buildActivity(VideoMakerSlideshow0127.class).setup().get();
        // Without a grant the welcome screen requests permissions, which Robolectric records as an
        // ACTION_REQUEST_PERMISSIONS intent with request code 100.
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, next(welcome).getAction());
        assertEquals(100, shadowOf(welcome).getLastRequestedPermission().requestCode);
    }

    @Test
    public void myFolderCellOpensMyFolder() {
        HomeActivity home = home();
        GridView grid = home.findViewById(R.id.gridView);
        // Clicks cell 3, the last of the four, through the grid's item-click path.
        grid.performItemClick(grid.getChildAt(3), 3, 4);
        assertEquals("norvizo.videoeditor.makervideo.gallery.screen.MyFolderActivity", next(home).getComponent().getClassName());
    }

    @Test
    public void slideshowCellStillOpensItsScreenWhenTheInterstitialFails() {
        // Turns ads on with Admob as the interstitial network; the test expects the cell to start
        // the picker even though the interstitial fails.
        app.getSharedPreferences("AdsNetworkAPI", Context.MODE_PRIVATE).edit()
                .putBoolean("ShowAds", true).putString("NetworkInteral", "Admob").commit();
        HomeActivity home = home();
        GridView grid = home.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 2);
        Intent started = next(home);
        assertEquals(VideoMakerSlideshow0255.class.getName(), started.getComponent().getClassName());
        assertEquals("v1", started.getStringExtra("class"));
    }

    private Dialog backToRating(HomeActivity home, int starId) {
        // Back on Home opens the rating dialog; a star is chosen, then tv_keep submits it.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(starId).performClick();
        dialog.findViewById(R.id.tv_keep).performClick();
        return dialog;
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        HomeActivity home = home();
        backToRating(home, R.id.iconRate5Star);
        Intent store = next(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void twoStarsThankAndClose() {
        HomeActivity home = home();
        Dialog dialog = backToRating(home, R.id.iconRate2Star);
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
        assertEquals(null, next(home));
        // The chosen star count is saved as numberRating in the DialogRating5Star preferences.
        assertEquals(2, app.getSharedPreferences("DialogRating5Star", 0).getInt("numberRating", 0));
    }

    @Test
    public void noStarKeepsTheRatingDialogOpen() {
        HomeActivity home = home();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with no star chosen leaves the dialog up and Home running.
        dialog.findViewById(R.id.tv_keep).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void exitButtonAsksThenLaterCloses() {
        HomeActivity home = home();
        home.findViewById(R.id.exitapp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        // In the exit dialog, tv_keep is the button that finishes Home.
        dialog.findViewById(R.id.tv_keep).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void unpaidHomeStaysWithoutPremium() {
        home();
        assertFalse(ProVersionPrefs.isProVersion(app));
    }

    @Test
    public void aBoughtRemoveAdsItemMakesHomePremium() throws Exception {
        // A purchase of product 123456789 in state 1, given before Home starts, turns the pro flag
        // on.
        BillingClient.giveForTest(null, Collections.singletonList(
                new Purchase("{\"productId\":\"123456789\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "")));
        home();
        assertTrue(ProVersionPrefs.isProVersion(app));
    }

    @Test
    public void aPurchaseOfAnotherItemLeavesHomeWithoutPremium() throws Exception {
        // The flag starts on; when the only purchase Home receives is vip1, Home clears it.
        ProVersionPrefs.setProVersion(app, true);
        BillingClient.giveForTest(null, Collections.singletonList(
                new Purchase("{\"productId\":\"vip1\",\"purchaseToken\":\"t2\",\"purchaseState\":1}", "")));
        home();
        assertFalse(ProVersionPrefs.isProVersion(app));
    }
}
