/*
 * Runs the progress screen for building a slideshow video: onCreate shows the layout and a native
 * ad, resets the static flags on VideoMakerSlideshow0345, empties the session's image path list
 * and enqueues FrameRenderService to render frames. The progress views and texts are published
 * through static fields, and the activity registers itself on VideoMakerSlideshow0345 from
 * onResume until onStop. onStart watches AudioJoinService's static running flag and statusText
 * path to decide whether to hand the result to VideoMakerSlideshow0152 or to close. Back and the
 * home button both open a keep-or-discard dialog instead of leaving at once.
 */
package norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09;

import norvizo.videoeditor.makervideo.slideshow.service.AudioJoinService;
import norvizo.videoeditor.makervideo.editor.export.FrameRenderService;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsController;
import app.filter.callback.FilterEventListener;
import app.filter.callback.FilterListener;
import app.video.export.BackPressListener;
import app.video.export.DialogDismissListener;
import app.video.export.ExitConfirmListener;
import app.video.export.TimestampClickListener;

import java.io.File;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow007.VideoMakerSlideshow0152;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker011.VideoMakerSlideshow0343;

public class VideoMakerSlideshow0336 extends AppCompatActivity implements FilterEventListener, FilterListener {
    public VideoMakerSlideshow0345 slideshowSession;
    public AdsController adHelper;
    public Activity activity = this;

    /**
     * Static so code holding no reference to this activity can reach them; each onCreate
     * overwrites them with the newest instance's views.
     */
    public static VideoMakerSlideshow0343 imageProgressView,videoProgressView;
    public static TextView progressText,messageText;


    //for back press dialog....
    @Override
    public void onBackPressed() {
        // A failure while building the dialog, such as a null view from findViewById, is caught
        // and shown as a short toast with the exception text rather than closing the screen.
        try {
            final Dialog dialog = new Dialog(VideoMakerSlideshow0336.this);
            dialog.setContentView(R.layout.view_videophoto_0023);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Cancelable, so back or a tap outside closes only the dialog and the activity stays
            // open.
            dialog.setCancelable(true);
            View yes = dialog.findViewById(R.id.tv_keep);
            View no = dialog.findViewById(R.id.tv_discard);
            yes.setOnClickListener(new DialogDismissListener(dialog));
            no.setOnClickListener(new ExitConfirmListener(VideoMakerSlideshow0336.this, dialog));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(this.getApplication(), this.getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.view_videophoto_0006);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.slideshowSession = VideoMakerSlideshow0345.instance;
        imageProgressView = (VideoMakerSlideshow0343) this.findViewById(R.id.viewProgessImage);
        videoProgressView = (VideoMakerSlideshow0343) this.findViewById(R.id.viewProgessVideo);

        progressText = (TextView) this.findViewById(R.id.tvProgress);
        messageText = (TextView) this.findViewById(R.id.tvMsg);
        Button testButton = (Button) this.findViewById(R.id.btntest);
        testButton.setOnClickListener(new TimestampClickListener(this, testButton));

        TextView mTitle = (TextView) findViewById(R.id.titleBar);
        mTitle.setText(getString(R.string.str_create_video_tite));
        this.findViewById(R.id.btnBack).setOnClickListener(new BackPressListener(this));
        adHelper = new AdsController(activity);
        adHelper.initAds();
        FrameLayout fl = findViewById(R.id.fl_adplaceholder);
        adHelper.showNativeAd(this, fl);

        // The reset comes before the enqueue, so the job starts with cleared flags and an empty
        // path list rather than what an earlier run left.
        VideoMakerSlideshow0345.finishRequested = false;
        VideoMakerSlideshow0345.cancelled = false;
        VideoMakerSlideshow0345.pendingVideoCreation = true;
        this.slideshowSession.imagePaths.clear();

        // The intent carries no extras.
        FrameRenderService.enqueueExport(this, new Intent(this.getApplicationContext(), FrameRenderService.class));


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both references stay set from here until onStop clears them again.
        VideoMakerSlideshow0345.progressActivity = this;
        VideoMakerSlideshow0345.resumedContext = this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button goes through the same confirmation dialog, and super is still called and
        // its result returned.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // running works as a one-shot signal and is cleared at once, so the hand-off below happens
        // on a single start. If statusText names an existing file, that path goes to
        // VideoMakerSlideshow0152 as EXTRA_TEXT and this screen closes. If the file is absent the
        // screen just closes. If statusText is null nothing else happens and the screen stays.
        if (AudioJoinService.running) {
            AudioJoinService.running = false;
            if (AudioJoinService.statusText != null) {
                if (new File(AudioJoinService.statusText).exists()) {
                    Intent intent = new Intent(this.getApplication(), VideoMakerSlideshow0152.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // CLEAR_TOP removes any activities above an existing instance of the target in
                    // its task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(Intent.EXTRA_TEXT, AudioJoinService.statusText);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        VideoMakerSlideshow0345.progressActivity = null;
        VideoMakerSlideshow0345.resumedContext = null;

        // If AudioJoinService is still running when the screen stops, the activity finishes rather
        // than staying in the back stack.
        if (VideoMakerSlideshow0345.isServiceRunning(this, AudioJoinService.class)) finish();
    }
}
