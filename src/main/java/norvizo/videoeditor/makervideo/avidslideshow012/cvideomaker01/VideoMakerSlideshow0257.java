/*
 * Shows one media file, whose path arrives in the "data" intent extra, and lets the user share it.
 * onCreate loads the file into the image view with Glide, shows a native ad and wires six share
 * buttons to onClick. When the static VideoMakerSlideshow0345.imageItems list holds more than one
 * entry, onCreate also builds a horizontal strip of those items whose order can be changed by
 * dragging. Both share paths turn the file into a content URI through FileProvider and send it as
 * video/mp4, either to one named app through shareToApp or to any app through the system chooser.
 */
package norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.actions.PhotoBackListener;
import app.ui.actions.DeleteItemListener;
import app.slideshow.maker.ui.adapter.SelectedPhotoAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import app.ads.AdsController;
import app.slideshow.ui.ScreenSize;
import app.slideshow.ui.TextAnimator;

import java.io.File;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class VideoMakerSlideshow0257 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built from Path in onCreate and read by both share paths; it stays null when Path is null,
     * because new File(null) throws and the exception is caught.
     */
    public File file;
    public Activity activity;
    public int currentPosition = 0;
    public ImageView photoView;
    public TextView textView;
    public String Path;
    public SelectedPhotoAdapter photoAdapterSelected;

    public VideoMakerSlideshow0345 listeners;

    public AdsController adHelper;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow acts like the back key, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the window feature can no
        // longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.view_videophoto_0084);
        // May be null when the extra is absent; the try below then catches the
        // NullPointerException, and the Glide load is skipped.
        Path = getIntent().getStringExtra("data");
        try {
            file = new File(Path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity = this;
        // The shared selection is read through the static imageItems of VideoMakerSlideshow0345.
        // The list must already be populated before this screen opens.
        listeners = VideoMakerSlideshow0345.instance;
        currentPosition = 0;
        textView = (TextView) findViewById(R.id.tv_info);
        textView.setVisibility(View.GONE);
        TextView textView2 = (TextView) findViewById(R.id.titleBar);
        textView2.setText(getString(R.string.photo_viewer));
        TextAnimator.animate(this, 1.4f, textView2);
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new PhotoBackListener(this));
        photoView = findViewById(R.id.photoViewer);
        adHelper = new AdsController(activity);
        adHelper.showNativeAd(activity, (FrameLayout) findViewById(R.id.fl_adplaceholder));
        if (Path != null) {
            com.bumptech.glide.Glide.with(activity).load(Path).into(photoView);
        }
        findViewById(R.id.imgFacebook).setOnClickListener(this);
        findViewById(R.id.imgWhatsApp).setOnClickListener(this);
        findViewById(R.id.imgInstagram).setOnClickListener(this);
        findViewById(R.id.imgSnapchat).setOnClickListener(this);
        findViewById(R.id.imgPinterest).setOnClickListener(this);
        findViewById(R.id.imgShare).setOnClickListener(this);
        int height;
        RecyclerView recyclerPhoto = (RecyclerView) findViewById(R.id.recyclerPhoto);
        // Dereferences listeners, so VideoMakerSlideshow0345.instance must already be set when
        // this screen is created.
        listeners.getClass();
        // the thumbnail strip is only shown when more than one image is selected
        if (VideoMakerSlideshow0345.imageItems.size() > 1) {
            // The strip takes one eighth of the screen height; for example, 1920 px gives a strip
            // 240 px tall.
            height = ScreenSize.height / 8;
            // -1 is MATCH_PARENT, so the strip spans the full width.
            recyclerPhoto.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
            RecyclerViewDragDropManager helper = new RecyclerViewDragDropManager();
            // Dragging starts as soon as an item is moved, with no long press needed.
            helper.setInitiateOnLongPress(false);
            helper.setInitiateOnMove(true);
            // Orientation 0 is horizontal.
            recyclerPhoto.setLayoutManager(new LinearLayoutManager(this, 0, false));
            listeners.getClass();
            // The adapter receives the same static list object that the size check above reads.
            photoAdapterSelected = new SelectedPhotoAdapter(2, VideoMakerSlideshow0345.imageItems, activity, new DeleteItemListener(this));
            // The drag-and-drop manager of advrecyclerview needs stable ids from the adapter it
            // wraps.
            photoAdapterSelected.setHasStableIds(true);
            // The RecyclerView gets the wrapped adapter, not photoAdapterSelected itself, so drag
            // events pass through the manager.
            recyclerPhoto.setAdapter(helper.createWrappedAdapter(photoAdapterSelected));
            helper.attachRecyclerView(recyclerPhoto);
            // Returning here skips the zero-height layout below, which is meant only for a list
            // with zero or one item.
            return;

        }

        // With one item or none, the strip gets height 0 and is hidden.
        recyclerPhoto.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
    }

    /**
     * str is the target package name and appName is the text shown if it is missing. The URI
     * authority must match a FileProvider declared as package name plus ".provider"; getUriForFile
     * throws if file is null or lies outside that provider's paths, and the outer catch then shows
     * the error.
     */
    public void shareToApp(String str, String appName) {
        try {
            Uri uriForFile = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            intent.setType("video/mp4");
            Boolean pkg = false;
            try {
                // getPackageInfo throws when the package is not installed, which leaves pkg false;
                // flag 1 is GET_ACTIVITIES.
                getPackageManager().getPackageInfo(str, 1);
                pkg = true;

            } catch (Exception e) {
            }
            if (pkg) {
                // Setting the package limits the chooser to that one app.
                intent.setPackage(str);
                startActivity(Intent.createChooser(intent, "Share Video"));
                return;
            }

            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(getApplication(), "Error:" + e, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View view) {
        // Every case returns, or is the last case, so no case falls through into the next.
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
                // Same URI and type as shareToApp, but no package is set, so the chooser lists
                // every app that accepts the send intent.
                try {
                    Uri uriForFile = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", file);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/mp4");
                    intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                    startActivity(Intent.createChooser(intent, "Share Video"));
                    return;
                } catch (Exception easyPhotosResult) {
                    Toast.makeText(getApplication(), "Error:" + easyPhotosResult, Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.imgSnapchat:
                shareToApp("com.snapchat.android", "Snapchat");
                return;
            case R.id.imgWhatsApp:
                shareToApp("com.whatsapp", "Whatsapp");
        }
    }
}
