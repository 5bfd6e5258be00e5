/*
 * Shows a single-column list of album entries taken directly from the static list on
 * VideoMakerSlideshow0345 and places a banner ad under it. The ad helper is created in onCreate
 * and then paused, resumed and destroyed along with the activity.
 */
package norvizo.videoeditor.makervideo.avidslideshow007;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsController;
import app.ui.listeners.BackClickListener;
import app.ui.videolist.VideoListAdapter;
import app.slideshow.ui.TextAnimator;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow007.cvideomaker02.VideoMakerSlideshow0150;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class VideoMakerSlideshow0151 extends AppCompatActivity {

	public RecyclerView recyclerView;
	public VideoListAdapter adapter;
	public ArrayList<VideoMakerSlideshow0150> albumList;
	public TextView tvLoading;
	 
	public AdsController adHelper;
	public VideoMakerSlideshow0345 selectedFolder;
	public Activity activity=this;

	/**
	 * Builds the whole screen at once. No background loading happens, because the list data is
	 * already held in a static field.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		getWindow().setFlags(1024,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.view_videophoto_0083);
		selectedFolder = VideoMakerSlideshow0345.instance;
		 
		recyclerView = (RecyclerView) findViewById(R.id.rvVideoAlbum);
		recyclerView.setBackgroundResource(R.color.white);
		tvLoading = (TextView) findViewById(R.id.tvLoading);
		// The loading label is hidden straight away because the list arrives ready-made instead of
		// being loaded later.
		tvLoading.setVisibility(8);
		TextView title = findViewById(R.id.titleBar);
		title.setText(getString(R.string.movie_album));
		TextAnimator.animate(this, 1.4f, title);

		ImageView imageView = findViewById(R.id.btnBack);
		imageView.setOnClickListener(new BackClickListener(this));

		// This is a reference assignment, so albumList and VideoMakerSlideshow0345.musicTracks are
		// the same list object and share every change.
		albumList = VideoMakerSlideshow0345.musicTracks;

		// A grid with a span count of 1 lays items out as a single vertical column.
		RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		adapter = new VideoListAdapter(this, albumList);
		recyclerView.setAdapter(adapter);

		adHelper = new AdsController(activity);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.rootAdsView);
		adHelper.showBanner(linearLayout);

	}

	public void onDestroy() {
		super.onDestroy();
		// The null guard keeps teardown from throwing if adHelper was never assigned because
		// onCreate stopped early.
		if (adHelper != null) {
			adHelper.destroyAds();
		}
	}

	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// When the id matches, normal back handling runs, and the call still falls through to the
		// superclass.
		if (menuItem.getItemId() == 16908332) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(menuItem);
	}

	public void onPause() {
		super.onPause();
		if (adHelper != null) {
			adHelper.pauseAds();
		}
	}

	public void onResume() {
		super.onResume();
		if (adHelper != null) {
			adHelper.resumeAds();
		}
	}
}
