/*
 * Supplies a list or grid with one tile per SlideshowItem held in the public items list. Each tile
 * is built entirely in code from nested layouts sized off itemSize. A tile shows the item's image,
 * fetched by Picasso from its url, with its duration text along the bottom and a fixed "Free"
 * label in the top-right corner. Tapping a tile acts only when the adapter's context is a
 * VideoMakerSlideshow0122: it passes the item's name and path to StoreReporter.openStoreAndReport,
 * then empties that activity's rootLayout and sets its exitOnResume flag.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.avidslideshow004.VideoMakerSlideshow0122;

public class ThemeAdapter extends BaseAdapter {
    /**
     * Used to construct every child view, and on click as the host activity; a tile tap casts it
     * to Activity, so it must be one.
     */
    public Context context;
    /**
     * Backing data read by getCount, getItem and getView. The adapter itself never changes it, so
     * whoever adds or removes items should then call notifyDataSetChanged.
     */
    public ArrayList<SlideshowItem> items = new ArrayList<>();
    /**
     * Tile width in pixels; the tile height and all padding and margins in getView are derived
     * from it.
     */
    public int itemSize;

    public ThemeAdapter(Context context, int itemSize) {
        this.context = context;
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id shifts when earlier items are inserted
        // or removed.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh view tree is built on every call; the recycled view argument is never used.
        SlideshowItem slideshowItem = items.get(i);
        String str = slideshowItem.path;
        int size = itemSize;
        // Integer division sets the height to itemSize plus a fifth of it and the padding to a
        // fortieth: itemSize 200 gives height 240, padding 5 and an image margin of 1, while any
        // itemSize under 40 gives zero padding.
        int height = (size / 5) + size;
        int padding = size / 40;
        LinearLayout linearLayout = new LinearLayout(context);
        // AbsListView.LayoutParams is used because this tile is the direct child handed back to
        // the list or grid widget.
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(itemSize, height));
        linearLayout.setBackgroundColor(-2631719);
        linearLayout.setPadding(padding, padding, padding, padding);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // In these LayoutParams, -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT
        // values.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        relativeLayout.setPadding(padding, padding, padding, padding);
        linearLayout.addView(relativeLayout);
        relativeLayout.setBackgroundColor(-131587);
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        // Rule 12 with -1 (true) is ALIGN_PARENT_BOTTOM, which pins the duration text to the
        // card's bottom. Gravity 81 is BOTTOM combined with CENTER_HORIZONTAL.
        layoutParams.addRule(12, -1);
        textView.setPadding(padding, 0, padding, padding);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(-16777216);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(81);
        textView.setText(slideshowItem.duration);
        RelativeLayout imageContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(-1, -1);
        int margin = padding / 3;
        containerParams.setMargins(margin, margin, margin, margin);
        imageContainer.setLayoutParams(containerParams);
        imageContainer.setPadding(padding, padding, padding, padding);
        // Adding the image container before the text and the badge makes those two draw above it.
        relativeLayout.addView(imageContainer);
        relativeLayout.addView(textView);
        imageContainer.setBackgroundColor(-2631719);
        containerParams.addRule(2, textView.getId());
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setBackgroundColor(16777215);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(-2, -2);
        progressParams.addRule(13, -1);
        progressBar.setLayoutParams(progressParams);
        // The spinner is added before the image view, so the image view draws on top of it. Both
        // use rule 13 (CENTER_IN_PARENT).
        imageContainer.addView(progressBar);
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-1, -1);
        imageParams.addRule(13, -1);
        imageView.setLayoutParams(imageParams);
        imageView.setBackgroundColor(16777215);
        imageContainer.addView(imageView);
        // Picasso fetches the image asynchronously into imageView. The null callback means no
        // completion or failure handling happens here.
        Picasso.get().load(slideshowItem.url).into(imageView, null);
        TextView badgeView = new TextView(context);
        relativeLayout.addView(badgeView);
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rules 10 and 11 (ALIGN_PARENT_TOP and ALIGN_PARENT_RIGHT) put the label in the card's
        // top-right corner.
        badgeParams.addRule(10, -1);
        badgeParams.addRule(11, -1);
        badgeView.setPadding(padding, 0, padding, 0);
        badgeView.setLayoutParams(badgeParams);
        badgeView.setTextColor(-1);
        badgeView.setBackgroundColor(-8077312);
        badgeView.setGravity(81);
        badgeView.setText("Free");
        // The listener sits on the outer tile and captures this position's slideshowItem and its
        // path str.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = ThemeAdapter.this.context;
                Activity activity = (Activity) context;
                // Only a VideoMakerSlideshow0122 host is acted on; for any other Activity the tap
                // does nothing.
                if (activity != null && (activity instanceof VideoMakerSlideshow0122)) {
                    VideoMakerSlideshow0122 appsActivity = (VideoMakerSlideshow0122) activity;
                    // The store report runs before the host's state is touched. After it,
                    // exitOnResume is set to true, every view in rootLayout is removed and its
                    // background is set to 0.
                    StoreReporter.openStoreAndReport(context, slideshowItem.name, str, "FullScreen");
                    appsActivity.exitOnResume = true;
                    appsActivity.rootLayout.removeAllViews();
                    appsActivity.rootLayout.setBackgroundColor(0);
                }
            }
        });
        return linearLayout;
    }
}
