/*
 * Prepares shared state once at launch, then hands off to VideoMakerSlideshow0127 and finishes. It
 * copies a raw resource into each of the frame and filter files, records both paths and their
 * backups on the shared VideoMakerSlideshow0345 instance, and seeds a 2D theme from that
 * instance's transition type. It creates the static ExoPlayer cache on first use and writes the
 * screen size to ScreenSize. It also cancels one notification and, when online, starts the config
 * fetch and theme load tasks.
 */
package norvizo.videoeditor.makervideo;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.download.NetworkUtils;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import app.ads.AdsConfig;
import app.ads.ConfigFetchTask;
import app.ui.rating.AppStorage;
import app.themes.download.ThemeLoadTask;
import app.themes.download.ThemeParser;
import app.slideshow.ui.ScreenSize;

import java.io.File;

import norvizo.videoeditor.makervideo.avidslideshow005.VideoMakerSlideshow0127;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;

public class SplashActivity extends AppCompatActivity {
    /**
     * Defaults only; onCreate overwrites both with the real display size.
     */
    public int screenHeight = 480;
    public int screenWidth = 720;
    public VideoMakerSlideshow0345 input;
    /**
     * Static so one SimpleCache serves the whole process; ExoPlayer allows a single SimpleCache
     * per directory, so it is created only when null.
     */
    public static SimpleCache cache;
    /**
     * 90 * 1024 * 1024 = 94,371,840 bytes, the size limit the least-recently-used evictor
     * enforces.
     */
    public static Long cacheSize = 90L * 1024L * 1024L;
    public static LeastRecentlyUsedCacheEvictor cacheEvictor = null;
    public static ExoDatabaseProvider databaseProvider = null;

    /**
     * Deletes depth-first, so a directory is removed only after all its children. It returns false
     * at the first child that fails, and for null or a path that is neither a file nor a
     * directory.
     */
    public boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            for (String str : file.list()) {
                if (!deleteRecursive(new File(file, str))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_videophoto_0010);

        this.input = VideoMakerSlideshow0345.instance;

        String framePath = AppStorage.frameImage.getAbsolutePath();
        AppStorage.copyRawToFile(this, framePath);
        this.input.frameImagePath = framePath;
        String filterPath = AppStorage.filterImage.getAbsolutePath();
        AppStorage.copyRawToFile(this, filterPath);
        this.input.filterImagePath = filterPath;
        // The backup paths start equal to the current frame and filter paths.
        this.input.frameImagePathBackup = this.input.frameImagePath;
        this.input.filterImagePathBackup = this.input.filterImagePath;

        ThemeItem videoConfig = new ThemeItem();
        videoConfig.themeType = ThemeItem.TypeTheme.THEME_2D;
        videoConfig.imageTheme = this.input.transitionType;
        // themeKey is the string form of the transition type's theme, set before fillRanges runs
        // on the same config.
        this.input.themeKey = this.input.transitionType.getTheme().toString();
        this.input.fillRanges(videoConfig);

        if (cacheEvictor == null) {
            cacheEvictor = new LeastRecentlyUsedCacheEvictor(cacheSize);
        }
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(this);
        }
        if (cache == null) {
            cache = new SimpleCache(getCacheDir(), cacheEvictor, databaseProvider, null, false, false);
            // Wipe the cache directory once it has grown too large
            if (cache.getCacheSpace() >= 400207768L) {
                try {
                    deleteRecursive(this.getCacheDir());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Asks the runtime to run finalizers and collect garbage after the wipe; these are
                // only requests to the JVM.
                Runtime.getRuntime().runFinalization();
                Runtime.getRuntime().gc();
                System.gc();
            }
            Log.i("TAG", "onCreate: " + cache.getCacheSpace());
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        ScreenSize.width = this.screenWidth;
        // Holds the status-bar height, which stays 0 when the platform dimension is not found.
        int i = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            i = this.getResources().getDimensionPixelSize(resourceId);
        }
        ScreenSize.height = this.screenHeight - i;

        Context application = getApplication();
        try {
            NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            final int projecttionID = 1201;
            // Cancels any notification posted under this id; failures are only logged.
            notificationManager.cancel(projecttionID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both background tasks start only when a network is available; offline launches skip
        // them.
        if (NetworkUtils.isNetworkAvailable(this)) {
            AdsConfig adsConfig = new AdsConfig(this);
            new ConfigFetchTask(adsConfig).execute();
            ThemeParser themeParser = new ThemeParser(this);
            new ThemeLoadTask(themeParser).execute();
        }
        startActivity(new Intent(this, VideoMakerSlideshow0127.class));
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
