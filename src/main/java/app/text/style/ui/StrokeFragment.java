/*
 * Builds the stroke panel: a swatch list and a picker button that both send a stroke colour to
 * strokeStyle through setCount, and a width bar that sends a scaled width through setIndex.
 * strokeStyle is assigned from outside, and every forward checks it for null first. The colour
 * click and pick listeners read strokeColorButton and strokeStyle from this fragment, so the
 * button is bound before its click listener is set.
 */
package app.text.style.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import h.a.a.f0.font.ColorAdapter;
import app.ui.callbacks.IndexListener;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker0112.VideoMakerSlideshow0251;

public class StrokeFragment extends Fragment implements ColorAdapter.ColorItemListener {
    /**
     * Referenced by StrokeNoOpDialogListener.
     */
    public static final int strokeDefault = 0;
    public VideoMakerSlideshow0251 strokeColorButton;
    public IndexListener strokeStyle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.view_videophoto_0049, container, false);
        RecyclerView colorList = (RecyclerView) contentView.findViewById(R.id.recycler_color_stroke);
        SeekBar widthBar = (SeekBar) contentView.findViewById(R.id.sb_stroke_width);
        this.strokeColorButton = (VideoMakerSlideshow0251) contentView.findViewById(R.id.btn_picker_color_stroke);
        colorList.setHasFixedSize(true);
        getActivity();
        colorList.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        colorList.setAdapter(new ColorAdapter(getActivity(), this));
        this.strokeColorButton.setOnClickListener(new StrokeColorClickListener(this));
        widthBar.setMax(200);
        // Progress is set before the listener is attached, so the start value 0 is not forwarded.
        widthBar.setProgress(0);
        widthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (StrokeFragment.this.strokeStyle != null) {
                    // Integer division gives ten progress steps per width unit, so 0 to 200 maps
                    // to 0 to 20. For example, 57 and 59 both give 5; setIndex is still called on
                    // every step.
                    StrokeFragment.this.strokeStyle.setIndex(progress / 10);
                }
            }
        });
        return contentView;
    }

    @Override
    public void onSwatchSelected(int color) {
        // A swatch tap forwards the colour but, unlike the dialog, leaves strokeColorButton's look
        // unchanged.
        if (this.strokeStyle != null) {
            this.strokeStyle.setCount(color);
        }
    }
}
