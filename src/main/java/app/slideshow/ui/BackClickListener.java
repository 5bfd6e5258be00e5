package app.slideshow.ui;

import android.view.View;

import norvizo.videoeditor.makervideo.audio.MusicPickerActivity;

/**
 * Routes the back button to the activity's normal back handling.
 */
public final class BackClickListener implements View.OnClickListener {
    public final MusicPickerActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(MusicPickerActivity activity) {
        this.activity = activity;
    }
}
