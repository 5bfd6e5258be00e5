/*
 * Shows a grid of images loaded from file paths and lets each tile start an image pick for its
 * slot. The caller supplies the item count separately from the list. Each bound tile gets a
 * PickImageClickListener with this adapter and its position, and that listener reaches the
 * slideshow screen through the callback field.
 */
package app.slideshow.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ListItem;
import app.util.ListUtil;

import java.io.File;
import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public class GalleryAdapter extends RecyclerView.Adapter {

    public VideoMakerSlideshow0354.image_item_listener callback;
    public Context context;
    /**
     * getItemCount returns this value rather than images.size(), but binding reads
     * images.get(position), so it must not exceed the list size or binding throws
     * IndexOutOfBoundsException.
     */
    public int count = 0;
    public ArrayList<ListItem> images;


    public GalleryAdapter(Context context, int count, ArrayList<ListItem> images, VideoMakerSlideshow0354.image_item_listener callback) {
        this.context = context;
        this.count = count;
        this.images = images;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryViewHolder(ListUtil.inflate(parent, R.layout.item_gallery_image, parent, false));
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
        // Glide decodes the file at the item's name path as a bitmap and loads it into the tile
        // asynchronously.
        com.bumptech.glide.Glide.with(context).asBitmap().load(new File(images.get(position).name)).into(viewHolder.thumbnail);
        viewHolder.thumbnail.setOnClickListener(new PickImageClickListener(GalleryAdapter.this,position));
    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.gallery);
        }

    }

}
