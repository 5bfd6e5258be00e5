/*
 * Shows the shared song list from VideoMakerSlideshow0345.adItems in a one-column grid alongside a
 * banner ad. onCreate sets window options before the layout, fills in the title and back button,
 * and builds a SongListAdapter over that list. It then creates an AdsController and shows the
 * banner in rootAdsView. onPause, onResume and onDestroy each forward to that controller when it
 * exists.
 */
package norvizo.videoeditor.makervideo.avidslideshow010;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsController;
import app.slideshow.ui.BackClickListener;
import app.video.maker.ui.adapter.SongListAdapter;
import app.slideshow.core.ui.song.SongInfo;
import app.slideshow.ui.TextAnimator;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class VideoMakerSlideshow0178 extends AppCompatActivity {

    /**
     * Captured at construction, so it refers to this activity when passed to AdsController.
     */
    public Activity activity = VideoMakerSlideshow0178.this;
    public AdsController adsController;
    public SongListAdapter adapter;
    public ArrayList<SongInfo> songs;
    public RecyclerView recyclerView;
    public TextView loadingText;
    public VideoMakerSlideshow0345 videoMaker;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, which Android enforces by
        // throwing.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.view_videophoto_0083);
        videoMaker = VideoMakerSlideshow0345.instance;
        recyclerView = (RecyclerView) findViewById(R.id.rvVideoAlbum);
        recyclerView.setBackgroundResource(R.color.white);
        loadingText = (TextView) findViewById(R.id.tvLoading);
        loadingText.setVisibility(8);
        TextView textView = (TextView) findViewById(R.id.titleBar);
        textView.setText(getString(R.string.photo_viewer));
        TextAnimator.scaleText(this, 1.4f, textView);
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new BackClickListener(this));
        // songs references the same list as the static field rather than a copy.
        songs = VideoMakerSlideshow0345.adItems;
        // A span count of 1 lays items out in a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SongListAdapter(this, songs);
        recyclerView.setAdapter(adapter);
        // Assigned last in onCreate, so the null checks in the lifecycle methods cover a
        // controller that was never created.
        adsController = new AdsController(activity);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.rootAdsView);
        adsController.showBanner(linearLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdsController adsController2 = adsController;
        if (adsController2 != null) {
            adsController2.destroyAds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // super still runs for every item, after onBackPressed for the matched id.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdsController adsController2 = adsController;
        if (adsController2 != null) {
            adsController2.pauseAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdsController adsController2 = adsController;
        if (adsController2 != null) {
            adsController2.resumeAds();
        }
    }
}
