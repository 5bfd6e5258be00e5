/*
 * One tune page: a seek bar whose progress, shifted down by 50, is shown in a label. The same
 * value is sent as a brightness setting to the TuneCallback of the enclosing TuneTabsFragment.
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

public class BrightnessFragment extends Fragment {
    public BrightnessHost listener;
    public TextView progressText;

    /**
     * Empty marker. listener is always cast to TunePagerAdapter, so any other implementer would
     * throw ClassCastException.
     */
    public interface BrightnessHost {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.view_videophoto_0050, container, false);
        // The seekbar_tune view must be a VideoMakerSlideshow0277, or this cast throws.
        SeekBar seekBar = (VideoMakerSlideshow0277) root.findViewById(R.id.seekbar_tune);
        this.progressText = (TextView) root.findViewById(R.id.tvTuneProgress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Progress 50 sends 0 and progress 70 sends 20. The fromUser flag is ignored, so
            // changes set from code are forwarded too.
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                BrightnessFragment.this.progressText.setText(String.valueOf(i - 50));
                if (BrightnessFragment.this.listener != null) {
                    TunePagerAdapter tunePagerAdapter = (TunePagerAdapter) BrightnessFragment.this.listener;
                    ((TuneTabsFragment.TuneMarker) tunePagerAdapter.callback).owner.listener.setBrightness(i - 50);
                }
            }
        });
        return root;
    }
}
