/*
 * Routes taps on the home grid by the actionId of the tapped entry in HomeActivity.items, which
 * MenuPopulator fills with ids 2, 3, 6 and 4. Ids 2 and 3 go through the activity's
 * adManager.showInterstitial, together with a target class and a list of ItemInfo label/value
 * pairs. Ids 4 and 6 start an activity directly, and id 5 starts ProjectLoadTask. Id 3 needs a
 * network connection; without one it only shows a toast.
 */
package h.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.download.NetworkUtils;

import java.util.ArrayList;
import java.util.Objects;

import app.ads.ItemInfo;
import norvizo.videoeditor.makervideo.HomeActivity;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.gallery.screen.MyFolderActivity;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0255;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0352;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeActivity slideshow;

    public MenuItemClickListener(HomeActivity slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
        // position indexes items directly, which holds because MenuPopulator gives the adapter
        // that same list, so grid order and list order match.
        switch (slideshow.items.get(position).actionId) {
            // Id 1 only shows a toast; MenuPopulator adds no entry with this id.
            case 1:
                Toast.makeText(this.slideshow.activity, "Experimental features", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                HomeActivity slideshow = this.slideshow;
                Objects.requireNonNull(slideshow);
                ArrayList<ItemInfo> itemInfos = new ArrayList<>();
                ItemInfo info = new ItemInfo();
                // The pair class=v1 is passed to showInterstitial along with
                // VideoMakerSlideshow0255 as the target.
                info.label = "class";
                info.value = "v1";
                itemInfos.add(info);
                VideoMakerSlideshow0345.imageItems.clear();   // a new slideshow starts with no photos
                slideshow.adManager.showInterstitial(slideshow.activity, VideoMakerSlideshow0255.class, itemInfos);
                break;
            case 3:
                // When online, this branch opens VideoMakerSlideshow0352 and returns, so the toast
                // below runs only when offline.
                if (NetworkUtils.isNetworkAvailable(this.slideshow.activity)) {
                    HomeActivity slideshow2 = this.slideshow;
                    Objects.requireNonNull(slideshow2);
                    ArrayList<ItemInfo> speedVideoItemInfos = new ArrayList<>();
                    ItemInfo speedVideoInfo = new ItemInfo();
                    speedVideoInfo.label = "value";
                    speedVideoInfo.value = "speedVideo";
                    speedVideoItemInfos.add(speedVideoInfo);
                    slideshow2.adManager.showInterstitial(slideshow2.activity, VideoMakerSlideshow0352.class, speedVideoItemInfos);
                    return;
                }
                HomeActivity slideshow2 = this.slideshow;
                Toast.makeText(slideshow2.activity, slideshow2.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                // Opens MyFolderActivity directly, with no interstitial.
                Intent photoFolderIntent = new Intent(this.slideshow.activity, MyFolderActivity.class);
                this.slideshow.startActivity(photoFolderIntent);
                break;
            case 5:
                // musicItems is cleared before the task starts. As a result, only rows loaded by
                // ProjectLoadTask decide whether AllProjectsActivity opens, and a failed load
                // leads to the not-found toast.
                SlideshowLauncher projectLauncher = new SlideshowLauncher(this.slideshow.activity, this.slideshow.adManager);
                VideoMakerSlideshow0345.musicItems.clear();
                new ProjectLoadTask(projectLauncher).execute();
                break;

             case 6:
                // The picked image returns to HomeActivity's result callback with request code
                // 200, while PickVideoListener uses 100 for videos.
                Intent editorImagePick = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                this.slideshow.startActivityForResult(editorImagePick, 200);
                break;

            // Ids not listed here do nothing.
            default:
                return;




        }
    }
}
