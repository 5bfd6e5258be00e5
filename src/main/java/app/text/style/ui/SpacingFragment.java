/*
 * Builds the spacing panel with two seek bars that forward their values to spacingStyle. Letter
 * spacing goes as a float through setFloatValue, and line height goes as a raw int through
 * setIntValue. spacingStyle is assigned from outside, and while it is null the bars move without
 * effect. No start progress is set here, so each bar keeps whatever progress it has after
 * inflation until it is dragged.
 */
package app.text.style.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.ui.callbacks.ValueListener;
import norvizo.videoeditor.makervideo.R;

public class SpacingFragment extends Fragment {
    public ValueListener spacingStyle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.view_videophoto_0051, container, false);
        SeekBar letterBar = (SeekBar) contentView.findViewById(R.id.sbLetterSpacing);
        SeekBar lineBar = (SeekBar) contentView.findViewById(R.id.sbLineHeight);
        // With a maximum of 90, the float computed below spans 0 to 4.5.
        letterBar.setMax(90);
        letterBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (SpacingFragment.this.spacingStyle != null) {
                    // Each progress step adds 0.05; for example, progress 30 gives 30 × 0.5 / 10 =
                    // 1.5.
                    SpacingFragment.this.spacingStyle.setFloatValue(((((float) progress) * 0.5f) / 10.0f) + 0.0f);
                }
            }
        });
        // Line height progress from 0 to 250 is sent unscaled.
        lineBar.setMax(250);
        lineBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (SpacingFragment.this.spacingStyle != null) {
                    SpacingFragment.this.spacingStyle.setIntValue(progress);
                }
            }
        });
        return contentView;
    }

}
