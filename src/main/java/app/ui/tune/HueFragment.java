/*
 * One tune page: a seek bar whose progress minus 50 is shown in a label. The same value is sent as
 * a hue setting to the TuneCallback of the enclosing TuneTabsFragment.
 */
package app.ui.tune;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker07.VideoMakerSlideshow0277;

public class HueFragment extends Fragment {
    public HueHost listener;
    public TextView progressText;

    /**
     * Empty marker. listener is always cast to TunePagerAdapter, so any other implementer would
     * throw ClassCastException.
     */
    public interface HueHost {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.view_videophoto_0050, container, false);
        // The seekbar_tune view must be a VideoMakerSlideshow0277, or this cast throws.
        SeekBar seekBar = (VideoMakerSlideshow0277) root.findViewById(R.id.seekbar_tune);
        // Kept as a field so the seek bar listener can update it after this method returns.
        this.progressText = (TextView) root.findViewById(R.id.tvTuneProgress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Progress 50 sends 0 and progress 20 sends -30. A page built without an
            // adapter-assigned listener only updates its label.
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The fromUser flag is not checked, so progress set from code is forwarded too.
                int value = i - 50;
                HueFragment.this.progressText.setText(String.valueOf(value));
                if (HueFragment.this.listener == null) {
                    return;
                }
                ((TuneTabsFragment.TuneMarker) ((TunePagerAdapter) HueFragment.this.listener).callback).owner.listener.setHue(value);
            }
        });
        return root;
    }
}
