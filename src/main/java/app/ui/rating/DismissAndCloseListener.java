/*
 * Click handler for the rating dialog that closes the dialog and then finishes the activity held
 * in the shared RatingState.
 */
package app.ui.rating;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class DismissAndCloseListener implements View.OnClickListener {

    public final RatingState ratingState;
    public final Dialog dialog;

    public DismissAndCloseListener(RatingState ratingState, Dialog dialog) {
        this.ratingState = ratingState;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RatingState state = this.ratingState;
        Dialog dialog = this.dialog;
        // Throws NullPointerException before the dialog is touched when the state is null.
        Objects.requireNonNull(state);
        dialog.dismiss();
        state.activity.finish();
    }
}
