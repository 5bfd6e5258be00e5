/*
 * Dialog button handler that opens a developer page on Google Play through a VIEW intent and then
 * dismisses the dialog. The developer id comes from the NamePubDev entry of the AdsNetworkAPI
 * shared preferences when that value is longer than five characters; otherwise a built-in id is
 * used.
 */
package h.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import norvizo.videoeditor.makervideo.HomeActivity;

public class RateDeveloperListener implements View.OnClickListener {


    public final HomeActivity slideshow;
    public final Dialog dialog;

    public RateDeveloperListener(HomeActivity slideshow, Dialog dialog) {
        this.slideshow = slideshow;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        HomeActivity slideshow = this.slideshow;
        // A missing or short value takes the else branch; a four-letter id, for example, fails the
        // length check.
        if (slideshow.activity.getSharedPreferences("AdsNetworkAPI", Context.MODE_PRIVATE).getString("NamePubDev", "").length() > 5) {
            try {
                slideshow.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + slideshow.activity.getSharedPreferences("AdsNetworkAPI", Context.MODE_PRIVATE).getString("NamePubDev", ""))));
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                slideshow.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        // Dismissal happens on both branches, even when no activity could be started.
        dialog.dismiss();
    }
}
