/*
 * Shows a two-column grid of videos, either fetched over the network by category name through
 * VideoLoadTask or read from a local favorites SQLite database. Each load rebuilds the list,
 * adapter and layout manager, toggles the loading, no-data and grid views, and creates a fresh
 * AdsController that shows a banner. onCreate binds the views, copies a blank image asset into the
 * cache directory, wires swipe-to-refresh and an infinite scroll listener, and starts the category
 * and "Latest" loads only when a network is available. The later lifecycle callbacks forward
 * pause, resume and destroy to whichever AdsController the last load created.
 */
package norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdsController;
import app.slideshow.actions.InfiniteScrollListener;
import app.slideshow.actions.SlideshowCallbackAdapter;
import app.slideshow.actions.SwipeRefreshHolder;
import app.database.FavoriteDbHelper;
import app.model.VideoItem;
import app.network.CategoryLoadTask;
import app.network.VideoLoadTask;
import app.slideshow.ui2.VideoListAdapter;
import app.download.NetworkUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

public class VideoMakerSlideshow0352 extends AppCompatActivity {


    public AdsController adHelper;
    public Activity activity;
    /**
     * pageNumber is sent to VideoLoadTask as a string; it starts at 1, and nothing in this class
     * changes it.
     */
    public int pageNumber = 1, lastVisibleIndex, loadedCount, selectedIndex;
    public VideoListAdapter videoAdapter;
    public ArrayList<VideoItem> videos = new ArrayList<>();
    /** The feed's rows as the template page finds them by position (the process-wide list of 0370). */
    public static ArrayList<VideoItem> videoviewModels = VideoMakerSlideshow0370.videoviewModels;
    public LinearLayout loadingLayout,noDataLayout,backButtonLayout;
    public StaggeredGridLayoutManager gridManager;
    public RecyclerView videoRecycler = null, categoryRecycler = null;
    /**
     * Matches the category that onCreate loads first.
     */
    public String selectedCategory = "Latest";




    public TextView animationText;
    public ProgressBar progressView;
    public SwipeRefreshLayout refreshLayout;
    public boolean isLoading = false;

    /**
     * Fetches one page of the named category asynchronously; the callback replaces the grid's
     * contents and does not append to them.
     */
    public void loadVideosByCategory(String str) {
        new VideoLoadTask(new VideoLoadTask.VideosCallback() {
            @Override
            public void onVideosLoaded(ArrayList<VideoItem> list) {
                // Only a null result shows the no-data view; an empty non-null list still shows
                // the grid, with zero rows.
                if (list != null) {
                    // Each successful load creates a new AdsController and replaces the one held
                    // in adHelper, which the lifecycle methods below then act on.
                    adHelper = new AdsController(VideoMakerSlideshow0352.this);
                    LinearLayout adContainer = findViewById(R.id.rootAdsView);
                    adHelper.showBanner(adContainer);
                    list.size();
                    videoRecycler.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    // The rows are copied into a new list owned by this adapter; the static
                    // videoviewModels list is not touched here.
                    videos = new ArrayList();
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        videos.add(list.get(i2));
                    }
                    videoAdapter = new VideoListAdapter(activity, videos);
                    // Two spans; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
                    gridManager = new StaggeredGridLayoutManager(2, 1);
                    videoRecycler.setLayoutManager(gridManager);
                    videoRecycler.setAdapter(videoAdapter);
                } else {
                    loadingLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    videoRecycler.setVisibility(View.GONE);
                }
            }
        }, str, pageNumber + "", getPackageName()).execute(new String[0]);
    }

    /**
     * Reads favorites from the bundled database and shows them in the same grid layout that
     * network results use.
     */
    public void loadFavoriteVideos() {
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        FavoriteDbHelper channelHandler = new FavoriteDbHelper(getApplication(), "db_favorite_videos.sqlite");
        // If the copy or the read throws, arrayList stays the empty list, so the grid shows zero
        // rows and the no-data view stays hidden.
        try {
            channelHandler.checkAndCopyDatabase();
            arrayList = channelHandler.getFavorites();
        } catch (Exception e) {
            e.printStackTrace();
        }
        adHelper = new AdsController(this);
        LinearLayout adContainer = findViewById(R.id.rootAdsView);
        adHelper.showBanner(adContainer);
        arrayList.size();
        noDataLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        videoRecycler.setVisibility(View.VISIBLE);
        videos = new ArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            // The list is raw, so each element is cast; an element that is not a VideoItem throws
            // ClassCastException here.
            videos.add((VideoItem) arrayList.get(i));
        }
        videoAdapter = new VideoListAdapter(activity, videos);
        gridManager = new StaggeredGridLayoutManager(2, 1);
        videoRecycler.setLayoutManager(gridManager);
        videoRecycler.setAdapter(videoAdapter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.view_videophoto_0018);
        activity = this;
        loadingLayout = (LinearLayout) findViewById(R.id.ll_progressbar);
        progressView = (ProgressBar) findViewById(R.id.progress_circular_loading);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshLayout);
        animationText = (TextView) findViewById(R.id.animationView);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data_available);
        videoRecycler = (RecyclerView) findViewById(R.id.rv_all_videos);
        categoryRecycler = (RecyclerView) findViewById(R.id.rv_all_category);
        backButtonLayout = (LinearLayout) findViewById(R.id.ll_back);


        // Replaces the VM policy with an empty one, so no VM-level StrictMode checks apply after
        // this point.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Copies the asset blankimage.jpg to the cache directory on every create, overwriting any
        // earlier copy.
        try {
            InputStream open = getAssets().open("blankimage.jpg");
            String str = getCacheDir() + "/blankimage.jpg";
            FileOutputStream fileOutputStream = new FileOutputStream(str);
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte asset is written as
            // 1024, 1024 and then 452 bytes.
            byte[] bArr = new byte[1024];
            while (true) {
                int read = open.read(bArr);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            open.close();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.getMessage();
        }


        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //SwipeRefresh Layout

        refreshLayout.setOnRefreshListener(new SwipeRefreshHolder(this));
        // The grid and the scroll listener are set up before any data arrives, so infinite
        // scrolling is active from the first load.
        gridManager = new StaggeredGridLayoutManager(2, 1);
        videoRecycler.setLayoutManager(gridManager);
        videoRecycler.setHasFixedSize(true);
        videoRecycler.addOnScrollListener(new InfiniteScrollListener(this));

        if (NetworkUtils.isNetworkAvailable(activity)) {
            // 8 is View.GONE and 0 below is View.VISIBLE; when offline only the message is shown
            // and no load starts.
            animationText.setVisibility(8);
            new CategoryLoadTask(new SlideshowCallbackAdapter(this), getPackageName()).execute(new String[0]);
            loadVideosByCategory("Latest");
            return;
        }
        animationText.setVisibility(0);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adHelper stays null until the first load finishes, for example after an offline start,
        // so each lifecycle hook checks for null first.
        AdsController adsController = this.adHelper;
        if (adsController != null) {
            adsController.destroyAds();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        AdsController adsController = this.adHelper;
        if (adsController != null) {
            adsController.pauseAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdsController adsController = this.adHelper;
        if (adsController != null) {
            adsController.resumeAds();
        }
    }
}
