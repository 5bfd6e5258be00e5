/*
 * Bundles an activity, its AdsController and the VideoMakerSlideshow0345 instance for the scan and
 * load tasks in this package, which read owner.activity, owner.navigator and owner.slideshowData.
 * launchActivity sends the user to a target screen through the controller's interstitial.
 * scanImages gathers the .png and .jpg files of a folder into the static imageItems list and then
 * opens VideoMakerSlideshow0257 with the first one.
 */
package h.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.ads.AdsController;
import app.ads.ItemInfo;
import app.slideshow.maker.data.model.ImageItem;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0257;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class SlideshowLauncher {


    public AdsController navigator;
    public VideoMakerSlideshow0345 slideshowData;
    public Activity activity;

    public SlideshowLauncher(Activity mainActivity, AdsController navigator) {
        this.activity = mainActivity;
        this.navigator = navigator;
        // Captures the static instance when the launcher is built; if it is null, the
        // requireNonNull checks in scanImages throw.
        this.slideshowData = VideoMakerSlideshow0345.instance;
    }

    /**
     * Every launch passes the same single pair, label "value" with value "speedVideo", whatever
     * the target.
     */
    public static void launchActivity(SlideshowLauncher Fragment, Class<? extends Activity> targetContext) {
        Objects.requireNonNull(Fragment);
        ArrayList<ItemInfo> ItemInfoArray = new ArrayList<>();

        ItemInfo value = new ItemInfo();
        value.label = "value";
        value.value = "speedVideo";
        ItemInfoArray.add(value);


        Fragment.navigator.showInterstitial(Fragment.activity, targetContext, ItemInfoArray);
    }


    /**
     * Call this from the UI thread, because AsyncTask.execute must run there. The clear happens
     * before the background scan starts, so only this folder's images end up in the list.
     */
    public void scanImages(final File folder) {
        final String path = folder.getAbsolutePath();
        Objects.requireNonNull(this.slideshowData);
        VideoMakerSlideshow0345.imageItems.clear();

        AsyncTask<Void, Void, Void> scanTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                String path = folder.getAbsolutePath();
                // The local folder shadows the parameter and is rebuilt from the same path.
                File folder = new File(path);

                // A missing folder is created empty, which leads to the not-found toast.
                if (!folder.exists()) {
                    folder.mkdir();
                }

                if (folder.listFiles() != null) {
                    // Files are visited last to first, so the listing [a.jpg, b.png] becomes the
                    // list [b.png, a.jpg], and b.png is the one sent below.
                    for (int i = folder.listFiles().length - 1; i >= 0; i--) {
                        File file = folder.listFiles()[i];
                        ImageItem imageItem = new ImageItem();
                        String imagePath = file.getAbsolutePath();
                        imageItem.path = imagePath;

                        // The suffix test is case-sensitive, so photo.JPG and .jpeg files are
                        // ignored.
                        if (imagePath != null && (imagePath.endsWith(".png") || imagePath.endsWith(".jpg"))) {
                            Objects.requireNonNull(slideshowData);
                            VideoMakerSlideshow0345.imageItems.add(imageItem);
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                Objects.requireNonNull(slideshowData);
                if (VideoMakerSlideshow0345.imageItems.size() > 0) {

                    Intent intent = new Intent(activity, VideoMakerSlideshow0257.class);
                    intent.putExtra("class", "v1");
                    Objects.requireNonNull(slideshowData);
                    // Only the first image's path is sent as the data extra; the rest stay in the
                    // static list.
                    intent.putExtra("data", VideoMakerSlideshow0345.imageItems.get(0).path);
                    activity.startActivity(intent);

                } else {
                    Toast.makeText(activity, activity.getString(R.string.toast_not_found_item), Toast.LENGTH_SHORT).show();
                }
            }
        };

        scanTask.execute();
    }

}
