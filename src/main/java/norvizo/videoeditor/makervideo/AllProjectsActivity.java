/*
 * Screen that lists saved projects. On creation it loads projects from the dataProjects.sqlite
 * database into the static VideoMakerSlideshow0345.musicItems, then attaches a ProjectListAdapter
 * to a one-column grid. It also shows a banner ad, sets and animates the title, and wires the back
 * button. The AdsController created here is paused, resumed and destroyed in step with the
 * activity's lifecycle callbacks.
 */
package norvizo.videoeditor.makervideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import h.a.a.h0.database.ProjectDatabase;
import h.ui.BackButtonListener;
import app.ads.AdsController;
import app.slideshow.editor.ui.ProjectListAdapter;
import app.slideshow.ui.TextAnimator;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

/**
 * Acts as holder screen for the project management.
 */
public class AllProjectsActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView projectList;
    public ProjectListAdapter adapter;
    /**
     * Holds this screen so it can be passed where an Activity is expected, such as to the
     * AdsController.
     */
    public Activity activity = this;
    public AdsController adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_videophoto_0007);

        // Setup and trigger the recycler-list adapter.
        projectList = (RecyclerView) findViewById(R.id.rvAllProject);
        // A span count of 1 makes the grid a single vertical column.
        projectList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        projectList.setItemAnimator(new DefaultItemAnimator());
        // the list shows what dataProjects.sqlite holds now (EditorActivity's save opens this screen directly)
        try {
            // A failure opening or reading the database is printed and skipped, leaving musicItems
            // with whatever it held before.
            ProjectDatabase projectDatabase = new ProjectDatabase(this, "dataProjects.sqlite");
            projectDatabase.openDatabase();
            VideoMakerSlideshow0345.musicItems = projectDatabase.getProjects();
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new ProjectListAdapter(this);
        projectList.setAdapter(adapter);

        // The controller is kept in a field so the lifecycle callbacks below can pause, resume and
        // destroy its ads.
        adManager = new AdsController(activity);
        LinearLayout adLayout = findViewById(R.id.rootAdsView);
        adManager.showBanner(adLayout);

        TextView titleBar = findViewById(R.id.titleBar);
        titleBar.setText(getString(R.string.all_project));
        TextAnimator.animate(this, 1.4f, titleBar);

        // Add back button click listener.
        final View back = findViewById(R.id.btnBack);
        back.setOnClickListener(new BackButtonListener(this));
    }

    /**
     * Clicks delivered to the activity itself are ignored.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adManager stays null until onCreate reaches the ad setup, so each lifecycle callback
        // checks it first.
        if (adManager != null) {
            adManager.destroyAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.resumeAds();
        }
    }
}
