/*
 * Application class that holds the slideshow editor's app-wide state and runs app open ads.
 * onCreate publishes the object as the static instance, picks a data directory, and registers for
 * activity callbacks and for process lifecycle events. Much of the editor data lives in static
 * lists and flags shared across screens, alongside helpers that total the slideshow duration and
 * check running services. onActivityStarted records the current activity, which onMoveToForeground
 * uses on process ON_START to show a cached ad or load a new one through the inner
 * AppOpenAdManager.
 */
package norvizo.videoeditor.makervideo.avidslideshow013;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.slideshow.listeners.AdFullScreenCallback;
import app.slideshow.listeners.AdShowListener;
import app.filter.callback.FilterEventListener;
import app.filter.callback.FilterListener;
import app.slideshow.layout.SlideHolder;
import app.slideshow.maker.data.model.ImageItem;
import h.a.a.h0.model.ProjectInfo;
import h.a.a.h0.model.TextEffect;
import app.slideshow.core.ui.song.SongInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0109;
import norvizo.videoeditor.makervideo.avidslideshow007.cvideomaker02.VideoMakerSlideshow0150;
import norvizo.videoeditor.makervideo.slideshow.model.SlideItem;
import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;
import norvizo.videoeditor.makervideo.slideshow.theme.ImageTheme;

public class VideoMakerSlideshow0345 extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public static  boolean isVideo;

    /**
     * Set in onCreate and null before it runs; screens reach shared state through it.
     */
    public static VideoMakerSlideshow0345 instance;

    public static boolean isRecordVideo;

    public static String defaultText = "";
    public static int selectedIndex = -1;

    public static int canvasWidth = 720;
    public static int canvasHeight = 720;


    public static float scale = 1.0f;

    public static boolean firstLaunch = true;

    public static SongInfo songInfo;

    public static boolean finishRequested = false;

    public static boolean dialogShown = false;

    public static FilterEventListener filterEventListener;

    public static FilterListener filterListener;

    public int frameWidth = 0;
    public int frameHeight = 0;
    public float zoomFactor = 1.0F;
    public int alpha = 255;

    public interface SlideshowCallback {
    }

    public String firstText = "";
    public String secondText = "";
    public String thirdText = "";
    public String fourthText = "";
    public String fifthText = "";
    public String sixthText = "";
    public String seventhText = "";

    public String themeName;

    // Paths of the frame and filter overlay PNGs (Splash copies raw/tranferent to both) and their defaults
    public String frameImagePath, filterImagePath, frameImagePathBackup, filterImagePathBackup;

    public ArrayList<SlideHolder> overlayList = new ArrayList<>();
    public ArrayList<VideoMakerSlideshow0109> clipList = new ArrayList<>();
    public ArrayList<ImageItem> photoList = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> audioPaths = new ArrayList<>();
    public SlideItem videoConfig;

    public ImageTheme transitionType = ImageTheme.SKEW_RIGHT_MEARGE;

    /**
     * Set in onCreate: getDataDir on API 24 and later, getFilesDir before that.
     */
    public static File appDataDir = null;

    public static String selectedPath;

    public static String outputPath;

    public ArrayList<ThemeItem> rangeList = new ArrayList<>();
    public ArrayList<ThemeItem> backupRangeList = new ArrayList<>();

    public String themeKey = "NO_THEME";

    public String singleThemeKey = "NO_THEME_SINGLE";

    /**
     * Shared image list; its size sets the text timeline in the add-text screen and drives
     * calculateTotalDuration.
     */
    public static ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
    public static ArrayList<ImageItem> selectedImageItems = new ArrayList<ImageItem>();

    /**
     * Text effects of the current slideshow, drawn as disabled range bars in the add-text screen.
     */
    public static ArrayList<TextEffect> textItems = new ArrayList<TextEffect>();

    public static ArrayList<ProjectInfo> musicItems = new ArrayList<ProjectInfo>();
    public static ArrayList<VideoMakerSlideshow0150> musicTracks = new ArrayList<VideoMakerSlideshow0150>();
    public static ArrayList<SongInfo> adItems = new ArrayList<SongInfo>();

    // Editor state (EditorActivity and its panels): chosen music, LUT filter, overlay/frame/effect picks, render flags
    public static String TAG = "Slideshow";
    public static SongInfo selectedMusic;
    public static ArrayList<ImageItem> imageList = new ArrayList<ImageItem>();
    public static String filterName = "Empty", effectName, frameName, filterPath, framePath;
    public static boolean wallpaperChanged, renderStopped, exportStarted, exportDone, customMode;
    public static boolean canChangeTheme = true;
    public static int selectedLabel = -1;

    // Export (FrameRenderService, AudioJoinService, the progress screen 0336) and project reopen state
    public static boolean cancelled, pendingVideoCreation, exportServiceDestroyed, editingExisting, showIntro, autoPlay;
    public static Activity progressActivity;
    public static Context resumedContext;
    public static Object pendingItem, pendingExtra;
    public int percent;
    public Object currentValue, defaultValue, currentSelection, defaultSelection;
    public String selectedName = "";

    public AppOpenAdManager appOpenAdManager;

    public Activity currentActivity;

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        // Asks for up to Integer.MAX_VALUE entries, i.e. all that the system reports, and compares
        // each one's class name with the service class.
        for (ActivityManager.RunningServiceInfo info : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void fillRanges(ThemeItem rangeBar) {
        // Fills the list with 300 references to the same ThemeItem object, so changing one entry
        // changes every slot.
        rangeList.clear();
        for (int i = 0; i < 300; i++) {
            rangeList.add(rangeBar);
        }
    }

    /**
     * Returns the sum of all image durations plus 40 per transition, and 0 with fewer than two
     * images. For durations 2, 3 and 4: index 0 adds 2+40=42, index 1 is the last pass and adds
     * 3+4+40=47, for a total of 89.
     */
    public float calculateTotalDuration() {
        int onScreenDuration;
        int i;
        int size;
        float duration = 0.0f;
        int i_final2 = 1;
        if (this.imageItems.size() > 1) {
            int size2 = imageItems.size() - 1;
            for (int i_final = 0; i_final < size2; i_final = i) {
                onScreenDuration = this.imageItems.get(i_final).duration;
                // The last transition also includes the duration of the final image
                if (i_final == this.imageItems.size() - 1 - (i_final2)) {
                    size = imageItems.size();
                    onScreenDuration = (int) (((float) onScreenDuration) + ((float) this.imageItems.get(size - 1).duration));
                }
                float f = duration;
                i = i_final + 1;
                // Each pass adds the current image's time plus a fixed 40 for the transition to
                // the next image.
                duration = ((float) onScreenDuration) + ((float) ((int) 40f)) + f;
                i_final2 = 1;
            }
        }
        return duration;
    }

    /**
     * Inner class that loads and shows app open ads.
     */
    public class AppOpenAdManager {

        /**
         * Cached ad; null until onAdLoaded stores one.
         */
        public AppOpenAd appOpenAd = null;
        /**
         * Set before a request and cleared in both callbacks, so only one load runs at a time.
         */
        public boolean isLoading = false;

        /**
         * Set just before show; while it is true, onActivityStarted leaves currentActivity alone
         * and onMoveToForeground does nothing.
         */
        public boolean isShowingAd = false;

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        public long loadTime = 0;

        /**
         * A loaded ad is usable for four hours.
         */
        public final boolean isAdAvailable() {
            // 14400000 ms is 4 x 60 x 60 x 1000; the ad must also be non-null.
            return appOpenAd != null && (new Date().getTime() - loadTime < 14400000L);
        }

        /**
         * Request an ad.
         */
        public final void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (!isLoading && !isAdAvailable()) {
                isLoading = true;
                AdRequest request = new AdRequest.Builder().build();
                // The ad unit id comes from the private preferences file "AdsNetworkAPI" under
                // "reopendAdmob", and the ad is requested in portrait orientation.
                AppOpenAd.load(context, context.getSharedPreferences("AdsNetworkAPI", MODE_PRIVATE).getString("reopendAdmob", ""),
                        request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoading = false;
                        loadAdError.getMessage();
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoading = false;
                        // The load moment is what isAdAvailable measures age against.
                        loadTime = (new Date()).getTime();
                    }
                });
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is published first so that anything created afterwards can reach it.
        instance = this;
        if (Build.VERSION.SDK_INT >= 24) {
            appDataDir = getDataDir();
        } else {
            appDataDir = getFilesDir();
        }

        registerActivityLifecycleCallbacks(this);
        // Process ON_START events reach onMoveToForeground through the generated lifecycle
        // adapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    // Shows the app open ad when the app comes to the foreground, or loads one if none is ready.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Uses the activity recorded by onActivityStarted. With no valid ad it loads one; on a
        // screen named MainFromNotification it calls loadAd instead of showing; otherwise it
        // attaches the callback, marks the ad as showing, and shows it on that activity.
        AppOpenAdManager manager = this.appOpenAdManager;
        Activity activity = this.currentActivity;
        AdShowListener showListener = new AdShowListener(manager);
        String name = activity.getClass().getSimpleName();
        if (!manager.isShowingAd) {
            if (!manager.isAdAvailable()) {
                manager.loadAd(activity);
            } else if (name.equalsIgnoreCase("MainFromNotification")) {
                manager.loadAd(activity);
            } else {
                manager.appOpenAd.setFullScreenContentCallback(new AdFullScreenCallback(manager, showListener, activity));
                manager.isShowingAd = true;
                manager.appOpenAd.show(activity);
            }
        }
    }

    /**
     * The remaining activity callbacks are required by the interface but do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStopped(Activity activity) {}

}
