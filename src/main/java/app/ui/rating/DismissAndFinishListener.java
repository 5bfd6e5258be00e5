/*
 * Click handler that dismisses its dialog and then finishes the activity stored in the shared
 * RatingState.
 */
package app.ui.rating;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class DismissAndFinishListener implements View.OnClickListener {

    public final RatingState ratingState;
    public final Dialog dialog;

    public DismissAndFinishListener(RatingState ratingState, Dialog dialog) {
        this.ratingState = ratingState;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RatingState state = this.ratingState;
        Dialog dialog = this.dialog;
        // A null state stops the click with NullPointerException before anything is dismissed.
        Objects.requireNonNull(state);
        dialog.dismiss();
        state.activity.finish();
    }
}
