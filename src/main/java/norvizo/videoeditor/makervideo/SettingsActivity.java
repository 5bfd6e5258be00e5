package norvizo.videoeditor.makervideo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import h.ui.PrivacyPolicyListener;

/**
 * Home's "setting" screen: the privacy policy link and a way back.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_settings);
        findViewById(R.id.settings_privacy).setOnClickListener(new PrivacyPolicyListener(this));
        findViewById(R.id.settings_back).setOnClickListener(v -> finish());
    }
}
