/*
 * Settings-screen handler that opens the link held in the policy_url string resource in whichever
 * app handles VIEW intents.
 */
package h.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.SettingsActivity;

public final class PrivacyPolicyListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        Activity policyActivity = this.activity;
        Objects.requireNonNull(policyActivity);
        // Any failure, such as no app being able to handle the intent, is printed and ignored, so
        // the tap then does nothing.
        try {
            policyActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(policyActivity.getString(R.string.policy_url))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PrivacyPolicyListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

}
