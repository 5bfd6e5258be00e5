/*
 * Supplies square cells for a photo grid, three per screen width, each loading its image from the
 * item's uri through Glide with a placeholder. New cells are sized from the width computed in the
 * constructor and keep their child views in a holder stored in the view's tag. Each bind attaches
 * an AddPhotoClickListener carrying this adapter, the position and the item. That listener reads
 * this adapter's listener field to reach the activity that receives the photo.
 */
package app.slideshow.maker.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.slideshow.maker.data.model.ImageItem;
import app.ui.callback.ViewMarkerB;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;

public class PhotoGridAdapter extends ArrayAdapter<ImageItem> {
    /**
     * If this stays null, AddPhotoClickListener ignores taps. When set it must be a
     * VideoMakerSlideshow0255, because the click handler casts it to one.
     */
    public ViewMarkerB listener;
    public int layoutResId;
    public int itemSize = 0;
    public Context context;
    public ArrayList<ImageItem> photos;

    /**
     * The context must be an Activity, because it is cast to one here for display metrics and in
     * getView for the inflater.
     */
    public PhotoGridAdapter(Context context2, int i2, ArrayList<ImageItem> arrayList) {
        super(context2, i2, arrayList);
        this.layoutResId = i2;
        this.context = context2;
        this.photos = arrayList;
        Activity activity = (Activity) context2;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Three cells fit across the screen
        this.itemSize = displayMetrics.widthPixels / 3;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i2, View view, ViewGroup viewGroup) {
        GridViewHolder gridViewHolder;
        if (view == null) {
            view = ((Activity) this.context).getLayoutInflater().inflate(this.layoutResId, viewGroup, false);
            gridViewHolder = new GridViewHolder();
            gridViewHolder.photoImage = (ImageView) view.findViewById(R.id.imageItem);
            gridViewHolder.clickImage = (ImageView) view.findViewById(R.id.click);
            gridViewHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.layoutRoot);
            // The root, the photo and the click overlay all take the same side length, so the
            // overlay covers the photo exactly.
            gridViewHolder.rootLayout.getLayoutParams().height = this.itemSize;
            gridViewHolder.photoImage.getLayoutParams().width = this.itemSize;
            gridViewHolder.photoImage.getLayoutParams().height = this.itemSize;
            gridViewHolder.clickImage.getLayoutParams().width = this.itemSize;
            gridViewHolder.clickImage.getLayoutParams().height = this.itemSize;
            view.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) view.getTag();
        }
        ImageItem imageItem = this.photos.get(i2);
        // Both callbacks return false, so Glide still updates the view itself on success and on
        // failure.
        Glide.with(this.context).load(imageItem.uri).listener(new RequestListener<Drawable>() {
            @Override // com.bumptech.glide.request.RequestListener
            public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
                return false;
            }

            @Override // com.bumptech.glide.request.RequestListener
            public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                return false;
            }
        }).placeholder(R.drawable.resource_videophoto_315).into(gridViewHolder.photoImage);
        // The listener is replaced on every bind, so a recycled cell adds the item it now shows
        // rather than its earlier one.
        view.setOnClickListener(new AddPhotoClickListener(this, i2, imageItem));
        return view;
    }

    /**
     * Caches a cell's child views. clickImage is sized here but given no image or listener.
     */
    public static class GridViewHolder {
        public ImageView clickImage;
        public ImageView photoImage;
        public RelativeLayout rootLayout;
    }
}
