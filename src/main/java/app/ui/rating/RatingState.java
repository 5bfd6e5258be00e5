/*
 * Shared state of the rating dialog: the host activity, plus the star count seeded from the stored
 * "numberRating" value, or 0 when it is absent.
 */
package app.ui.rating;

import android.app.Activity;

public class RatingState {

    public Activity activity;
    public int rating = 0;

    public RatingState(Activity activity) {
        this.activity = activity;
        rating = activity.getSharedPreferences("DialogRating5Star", 0).getInt("numberRating", 0);
    }
}
