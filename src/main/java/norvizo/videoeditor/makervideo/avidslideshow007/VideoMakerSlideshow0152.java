/*
 * Plays one video file, whose path comes in the intent's text extra, and keeps a seek bar and two
 * time labels in step with playback. A Handler runnable re-posts itself every 100 ms while the
 * completed flag is false. The completion listener sets that flag and stops the loop, and pressing
 * play clears it and restarts the loop. Share buttons turn the file into a FileProvider content
 * Uri and send it either to one named package or through an open chooser. A native ad is shown,
 * and its pause, resume and destroy follow the activity lifecycle.
 */
package norvizo.videoeditor.makervideo.avidslideshow007;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ads.AdsController;
import app.ui.listeners.SecondBackClickListener;
import app.slideshow.ui.TextAnimator;
import app.ui.rating.AppStorage;

import java.io.File;
import java.util.Objects;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker07.VideoMakerSlideshow0278;

public class VideoMakerSlideshow0152 extends AppCompatActivity implements VideoMakerSlideshow0278.PlayPauseListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {



	/**
	 * Created in onCreate from the intent path. Both share routes build a Uri from it with the
	 * authority packageName + ".provider".
	 */
	public File videoFile;

	public VideoMakerSlideshow0278 videoView;
	public ImageView backButton;
	public ImageView playPauseButton;
	/**
	 * Grows by exactly 100 on every tick instead of reading the player. Because ticks keep running
	 * while paused, it can drift away from the real position.
	 */
	public Long elapsedTime = 0L;
	public SeekBar seekBar;
	public TextView currentTimeText;
	public TextView durationText;
	public String videoPath;
	public TextView titleText;

	/**
	 * Set true by the completion listener and false when playback starts. The updater stops
	 * re-posting once it is true.
	 */
	public boolean completed;
	public AdsController adHelper;

	/**
	 * The last position in milliseconds. Each tick writes it, and onStopTrackingTouch also writes
	 * it.
	 */
	public int seekPosition;
	public Handler handler = new Handler();
	public Runnable progressUpdater = new VideoProgressUpdater();
	public Activity activity=this;

	/**
	 * The first argument is the target package name and the second is the label used in the
	 * install prompt. getPackageInfo throws when the package is absent, so the flag stays false
	 * and the prompt toast appears. Any other failure, such as getUriForFile throwing, shows an
	 * error toast instead.
	 */
	public void shareToApp(String str, String str2) {
		try {
			Uri fromFile = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", videoFile);
			Intent intent = new Intent("android.intent.action.SEND");
			intent.putExtra("android.intent.extra.STREAM", fromFile);
			intent.setType("video/mp4");
			boolean z = false;
			try {
				getPackageManager().getPackageInfo(str, 1);
				z = true;
			} catch (Exception unused) {
			}
			if (z) {
				// Limiting the intent to one package means the chooser can only offer that app.
				intent.setPackage(str);
				startActivity(Intent.createChooser(intent, "Share Video"));
				return;
			}
			Toast.makeText(getApplicationContext(), "Please Install " + str2, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(getApplication(), "Error:" + e, Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Removes any pending updater before posting, so repeated calls never run two tick chains side
	 * by side. The first tick comes 100 ms later.
	 */
	public void scheduleProgressUpdate() {
		try {
			this.handler.removeCallbacks(this.progressUpdater);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.handler.postDelayed(this.progressUpdater, 100);
	}


	public class VideoProgressUpdater implements Runnable {

		/**
		 * Reads the player position on each tick. The seek bar's maximum is the duration in ms, so
		 * progress is set in ms as well: at 2500 ms into a 10000 ms clip, the thumb sits at 2500
		 * of 10000.
		 */
		public void run() {
			if (!VideoMakerSlideshow0152.this.completed) {
				VideoMakerSlideshow0152.this.seekPosition = VideoMakerSlideshow0152.this.videoView.getCurrentPosition();
				VideoMakerSlideshow0152.this.elapsedTime = Long.valueOf(VideoMakerSlideshow0152.this.elapsedTime.longValue() + 100);
				VideoMakerSlideshow0152.this.currentTimeText.setText(AppStorage.formatDuration(VideoMakerSlideshow0152.this.videoView.getCurrentPosition()));
				VideoMakerSlideshow0152.this.durationText.setText(AppStorage.formatDuration(VideoMakerSlideshow0152.this.videoView.getDuration()));
				VideoMakerSlideshow0152.this.seekBar.setProgress(VideoMakerSlideshow0152.this.seekPosition);
				VideoMakerSlideshow0152.this.handler.postDelayed(this, 100);
			}
		}
	}

	/**
	 * The named share buttons each pass a package and a label to shareToApp. imgShare sends the
	 * same intent to an unrestricted chooser.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imgFacebook:
				shareToApp("com.facebook.katana", "Facebook");
				return;
			case R.id.imgInstagram:
				shareToApp("com.instagram.android", "Instagram");
				return;
			case R.id.imgPinterest:
				shareToApp("com.pinterest", "Pinterest");
				return;
			case R.id.imgShare:
				try {
					Uri fromFile = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", videoFile);
					Intent intent = new Intent("android.intent.action.SEND");
					intent.setType("video/mp4");
					intent.putExtra("android.intent.extra.STREAM", fromFile);
					startActivity(Intent.createChooser(intent, "Share Video"));
					return;
				} catch (Exception e) {
					Toast.makeText(getApplication(), "Error:" + e, Toast.LENGTH_SHORT).show();
					return;
				}
				
			case R.id.imgSnapchat:
				shareToApp("com.snapchat.android", "Snapchat");
				return;

			case R.id.imgWhatsApp:
				shareToApp("com.whatsapp", "Whatsapp");
				return;

			// All three views toggle playback. Pausing leaves the updater posted, so ticks keep
			// refreshing the labels while paused. Starting clears completed so the loop continues
			// after playback has finished.
			case R.id.ivPlayPause:
			case R.id.list_item_video_clicker:
			case R.id.videoView:
				if (videoView.isPlaying()) {
					videoView.pause();
					return;
				}
				videoView.start();
				completed = false;
				scheduleProgressUpdate();
				return;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		getWindow().setFlags(1024,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.view_videophoto_00108);


		videoView = (VideoMakerSlideshow0278) findViewById(R.id.videoView);
		currentTimeText = (TextView) findViewById(R.id.tvDuration1);
		durationText = (TextView) findViewById(R.id.tvDuration);
		playPauseButton = (ImageView) findViewById(R.id.ivPlayPause);
		seekBar = (SeekBar) findViewById(R.id.sbVideo);
		
		// The extra has to be present, since new File throws NullPointerException on a null path.
		videoPath = getIntent().getStringExtra("android.intent.extra.TEXT");
		videoFile = new File(videoPath);
		videoView.setVideoPath(videoPath);

		titleText = findViewById(R.id.titleBar);
		titleText.setText(getString(R.string.movie_album_player));
		TextAnimator.animate(this, 1.4f, titleText);

		backButton = findViewById(R.id.btnBack);
		backButton.setOnClickListener(new SecondBackClickListener(this));

		videoView.setOnPlayPauseListner(this);
		// The prepared listener sets the seek bar's range. Until it fires, progress values have no
		// matching duration.
		videoView.setOnPreparedListener(new PlayerPreparedListener());

		findViewById(R.id.list_item_video_clicker).setOnClickListener(this);
		findViewById(R.id.imgFacebook).setOnClickListener(this);
		findViewById(R.id.imgWhatsApp).setOnClickListener(this);
		findViewById(R.id.imgInstagram).setOnClickListener(this);
		findViewById(R.id.imgSnapchat).setOnClickListener(this);
		findViewById(R.id.imgPinterest).setOnClickListener(this);
		findViewById(R.id.imgShare).setOnClickListener(this);
		
		videoView.setOnClickListener(this);
		playPauseButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		videoView.setOnCompletionListener(new PlaybackCompletionListener());
		
		 adHelper = new AdsController(activity);
		FrameLayout fl_adplaceholder = (FrameLayout) this.findViewById(R.id.fl_adplaceholder);
		adHelper.showNativeAd(this, fl_adplaceholder);
	}

	public void onDestroy() {
		super.onDestroy();
		// Stops playback and removes the updater, so no queued tick reaches the views after the
		// activity is destroyed.
		videoView.stopPlayback();
		handler.removeCallbacks(progressUpdater);
		adHelper.destroyAds();
	}

	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == 16908332) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(menuItem);
	}

	public void onPause() {
		super.onPause();
		// Only the video is paused here. The tick chain keeps running until completion, a seek-bar
		// touch or destroy.
		videoView.pause();
		adHelper.pauseAds();
	}

	public void onResume() {
		super.onResume();
		adHelper.resumeAds();
	}

	public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops ticks so they do not move the thumb while the user is dragging it.
		handler.removeCallbacks(progressUpdater);
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		try {
			handler.removeCallbacks(progressUpdater);
			seekPosition = (int) ( ( (double) seekBar.getProgress() / 100.0d) * ((double) (videoView.getDuration() / 1000)));
			seekPosition *= 1000;
			// Progress is already in ms because the bar's max is the duration, so it goes straight
			// to seekTo. Ticks restart only if the video is playing, which means a seek made while
			// paused leaves the labels unchanged until play is pressed.
			videoView.seekTo(seekBar.getProgress());
			if (videoView.isPlaying()) {
				scheduleProgressUpdate();
			}
		} catch (Exception e) {
			Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
		}
	}

	public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
		@Override
		public void onPrepared(MediaPlayer mediaPlayer) {
			try {
				// Seeks to 100 ms, then sets the bar's max to the duration in ms so that progress,
				// ticks and seekTo all use one unit. If the player is in a wrong state, the
				// IllegalStateException is only logged.
				mediaPlayer.seekTo(100);
				seekBar.setMax(mediaPlayer.getDuration());

				VideoMakerSlideshow0152 firstEditor = VideoMakerSlideshow0152.this;
				mediaPlayer.getDuration();
				int duration = mediaPlayer.getDuration();
				Objects.requireNonNull(firstEditor);

				int seconds = duration / 1000;

				currentTimeText.setText(AppStorage.formatDuration(mediaPlayer.getCurrentPosition()));
				durationText.setText(AppStorage.formatDuration(mediaPlayer.getDuration()));
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
		/**
		 * Marks playback finished and shows the full duration in both labels.
		 */
		public void onCompletion(MediaPlayer mediaPlayer) {
			completed = true;
			handler.removeCallbacks(progressUpdater);
			currentTimeText.setText(AppStorage.formatDuration(mediaPlayer.getDuration()));
			durationText.setText(AppStorage.formatDuration(mediaPlayer.getDuration()));
			if (! (handler == null || progressUpdater == null)) {
				handler.removeCallbacks(progressUpdater);
			}
			// Fades the play/pause button from transparent to opaque over 500 ms. Fill-after keeps
			// it opaque once the fade ends.
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			alphaAnimation.setDuration(500);
			alphaAnimation.setFillAfter(true);
			playPauseButton.startAnimation(alphaAnimation);
			alphaAnimation.setAnimationListener(new ReplayShowListener());
		}

		public class ReplayShowListener implements Animation.AnimationListener {
			public void onAnimationEnd(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
				// Makes the button visible as soon as the fade begins, so the fade can actually be
				// seen.
				playPauseButton.setVisibility(0);
			}
		}
	}

	/**
	 * shows the play button when the animation starts
	 * 
	 */
	public class ShowOnStartListener implements Animation.AnimationListener {
		@Override
		public void onAnimationEnd(Animation arg0) {
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationStart(Animation arg0) {
			playPauseButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * shows the play button while animating and hides it when the animation ends
	 * 
	 */
	public class HideOnEndListener implements Animation.AnimationListener {
		@Override
		public void onAnimationEnd(Animation arg0) {
			playPauseButton.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationStart(Animation arg0) {
			playPauseButton.setVisibility(View.VISIBLE);
		}
	}
}
