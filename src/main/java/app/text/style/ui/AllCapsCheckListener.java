/*
 * Turns the all-caps toggle into a style code sent through the fragment's styleListener: 5 when
 * checked and 6 when unchecked.
 */
package app.text.style.ui;

import android.widget.CompoundButton;

public final class AllCapsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TextStyleFragment textFragment;

    public AllCapsCheckListener(TextStyleFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no styleListener set, toggling does nothing; codes 5 and 6 go through the same
        // setAlpha call that carries the bold and italic codes 1 to 4.
        if (this.textFragment.styleListener != null) {
            if (isChecked) {
                this.textFragment.styleListener.setAlpha(5);
            } else {
                this.textFragment.styleListener.setAlpha(6);
            }
        }
    }
}
