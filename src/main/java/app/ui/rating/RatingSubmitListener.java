/*
 * Handles the submit button of the rating dialog, acting on the star count that the star listeners
 * left in the shared RatingState.
 */
package app.ui.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Toast;

public final class RatingSubmitListener implements View.OnClickListener {

    public final RatingState ratingState;
    public final Dialog dialog;
    public final LinearLayout ratingLayout;
    public final Animation animation;

    public RatingSubmitListener(RatingState ratingState,
                                Dialog dialog,
                                LinearLayout ratingLayout,
                                Animation animation) {
        this.ratingState = ratingState;
        this.dialog = dialog;
        this.ratingLayout = ratingLayout;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        RatingState state = this.ratingState;
        Dialog dialog = this.dialog;
        LinearLayout linearLayout = this.ratingLayout;
        Animation animation = this.animation;
        Context context = state.activity;
        int i = state.rating;
        // The count is stored before branching, so even 0 or a low rating is saved and reloaded by
        // the next RatingState. commit writes synchronously.
        SharedPreferences.Editor edit = context.getSharedPreferences("DialogRating5Star", 0).edit();
        edit.putInt("numberRating", i);
        edit.commit();
        // Ratings of 4 or 5 open the app's store listing and close only the dialog, leaving the
        // activity running.
        if (i >= 4) {
            String packageName = state.activity.getPackageName();
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + packageName));
                state.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Activity appCompatActivity = state.activity;
                appCompatActivity.startActivity(new Intent(
                        "android.intent.action.VIEW", Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + packageName)));
            }
            dialog.dismiss();
        } else if (i == 0) {
            linearLayout.startAnimation(animation);
        } else {
            Toast.makeText(state.activity, "Thanks to Review!", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            state.activity.finish();
        }
    }
}
