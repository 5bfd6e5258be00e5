/*
 * Shows a hub of folder buttons, each of which starts a scan or load through one SlideshowLauncher
 * that shares this activity's AdsController. Videos are scanned from AppStorage.outputDir by a
 * VideoScanTask. Photos come from the PhotoEditor folder under AppStorage.appDir through
 * launcher.scanImages. Audio and projects are handled by their own tasks. Three of the buttons
 * first empty a static list on VideoMakerSlideshow0345. The activity's pause, resume and destroy
 * callbacks are passed to the same AdsController, which also fills the banner slot.
 */
package norvizo.videoeditor.makervideo.gallery.screen;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.ads.AdsController;
import app.ui.rating.AppStorage;
import h.ui.AudioScanTask;
import h.ui.ProjectLoadTask;
import h.ui.SlideshowLauncher;
import h.ui.VideoScanTask;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

/**
 * "My folder": one entry per list of the app's files. Each entry scans its folder and opens the
 * list (after the interstitial), or says that nothing was found.
 */
public class MyFolderActivity extends AppCompatActivity {
    public Activity activity = this;
    public AdsController adManager;
    public SlideshowLauncher launcher;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.folder_hub);
        adManager = new AdsController(activity);
        // The launcher takes the AdsController, so the controller has to be built on the line
        // before.
        launcher = new SlideshowLauncher(this, adManager);
        findViewById(R.id.folder_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.folder_videos).setOnClickListener(v -> {
            // Empties the shared static musicTracks list before the scan starts; a new task object
            // is created on every click.
            VideoMakerSlideshow0345.musicTracks.clear();
            new VideoScanTask(launcher, AppStorage.outputDir).execute();
        });
        findViewById(R.id.folder_photos).setOnClickListener(v ->
                launcher.scanImages(new File(AppStorage.appDir, "PhotoEditor")));
        findViewById(R.id.folder_music).setOnClickListener(v -> {
            VideoMakerSlideshow0345.adItems.clear();
            new AudioScanTask(launcher).execute();
        });
        findViewById(R.id.folder_projects).setOnClickListener(v -> {
            VideoMakerSlideshow0345.musicItems.clear();
            new ProjectLoadTask(launcher).execute();
        });
        // The banner goes into the rootAdsView container of folder_hub, so that layout must
        // contain a LinearLayout with this id.
        adManager.showBanner((LinearLayout) findViewById(R.id.rootAdsView));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ads are paused, resumed and destroyed in step with the activity's own lifecycle.
        adManager.pauseAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.resumeAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adManager.destroyAds();
    }
}
