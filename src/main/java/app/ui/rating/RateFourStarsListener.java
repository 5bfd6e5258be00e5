/*
 * Click handler for the fourth star of the rating dialog. It redraws all five star images and
 * records a rating of 4 in the shared RatingState. Nothing is saved here; RatingSubmitListener
 * persists the value on submit.
 */
package app.ui.rating;

import android.view.View;
import android.widget.ImageView;

import java.util.Objects;

import norvizo.videoeditor.makervideo.R;

public final class RateFourStarsListener implements View.OnClickListener {

    public final RatingState ratingState;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RateFourStarsListener(RatingState ratingState,
                                 ImageView star1,
                                 ImageView star2,
                                 ImageView star3,
                                 ImageView star4,
                                 ImageView star5) {
        this.ratingState = ratingState;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public final void onClick(View view) {
        RatingState state = this.ratingState;
        ImageView imageView = this.star1;
        ImageView imageView2 = this.star2;
        ImageView imageView3 = this.star3;
        ImageView imageView4 = this.star4;
        ImageView imageView5 = this.star5;
        Objects.requireNonNull(state);
        // Stars one to four get resource_videophoto_277 and the fifth gets
        // resource_videophoto_270. Every image is set on each click, so the row never keeps a mix
        // from an earlier choice.
        imageView.setImageResource(R.drawable.resource_videophoto_277);
        imageView2.setImageResource(R.drawable.resource_videophoto_277);
        imageView3.setImageResource(R.drawable.resource_videophoto_277);
        imageView4.setImageResource(R.drawable.resource_videophoto_277);
        imageView5.setImageResource(R.drawable.resource_videophoto_270);
        // Only the in-memory count changes; 4 is the lowest value that makes submit open the store
        // listing.
        state.rating = 4;
    }
}
