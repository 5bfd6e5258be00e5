/*
 * Fragment for styling text color, with a horizontal swatch list, a button that opens a color
 * wheel dialog, and a 0–255 alpha seek bar. Swatch taps and wheel picks both go to
 * colorListener.setLevel, while the seek bar goes to setTextAlpha. Every path does nothing while
 * colorListener is null. pickerButton is assigned in onCreateView, and the wheel's OK handler
 * reads it.
 */
package h.a.a.f0.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.FilterLevelListener;
import h.a.a.f0.font.ColorAdapter;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.Objects;

import norvizo.videoeditor.makervideo.R;
import com.flask.colorpicker.ColorPickerView;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker0112.VideoMakerSlideshow0251;

public class TextColorFragment extends Fragment implements ColorAdapter.ColorItemListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Button whose shape delegate is recolored when a wheel color is confirmed.
     */
    public VideoMakerSlideshow0251 pickerButton;
    /**
     * Set by the host; receives colors and alpha from all three controls.
     */
    public FilterLevelListener colorListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_videophoto_0042, container, false);
        SeekBar level = v.findViewById(R.id.sbTranparencyText);
        RecyclerView colorList = v.findViewById(R.id.recycler_color_text);
        colorList.setHasFixedSize(true);
        getActivity();
        // Orientation 0 is horizontal, so the swatches scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 0, false);
        colorList.setLayoutManager(layoutManager);
        colorList.setAdapter(new ColorAdapter(getActivity(), this));
        VideoMakerSlideshow0251 button = v.findViewById(R.id.btn_picker_color_text);
        this.pickerButton = button;
        pickerButton.setOnClickListener(new OpenColorPickerListener(this));
        // The 0–255 range matches an 8-bit alpha channel, and 255 starts the text fully opaque.
        // The change listener is attached after setProgress, so creating the view sends no alpha.
        level.setMax(255);
        level.setProgress(255);
        level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (colorListener != null) {
                    colorListener.setTextAlpha(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return v;
    }

    void openColorPicker() {
        FragmentActivity activity = getActivity();
        // Throws NullPointerException before building the dialog if the fragment is not attached
        // to an activity.
        Objects.requireNonNull(activity);
        ColorPickerDialogBuilder colorPickerDialog = ColorPickerDialogBuilder.with(activity);
        colorPickerDialog.setTitle("Select color");
        colorPickerDialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPickerDialog.density(12);
        colorPickerDialog.setPositiveButton("OK", new ColorPickedListener(this));
        colorPickerDialog.setNegativeButton("Cancel", NoOpClickListener.INSTANCE);
        // OK goes to ColorPickedListener, and Cancel goes to the shared handler that changes
        // nothing.
        colorPickerDialog.build().show();
    }

    @Override
    public void onSwatchSelected(int imageResource) {
        if (colorListener != null) {
            colorListener.setLevel(imageResource);
        }
    }


}
