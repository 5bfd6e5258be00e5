/*
 * Maps the italic toggle, together with the bold button's current state, to one of four style
 * codes sent through setAlpha on the fragment's styleListener.
 */
package app.text.style.ui;

import android.widget.CompoundButton;

public final class ItalicCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TextStyleFragment textFragment;

    public ItalicCheckListener(TextStyleFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.textFragment.styleListener != null) {
            if (isChecked) {
                // The codes match BoldCheckListener: 1 for both, 2 for bold only, 3 for italic
                // only and 4 for neither, so either toggle sends the same code for the same pair
                // of states.
                if (this.textFragment.boldButton.isChecked()) {
                    this.textFragment.styleListener.setAlpha(1);
                    return;
                } else if (!this.textFragment.boldButton.isChecked()) {
                    this.textFragment.styleListener.setAlpha(3);
                    return;
                } else {
                    return;
                }
            }
            // Reached only when italic has just been unchecked.
            if (this.textFragment.boldButton.isChecked()) {
                this.textFragment.styleListener.setAlpha(2);
            } else if (!this.textFragment.boldButton.isChecked()) {
                this.textFragment.styleListener.setAlpha(4);
            }
        }
    }
}
