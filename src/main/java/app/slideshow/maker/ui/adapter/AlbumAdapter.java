/*
 * Supplies rows for a list of albums, each showing a name, a path and a thumbnail that Glide loads
 * from the item's uri. Row and icon sizes are computed once from the screen width in the
 * constructor. They are applied only when a new row view is inflated, and recycled rows reuse the
 * holder stored in their tag. A tap casts the listener to the VideoMakerSlideshow0255 activity and
 * opens the album at that position in the activity's own album list. For a tap to open the album
 * shown in its row, that list and this adapter's list must stay in the same order.
 */
package app.slideshow.maker.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.slideshow.maker.data.model.ImageItem;
import app.ui.callback.ViewMarkerA;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0255;

public class AlbumAdapter extends ArrayAdapter<ImageItem> {
    public int layoutResId;
    public Context context;
    public ViewMarkerA listener;
    public ArrayList<ImageItem> albums;
    public int iconSize = 0;
    public int itemSize = 0;

    /**
     * The context must be an Activity, because it is cast to one here for display metrics and
     * again in getView for a layout inflater. i2 is the row layout resource.
     */
    public AlbumAdapter(Context context2, int i2, ArrayList<ImageItem> arrayList) {
        super(context2, i2, arrayList);
        this.layoutResId = i2;
        this.context = context2;
        this.albums = arrayList;
        Activity activity = (Activity) context2;
        android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Rows are a sixth of the screen width, the arrow icon a quarter of a row
        int width = displayMetrics.widthPixels / 6;
        this.itemSize = width;
        this.iconSize = width / 4;
    }

    @Override
    public View getView(int i2, View view, ViewGroup viewGroup) {
        AlbumViewHolder albumViewHolder;
        // Sizes are set only when a row is first inflated, because a recycled view already carries
        // them and its holder comes back from the tag.
        if (view == null) {
            view = ((Activity) this.context).getLayoutInflater().inflate(this.layoutResId, viewGroup, false);
            albumViewHolder = new AlbumViewHolder();
            albumViewHolder.nameText = (TextView) view.findViewById(R.id.name_album);
            albumViewHolder.pathText = (TextView) view.findViewById(R.id.path_album);
            albumViewHolder.albumIcon = (ImageView) view.findViewById(R.id.icon_album);
            albumViewHolder.nextIcon = (ImageView) view.findViewById(R.id.iconNext);
            albumViewHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.layoutRoot);
            albumViewHolder.rootLayout.getLayoutParams().height = this.itemSize;
            albumViewHolder.albumIcon.getLayoutParams().width = this.itemSize;
            albumViewHolder.albumIcon.getLayoutParams().height = this.itemSize;
            albumViewHolder.nextIcon.getLayoutParams().width = this.iconSize;
            albumViewHolder.nextIcon.getLayoutParams().height = this.iconSize;
            view.setTag(albumViewHolder);
        } else {
            albumViewHolder = (AlbumViewHolder) view.getTag();
        }
        ImageItem imageItem = this.albums.get(i2);
        albumViewHolder.nameText.setText(imageItem.name);
        albumViewHolder.pathText.setText(imageItem.path);
        // The placeholder shows until Glide finishes loading the uri. Loading into a recycled
        // ImageView replaces any earlier request for it.
        Glide.with(this.context).load(imageItem.uri).placeholder(R.drawable.resource_videophoto_315).into(albumViewHolder.albumIcon);
        // A fresh listener is attached on every bind, so the captured position i2 matches the
        // row's current item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                ViewMarkerA albumSelectListener = AlbumAdapter.this.listener;
                if (albumSelectListener != null) {
                    VideoMakerSlideshow0255 activity = (VideoMakerSlideshow0255) albumSelectListener;
                    // The position indexes activity.albums, not this adapter's list, and the
                    // activity receives that album's albumId.
                    activity.openAlbum(activity.albums.get(i2).albumId);
                }
            }
        });
        return view;
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    public static class AlbumViewHolder {
        public ImageView albumIcon;
        public ImageView nextIcon;
        public TextView nameText;
        public TextView pathText;
        public RelativeLayout rootLayout;

        public AlbumViewHolder() {
        }
    }
}
