/*
 * Builds the text style panel and forwards each control to styleListener: alignment taps through
 * setBlue, text size through setRed and padding through setGreen. The bold, italic and all-caps
 * toggles reach setAlpha through three check listeners. Those listeners hold this fragment and
 * read its styleListener and button fields, so both buttons are bound before any of the listeners
 * is attached. styleListener is assigned from outside, and while it is null every control changes
 * only its own UI.
 */
package app.text.style.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.ui.callbacks.AdjustListener;
import norvizo.videoeditor.makervideo.R;
import android.widget.CompoundButton;

public class TextStyleFragment extends Fragment implements View.OnClickListener {
    public ImageView alignCenterButton;
    public ImageView alignLeftButton;
    public ImageView alignRightButton;
    public CompoundButton allCapsButton;
    /**
     * ItalicCheckListener reads this field, and BoldCheckListener reads italicButton, to build the
     * combined bold and italic code.
     */
    public CompoundButton boldButton;
    public CompoundButton italicButton;
    public AdjustListener styleListener;
    public SeekBar paddingBar;
    public SeekBar textSizeBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.view_videophoto_0045, container, false);
        this.alignLeftButton = (ImageView) contentView.findViewById(R.id.btn_align_left);
        this.alignCenterButton = (ImageView) contentView.findViewById(R.id.btn_align_center);
        this.alignRightButton = (ImageView) contentView.findViewById(R.id.btn_align_right);
        // All three alignment buttons share this fragment's onClick, which tells them apart by
        // view id.
        this.alignLeftButton.setOnClickListener(this);
        this.alignRightButton.setOnClickListener(this);
        this.alignCenterButton.setOnClickListener(this);
        this.boldButton = (CompoundButton) contentView.findViewById(R.id.btn_bold);
        this.italicButton = (CompoundButton) contentView.findViewById(R.id.btn_italic);
        this.allCapsButton = (CompoundButton) contentView.findViewById(R.id.btn_all_caps);
        this.textSizeBar = (SeekBar) contentView.findViewById(R.id.seebar_text_size);
        // Text size runs from 0 to 60 and starts at 15. The value is set before the listener is
        // attached, so 15 is not sent to styleListener at setup.
        this.textSizeBar.setMax(60);
        this.textSizeBar.setProgress(15);
        this.textSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int level, boolean fromUser) {
                if (TextStyleFragment.this.styleListener != null) {
                    // Raw progress is sent; for example, dragging to 30 calls setRed(30).
                    TextStyleFragment.this.styleListener.setRed(level);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.paddingBar = (SeekBar) contentView.findViewById(R.id.sbPadding);
        // Padding runs from 0 to 100 and starts at 5, again set before the listener so the start
        // value is not forwarded.
        this.paddingBar.setMax(100);
        this.paddingBar.setProgress(5);
        this.paddingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int level, boolean fromUser) {
                if (TextStyleFragment.this.styleListener != null) {
                    TextStyleFragment.this.styleListener.setGreen(level);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Attached last, after both buttons are bound, because each of the bold and italic
        // listeners reads the other button's state.
        this.boldButton.setOnCheckedChangeListener(new BoldCheckListener(this));
        this.italicButton.setOnCheckedChangeListener(new ItalicCheckListener(this));
        this.allCapsButton.setOnCheckedChangeListener(new AllCapsCheckListener(this));
        return contentView;
    }

    @Override
    public void onClick(View view) {
        if (this.styleListener != null) {
            // Alignment codes are 1 for left, 2 for centre and 3 for right; any other view id is
            // ignored.
            switch (view.getId()) {
                case R.id.btn_align_center:
                    this.styleListener.setBlue(2);
                    return;
                case R.id.btn_align_left:
                    this.styleListener.setBlue(1);
                    return;
                case R.id.btn_align_right:
                    this.styleListener.setBlue(3);
                    return;
                default:
                    return;
            }
        }
    }

}
