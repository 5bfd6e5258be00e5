/*
 * Loads saved projects from the dataProjects.sqlite database in the background into the static
 * list VideoMakerSlideshow0345.musicItems, replacing that list. Back on the UI thread, it either
 * opens AllProjectsActivity through the owner's interstitial or shows a not-found toast.
 * MenuItemClickListener clears the list before it starts this task.
 */
package h.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Objects;

import app.ads.ItemInfo;
import h.a.a.h0.database.ProjectDatabase;
import norvizo.videoeditor.makervideo.AllProjectsActivity;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class ProjectLoadTask extends AsyncTask<Void, Void, Void> {
    public final SlideshowLauncher owner;

    public ProjectLoadTask(SlideshowLauncher fragment) {
        this.owner = fragment;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            ProjectDatabase editorDataBaseAdapter = new ProjectDatabase(this.owner.activity, "dataProjects.sqlite");
            editorDataBaseAdapter.openDatabase();
            VideoMakerSlideshow0345 videoToolData = this.owner.slideshowData;
            // The returned list is assigned straight to the static field, replacing its contents
            // rather than appending to them.
            ArrayList arrayList = VideoMakerSlideshow0345.musicItems = editorDataBaseAdapter.getProjects();
            arrayList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (VideoMakerSlideshow0345.musicItems.size() > 0) {
            VideoMakerSlideshow0345 videoToolData = this.owner.slideshowData;
            VideoMakerSlideshow0345.musicItems.size();

            SlideshowLauncher launcher = this.owner;
            Objects.requireNonNull(launcher);
            ArrayList<ItemInfo> items = new ArrayList<>();
            ItemInfo item = new ItemInfo();
            items.add(item);

            // The single ItemInfo passed here has no label or value set.
            launcher.navigator.showInterstitial(launcher.activity, AllProjectsActivity.class, items);

        } else {
            Activity activity = this.owner.activity;
            Toast.makeText(activity, activity.getString(R.string.toast_not_found_item), Toast.LENGTH_SHORT).show();
        }
    }
}
