/*
 * Builds the highlight panel: a swatch list, a picker button, an alpha bar and a radius bar, each
 * forwarding its value to highlightStyle. Swatches and the picker dialog both send a colour
 * through setSize. The alpha bar sends a two-digit hex string through setLabel, and the radius bar
 * sends its raw progress through setPosition. highlightStyle is assigned from outside; while it is
 * null, every control changes only its own UI. The colour click and pick listeners read
 * colorPickerButton and highlightStyle from this fragment.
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
import app.ui.callbacks.LabelListener;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker0112.VideoMakerSlideshow0251;

public class HighlightFragment extends Fragment implements ColorAdapter.ColorItemListener {
    /**
     * Referenced by HighlightNoOpDialogListener.
     */
    public static final int highlightDefault = 0;
    /**
     * Holds the alpha string last built by the alpha bar; it starts as "28" and is replaced on the
     * first progress change.
     */
    public String alphaHex = "28";
    /**
     * Bound in onCreateView; HighlightColorPickListener recolours it through its ShapeStyle
     * delegate.
     */
    public VideoMakerSlideshow0251 colorPickerButton;
    public LabelListener highlightStyle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.view_videophoto_0047, container, false);
        SeekBar alphaBar = (SeekBar) contentView.findViewById(R.id.sbTranparencyHighlight);
        SeekBar radiusBar = (SeekBar) contentView.findViewById(R.id.sbRadius);
        RecyclerView colorList = (RecyclerView) contentView.findViewById(R.id.recycler_color_highlight);
        colorList.setHasFixedSize(true);
        getActivity();
        // Orientation 0 is horizontal; the ColorAdapter reports taps to onSwatchSelected.
        colorList.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        colorList.setAdapter(new ColorAdapter(getActivity(), this));
        // Progress is set before the listener is attached, so this start value sends nothing to
        // highlightStyle.
        alphaBar.setProgress(0);
        alphaBar.setMax(255);
        alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // the alpha is kept as a two-digit hex string
                if (progress < 16) {
                    // Values 0 to 15 need a leading zero that toHexString would drop, so they are
                    // spelled out with upper-case digits; for example, 10 becomes "0A".
                    switch (progress) {
                        case 0:
                            HighlightFragment.this.alphaHex = "00";
                            break;
                        case 1:
                            HighlightFragment.this.alphaHex = "01";
                            break;
                        case 2:
                            HighlightFragment.this.alphaHex = "02";
                            break;
                        case 3:
                            HighlightFragment.this.alphaHex = "03";
                            break;
                        case 4:
                            HighlightFragment.this.alphaHex = "04";
                            break;
                        case 5:
                            HighlightFragment.this.alphaHex = "05";
                            break;
                        case 6:
                            HighlightFragment.this.alphaHex = "06";
                            break;
                        case 7:
                            HighlightFragment.this.alphaHex = "07";
                            break;
                        case 8:
                            HighlightFragment.this.alphaHex = "08";
                            break;
                        case 9:
                            HighlightFragment.this.alphaHex = "09";
                            break;
                        case 10:
                            HighlightFragment.this.alphaHex = "0A";
                            break;
                        case 11:
                            HighlightFragment.this.alphaHex = "0B";
                            break;
                        case 12:
                            HighlightFragment.this.alphaHex = "0C";
                            break;
                        case 13:
                            HighlightFragment.this.alphaHex = "0D";
                            break;
                        case 14:
                            HighlightFragment.this.alphaHex = "0E";
                            break;
                        case 15:
                            HighlightFragment.this.alphaHex = "0F";
                            break;
                        default:
                            HighlightFragment.this.alphaHex = null;
                            break;
                    }
                } else {
                    // From 16 upward, toHexString already gives two lower-case digits: 16 gives
                    // "10" and 200 gives "c8". With the bar's maximum of 255 giving "ff", the
                    // string stays two characters long.
                    HighlightFragment.this.alphaHex = Integer.toHexString(progress);
                }
                // The string is sent on every change, whether the user drags the bar or the code
                // moves it, since fromUser is not checked.
                if (HighlightFragment.this.highlightStyle != null) {
                    HighlightFragment.this.highlightStyle.setLabel(HighlightFragment.this.alphaHex);
                }
            }
        });
        // The radius range of 0 to 100 is passed unscaled to setPosition.
        radiusBar.setMax(100);
        radiusBar.setProgress(0);
        radiusBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (HighlightFragment.this.highlightStyle != null) {
                    HighlightFragment.this.highlightStyle.setPosition(progress);
                }
            }
        });
        this.colorPickerButton = (VideoMakerSlideshow0251) contentView.findViewById(R.id.btn_picker_color_highlight);
        // The click listener wraps this fragment and opens the colour dialog.
        this.colorPickerButton.setOnClickListener(new HighlightColorClickListener(this));
        return contentView;
    }

    @Override
    public void onSwatchSelected(int color) {
        // A swatch tap sends the colour just as the dialog does, but leaves colorPickerButton's
        // look unchanged.
        if (this.highlightStyle != null) {
            this.highlightStyle.setSize(color);
        }
    }
}
