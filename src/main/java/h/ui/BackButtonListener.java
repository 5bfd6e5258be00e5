/*
 * Click handler that forwards a tap to AllProjectsActivity.onBackPressed, so the view acts like
 * the system back key.
 */
package h.ui;

import android.view.View;

import norvizo.videoeditor.makervideo.AllProjectsActivity;

public final class BackButtonListener implements View.OnClickListener {
    public final AllProjectsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackButtonListener(AllProjectsActivity projectsActivity) {
        this.activity = projectsActivity;
    }

}
