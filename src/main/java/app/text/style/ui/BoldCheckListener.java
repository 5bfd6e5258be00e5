/*
 * Maps the bold toggle, together with the italic button's current state, to one of four style
 * codes sent through setAlpha on the fragment's styleListener.
 */
package app.text.style.ui;

import android.widget.CompoundButton;

public final class BoldCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TextStyleFragment textFragment;

    public BoldCheckListener(TextStyleFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.textFragment.styleListener != null) {
            // the style code depends on both the bold and the italic state
            if (isChecked) {
                // This reads italicButton, which onCreateView binds before attaching this
                // listener. For example, bold on with italic on gives 1, and bold off with italic
                // off gives 4.
                if (this.textFragment.italicButton.isChecked()) {
                    this.textFragment.styleListener.setAlpha(1);
                } else {
                    this.textFragment.styleListener.setAlpha(2);
                }
            } else if (this.textFragment.italicButton.isChecked()) {
                this.textFragment.styleListener.setAlpha(3);
            } else {
                this.textFragment.styleListener.setAlpha(4);
            }
        }
    }
}
