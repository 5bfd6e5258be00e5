package norvizo.videoeditor.makervideo;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import androidx.appcompat.app.AppCompatActivity;

import h.ui.PrivacyPolicyListener;

/**
 * Home's "setting" screen: the privacy policy link, the colour preference and a way back.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_settings);
        findViewById(R.id.settings_privacy).setOnClickListener(new PrivacyPolicyListener(this));
        findViewById(R.id.settings_back).setOnClickListener(v -> finish());
        // After recreation the framework restores Prefs itself, so adding it again would stack a
        // second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.settings_prefs, new Prefs()).commit();
        }
    }

    /** The preferences of res/xml/settings.xml (the colour preference VideoMakerSlideshow0144). */
    public static class Prefs extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Loads the preferences from res/xml/settings.xml.
            addPreferencesFromResource(R.xml.settings);
        }
    }
}
