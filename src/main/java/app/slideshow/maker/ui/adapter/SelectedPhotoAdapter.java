/*
 * Backs a RecyclerView of chosen photos that the user can reorder by dragging, and it works
 * directly on the list passed to its constructor. Drag callbacks from the advrecyclerview library
 * move entries within that list, and every drag start and drop is allowed. Each item view gets an
 * ItemClickListener on the whole view and a CloseClickListener on its close container. These
 * report onHide and onShow to the ViewEventListener with the holder's position. viewMode picks
 * whether thumbnails load from the uri (mode 1) or from the path (any other value).
 */
package app.slideshow.maker.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.maker.data.model.ImageItem;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import app.ui.viewholder.ItemViewHolder;
import app.ui.callback.ViewEventListener;

import com.bumptech.glide.Glide;


import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import android.view.LayoutInflater;
import android.widget.ImageView;

public class SelectedPhotoAdapter extends RecyclerView.Adapter implements DraggableItemAdapter {
    public final Context context;
    public ViewEventListener listener;
    public final ArrayList<ImageItem> items;
    public int viewMode = 0;

    /**
     * The list is kept by reference, so moves made here show in the caller's list. Changes the
     * caller makes still need a notify call on this adapter.
     */
    public SelectedPhotoAdapter(int i, ArrayList<ImageItem> arrayList, Context context, ViewEventListener viewEventListener) {
        this.items = arrayList;
        this.viewMode = i;
        this.context = context;
        this.listener = viewEventListener;
    }

    @Override // app.slideshow.maker.draggable.adapter.Indexed
    public void onMoveItem(int fromPosition, int toPosition) {
        ArrayList<ImageItem> arrayList = this.items;
        // Removing first and then inserting at toPosition moves one item and shifts the items
        // between. For example, moving 0 to 2 in [A,B,C,D] gives [B,C,A,D].
        arrayList.add(toPosition, arrayList.remove(fromPosition));
    }

    @Override // app.slideshow.maker.draggable.adapter.Indexed
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder viewHolder, int i2) {
        // Null sets no range. With both check methods below returning true, any item can be
        // dragged and dropped at any position.
        return null;
    }

    @Override // app.slideshow.maker.draggable.adapter.Indexed
    public void onItemDragStarted(int i2) {
    }

    @Override // app.slideshow.maker.draggable.adapter.Indexed
    public void onItemDragFinished(int srcPosition, int dstPosition, boolean isMoving) {
    }

    @Override // app.slideshow.maker.draggable.adapter.Indexed
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder viewHolder, int i2, int i3, int i4) {
        return true;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int i2) {
        // The id is the index assigned when the item was appended, not its position, so it stays
        // with the item as drags reorder the list.
        return this.items.get(i2).index;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        ImageItem imageItem = this.items.get(position);
        // Any other mode loads from path, which AddPhotoClickListener points at a file in
        // appDataDir. thumbnail(0.1f) first shows a tenth-size version while the full image loads.
        if (this.viewMode == 1) {
            Glide.with(this.context).load(imageItem.uri).thumbnail(0.1f).into(holder.photoView);
            return;
        }
        Glide.with(this.context).load(imageItem.path).thumbnail(0.1f).into(holder.photoView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        // Listeners are attached once per created holder rather than on each bind, which works
        // because they read the holder's position at tap time.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_videophoto_00101, viewGroup, false);
        PhotoViewHolder photoViewHolder = new PhotoViewHolder(itemView);
        itemView.setOnClickListener(new ItemClickListener(this, photoViewHolder));
        itemView.findViewById(R.id.item_photo_close_container).setOnClickListener(new CloseClickListener(this, photoViewHolder));
        return photoViewHolder;
    }

    public static class PhotoViewHolder extends ItemViewHolder {
        public ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.imgViewPhoto);
        }
    }
}
