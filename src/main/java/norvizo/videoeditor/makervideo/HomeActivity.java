/*
 * Runs the home screen: it wires the top buttons, the menu grid and ads, and routes picker results
 * into the editing screens. If AudioJoinService or FrameRenderService is still running, onCreate
 * opens VideoMakerSlideshow0336 and finishes before any of that setup. Picked images go through
 * CropImageActivity (request 203) and then to VideoMakerSlideshow0257. Picked photos and videos
 * are first copied into app storage, so later screens get a plain file path. A picked photo also
 * replaces the item list on the shared VideoMakerSlideshow0345 instance that onCreate stores in
 * input. Back press shows either an exit confirmation or a star-rating dialog, chosen from the
 * saved rating.
 */
package norvizo.videoeditor.makervideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;


import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.android.billingclient.api.BillingClient;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import app.slideshow.ui.ScreenSize;
import h.ui.MenuPopulator;
import app.ui.rating.RateThreeStarsListener;
import app.ui.rating.RateFiveStarsListener;
import app.ui.rating.DialogDismissListener;
import app.ui.rating.RateFourStarsListener;
import app.ui.rating.DismissAndCloseListener;
import app.ui.rating.DismissAndFinishListener;
import app.ui.rating.RateOneStarListener;
import app.ui.rating.RateTwoStarsListener;
import app.ui.rating.RatingSubmitListener;
import app.ui.rating.RatingState;
import app.ui.rating.AppStorage;
import app.ui.rating.MenuItem2;
import h.ui.MenuItemClickListener;
import h.ui.RateDeveloperListener;
import h.ui.OpenActivityListener;
import app.slideshow.ui.OpenPhotoEditorListener;
import h.ui.PickVideoListener;
import h.ui.OpenSlideshowListener;
import app.slideshow.ui.OpenCropListener;
import h.ui.DismissAndExitListener;
import h.ui.RateAppClickListener;
import h.ui.RateAppListener;
import app.slideshow.actions.DismissOnClickListener;
import app.ads.AdsController;
import app.ads.AdsConfig;
import app.billing.BillingHelper;
import app.billing.BillingSetupListener;
import app.billing.PurchasesUpdateListener;
import h.a.a.download.DataDownloadDialog;
import app.slideshow.maker.data.model.ImageItem;
import app.download.NetworkUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import norvizo.videoeditor.makervideo.avidslideshow008.VideoMakerSlideshow0157;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0257;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;
import norvizo.videoeditor.makervideo.slideshow.service.AudioJoinService;
import norvizo.videoeditor.makervideo.editor.export.FrameRenderService;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09.VideoMakerSlideshow0336;

public class HomeActivity extends Activity implements View.OnClickListener {
    public final static int NO_VALUE = 0;
    public List<MenuItem2> items;
    public LinearLayout rowFirstLayout;
    public GridView gridView;
    /**
     * Shared instance read in onCreate; the request-200 result replaces its imageItems, so it must
     * be assigned before any result arrives.
     */
    public VideoMakerSlideshow0345 input;
    /**
     * The same object as this, kept as a field so intents and dialogs built here use one Activity
     * reference.
     */
    public Activity activity = this;
    /**
     * Created in onCreate and used again in onResume, so onResume relies on onCreate having
     * reached the ads setup.
     */
    public AdsController adManager;

    /**
     * Reads the launch counter behind the update prompt from a private preferences file (mode 0).
     * An unwritten counter reads as 4, so the first launch that finds a newer version already
     * passes the >= 3 check in onCreate and shows the dialog.
     */
    public static int getUpdateAppVersion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UpdateAppVesion", 0);
        return sharedPreferences.getInt("UpdateAppVesion", 4);
    }

    /**
     * Stores the display width and the height minus the status bar in the static ScreenSize
     * fields. Example: a 1080x2340 display with a 63 px status bar gives width 1080 and height
     * 2277.
     */
    public final void updateScreenSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        ScreenSize.width = width;
        int statusBarHeight = 0;
        // Looks up the platform's status-bar dimension by name; an id of 0 means it was not found,
        // so the full display height is used.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }

        ScreenSize.height = height - statusBarHeight;
    }

    public void openStore(String appId) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appId)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(
                    new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="
                            + appId)));
        }
    }

    /**
     * Called from onCreate and again from every onStart, so the listeners are reattached and
     * MenuPopulator is posted again on each start.
     */
    public final void initViews() {
        findViewById(R.id.setting).setOnClickListener(this);
        findViewById(R.id.remove_ads).setOnClickListener(this);
        findViewById(R.id.exitapp).setOnClickListener(this);
        findViewById(R.id.shortGotoCreateVideo).setOnClickListener(this);
        rowFirstLayout = findViewById(R.id.row_first);
        gridView = findViewById(R.id.gridView);
        // post queues MenuPopulator on the UI thread's message queue instead of running it inline
        // during view setup.
        rowFirstLayout.post(new MenuPopulator(this));
        gridView.setOnItemClickListener(new MenuItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request-300 OK result carries an image Uri; it is handed to the cropper rather than
        // used directly.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            if (data.getData() != null) {
                Uri imageUri = data.getData();
                CropImageOptions cropImageOptions = new CropImageOptions();
                cropImageOptions.b();
                cropImageOptions.b();
                Intent intent = new Intent();
                intent.setClass(activity, CropImageActivity.class);
                Bundle bundle = new Bundle();
                // The source Uri and the options travel inside one nested Bundle under
                // CROP_IMAGE_EXTRA_BUNDLE, under the key names CropImageActivity reads.
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                // Request code 203 sends the crop result back into the next branch of this method.
                activity.startActivityForResult(intent, 203);
            } else {
                NetworkUtils.showMessage(activity, "Data Null!");
            }

        } else if (requestCode == 203) {
            // A crop result can arrive without an Intent; returning here also skips the 200 and
            // 100 checks below, which cannot match request 203 anyway.
            if (data == null) return;
            if (resultCode == RESULT_OK) {
                try {
                    Uri resultUri = CropImage.getActivityResult(data).getUri();
                    // The millisecond timestamp makes each crop file name distinct, so earlier
                    // crops in cropImageDir are not overwritten.
                    String fileName = "image_crop_" + System.currentTimeMillis() + ".png";
                    File cropFile = new File(AppStorage.cropImageDir, fileName);
                    InputStream inputStream = getContentResolver().openInputStream(resultUri);
                    // Copies the content-Uri stream into a real file, so the next screen receives
                    // an absolute path instead of a Uri.
                    FileUtils.copyInputStreamToFile(inputStream, cropFile);
                    String mPath = cropFile.getAbsolutePath();
                    Intent in1 = new Intent(activity, VideoMakerSlideshow0257.class);
                    in1.putExtra("class", "v1");
                    in1.putExtra("data", mPath);
                    startActivity(in1);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Error: " + e, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode == 204) {
            Exception error = CropImage.getActivityResult(data).getError();
        }
        // A separate if rather than part of the chain above, so it is checked after that chain has
        // run; it only matches request 200 with an OK result.
        if(requestCode == 200 && resultCode == Activity.RESULT_OK){
            try {
                String fileName = "temp_select_photo_" + System.currentTimeMillis() + ".png";
                File cropFile = new File(AppStorage.tempDir, fileName);
                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                FileUtils.copyInputStreamToFile(inputStream, cropFile);
                String mPath = cropFile.getAbsolutePath();
                // Builds a one-item list from the copied photo and swaps it into the shared input
                // before the download dialog opens.
                ArrayList<ImageItem> imageItemList = new ArrayList<>();
                ImageItem imageItemO = new ImageItem();
                imageItemO.path = mPath;
                imageItemList.add(imageItemO);
                input.imageItems.clear();
                input.imageItems.clear();
                input.imageItems = imageItemList;
                new DataDownloadDialog(activity).showDownloadDialog(0, "v3");
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "Error: " + e, Toast.LENGTH_SHORT).show();
            }
        }
        // Request 100 handles a picked video: it is copied into tempDir as .mp4, and the path is
        // passed to VideoMakerSlideshow0353 under "filepath".
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            try {
                String fileName = "temp_select_video_" + System.currentTimeMillis() + ".mp4";
                File cropFile = new File(AppStorage.tempDir, fileName);
                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                FileUtils.copyInputStreamToFile(inputStream, cropFile);
                String mPath = cropFile.getAbsolutePath();
                Intent intent = new Intent(activity, VideoMakerSlideshow0353.class);
                intent.putExtra("filepath", mPath);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "Error: " + e, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * RatingState is built from this activity. A saved rating of 4 or more gets a plain exit
     * confirmation; anything lower gets the five-star rating dialog.
     */
    @Override
    public void onBackPressed() {
        RatingState ratingState = new RatingState(this);
        if (ratingState.rating >= 4) {
            final Dialog dialog = new Dialog(ratingState.activity);
            dialog.setContentView(R.layout.view_videophoto_0023);
            // ColorDrawable(0) is fully transparent ARGB, so only the layout's own drawing shows
            // behind the dialog content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(true);
            ((TextView) dialog.findViewById(R.id.title)).setText(ratingState.activity.getString(R.string.app_name));
            ((TextView) dialog.findViewById(R.id.title2)).setText(ratingState.activity.getString(R.string.title_exit));
            TextView tv_no = dialog.findViewById(R.id.tv_keep);
            tv_no.setText(ratingState.activity.getString(R.string.cancel));
            tv_no.setOnClickListener(new DialogDismissListener(dialog));
            TextView tv_ok = dialog.findViewById(R.id.tv_discard);
            tv_ok.setText(ratingState.activity.getString(R.string.dialog_button_exit));
            // Exit dismisses the dialog through DismissAndFinishListener; Cancel only dismisses
            // it.
            tv_ok.setOnClickListener(new DismissAndFinishListener(ratingState, dialog));
            dialog.show();
        } else {
            final Dialog dialog = new Dialog(ratingState.activity);
            dialog.setContentView(R.layout.view_videophoto_0026);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(true);
            LinearLayout viewStar = dialog.findViewById(R.id.viewstar);

            ImageView iconRate1Star = (ImageView) dialog.findViewById(R.id.iconRate1Star);
            ImageView iconRate2Star = (ImageView) dialog.findViewById(R.id.iconRate2Star);
            ImageView iconRate3Star = (ImageView) dialog.findViewById(R.id.iconRate3Star);
            ImageView iconRate4Star = (ImageView) dialog.findViewById(R.id.iconRate4Star);
            ImageView iconRate5Star = (ImageView) dialog.findViewById(R.id.iconRate5Star);
            // Each star listener receives all five icons, so any click can redraw the whole row
            // together.
            iconRate1Star.setOnClickListener(new RateOneStarListener(ratingState, iconRate1Star, iconRate2Star, iconRate3Star, iconRate4Star, iconRate5Star));
            iconRate2Star.setOnClickListener(new RateTwoStarsListener(ratingState, iconRate1Star, iconRate2Star, iconRate3Star, iconRate4Star, iconRate5Star));
            iconRate3Star.setOnClickListener(new RateThreeStarsListener(ratingState, iconRate1Star, iconRate2Star, iconRate3Star, iconRate4Star, iconRate5Star));
            iconRate4Star.setOnClickListener(new RateFourStarsListener(ratingState, iconRate1Star, iconRate2Star, iconRate3Star, iconRate4Star, iconRate5Star));
            iconRate5Star.setOnClickListener(new RateFiveStarsListener(ratingState, iconRate1Star, iconRate2Star, iconRate3Star, iconRate4Star, iconRate5Star));
            // The same Animation object later goes to RatingSubmitListener along with the star row
            // it is playing on.
            Animation transAnimation = AnimationUtils.loadAnimation(ratingState.activity, R.anim.aniamtion_videophoto_001);
            viewStar.startAnimation(transAnimation);

            TextView tv_ok = dialog.findViewById(R.id.tv_discard);
            // In this layout tv_discard closes the dialog, while tv_keep submits the chosen
            // rating.
            tv_ok.setOnClickListener(new DismissAndCloseListener(ratingState, dialog));

            TextView tv_no = dialog.findViewById(R.id.tv_keep);
            tv_no.setOnClickListener(new RatingSubmitListener(ratingState, dialog, viewStar, transAnimation));
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the four ids registered in initViews are sent here; any other view id does nothing.
        switch (view.getId()) {

            case R.id.setting:
                startActivity(new Intent(activity, SettingsActivity.class));
                break;
            case R.id.remove_ads:
                startActivity(new Intent(this, VideoMakerSlideshow0157.class));
                break;
            // Reuses the back-press exit layout with different labels: tv_keep exits through
            // DismissAndExitListener, and tv_discard opens rating through RateAppClickListener.
            case R.id.exitapp:
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.view_videophoto_0023);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setCancelable(true);
                ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.app_name));
                ((TextView) dialog.findViewById(R.id.title2)).setText(getString(R.string.title_exit));
                TextView tv_no = dialog.findViewById(R.id.tv_keep);
                tv_no.setText(getString(R.string.rate_latter));
                tv_no.setOnClickListener(new DismissAndExitListener(this, dialog));
                TextView tv_ok = dialog.findViewById(R.id.tv_discard);
                tv_ok.setText(getString(R.string.rate_us_now));
                tv_ok.setOnClickListener(new RateAppClickListener(this, dialog));
                dialog.show();
                break;

            case R.id.shortGotoCreateVideo:

                // Pivot type 1 with 0.5 on both axes is relative to the view itself, so the button
                // turns 180 degrees about its centre over 700 ms.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setDuration(700);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                FloatingActionButton floatingActionButton = findViewById(R.id.floatHomeButton);

                floatingActionButton.startAnimation(rotateAnimation);

                // Switch cases share one scope, so this assigns the dialog variable declared in
                // the exitapp case instead of declaring a new one.
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.view_videophoto_0028);
                // The window animation style is set before show(), so the menu dialog opens with
                // it.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFloatButton;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setCancelable(true);

                // Each of the six tool buttons gets this activity and the dialog, so its listener
                // can start its target and dismiss the menu.
                dialog.findViewById(R.id.btn_extra_more).setOnClickListener(new RateDeveloperListener(this, dialog));
                dialog.findViewById(R.id.btn_extra_all_folder).setOnClickListener(new OpenActivityListener(this, dialog));
                dialog.findViewById(R.id.btn_extra_photoeditor).setOnClickListener(new OpenPhotoEditorListener(this, dialog));
                dialog.findViewById(R.id.btn_extra_video).setOnClickListener(new PickVideoListener(this, dialog));
                dialog.findViewById(R.id.btn_extra_mp3_cutter).setOnClickListener(new OpenSlideshowListener(this, dialog));
                dialog.findViewById(R.id.btn_extra_crop).setOnClickListener(new OpenCropListener(this, dialog));
                dialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws; the fullscreen
        // flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // When either service is still running, the home UI is skipped.
        // overridePendingTransition(0, 0) removes the transition, and return keeps the finishing
        // activity from building views and ads.
        boolean isServiceRunning = VideoMakerSlideshow0345.isServiceRunning(this, AudioJoinService.class)
                || VideoMakerSlideshow0345.isServiceRunning(this, FrameRenderService.class);
        if (isServiceRunning) {
            startActivity(new Intent(this, VideoMakerSlideshow0336.class));
            overridePendingTransition(0, 0);
            finish();

            return;
        }
        setContentView(R.layout.view_videophoto_0003);
        input = VideoMakerSlideshow0345.instance;
        BillingHelper billingHelper = new BillingHelper(activity);
        // The billing client is only built when a connection is present; offline launches leave
        // billingHelper.billingClient unset.
        if (NetworkUtils.isConnected(activity)) {
            billingHelper.billingClient = BillingClient.newBuilder(billingHelper.activity).setListener(new PurchasesUpdateListener(billingHelper)).enablePendingPurchases().build();
            billingHelper.billingClient.d(new BillingSetupListener(billingHelper));
        }
        initViews();

        adManager = new AdsController(this.activity);
        adManager.initAds();
        adManager.showNativeAd(this, findViewById(R.id.fl_adplaceholder));
        try {
            getUpdateAppVersion(this);
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Turns versionName into a number by dropping the dots: "1.2.3" becomes 123.
            int versionCode = Integer.parseInt(packageInfo.versionName.replace(".", ""));
            AdsConfig.getVersionAvailable(this);
            // Example: an available version of 124 against 123 enters this block.
            if (AdsConfig.getVersionAvailable(this) > versionCode) {
                // Show the update dialog once the counter reaches 3, otherwise count this launch
                if (getUpdateAppVersion(this) >= 3) {
                    // The counter goes back to 0 before the dialog shows. The next three
                    // qualifying launches raise it to 1, 2 and 3, and the fourth shows the dialog
                    // again.
                    SharedPreferences sharedPreferences = getSharedPreferences("UpdateAppVesion", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("UpdateAppVesion", 0);
                    editor.commit();
                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.view_videophoto_002);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setCancelable(true);
                    // The release notes come from the "AdsNetworkAPI" preferences and are empty
                    // when nothing was stored.
                    SharedPreferences sharedPreferences1 = getSharedPreferences("AdsNetworkAPI", 0);
                    ((TextView) dialog.findViewById(R.id.tvContentUpdate)).setText(sharedPreferences1.getString("ContentUpdateNewVersion", ""));
                    ((TextView) dialog.findViewById(R.id.tvNumberVesionUpdate)).setText("V" + AdsConfig.getVersionAvailable(this));
                    ((TextView) dialog.findViewById(R.id.btnupdate)).setOnClickListener(new RateAppListener(this, dialog));
                    dialog.findViewById(R.id.cancel).setOnClickListener(new DismissOnClickListener(dialog));
                    dialog.show();
                } else {
                    // Counts this launch toward the next prompt; commit writes it synchronously.
                    int versionUpdate = getUpdateAppVersion(this) + 1;
                    SharedPreferences sharedPreferences = getSharedPreferences("UpdateAppVesion", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("UpdateAppVesion", versionUpdate);
                    editor.commit();
                }
            }
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on adManager set in onCreate.
        adManager.resumeAds();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recomputes the screen size and rewires the views on every start, so a new display size
        // reaches ScreenSize. Any exception is only logged.
        try {
            updateScreenSize(this);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
