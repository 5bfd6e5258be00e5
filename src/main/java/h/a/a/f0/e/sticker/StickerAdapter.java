/*
 * Binds a list of TextHolder items to image cells, and Glide loads each cell from the item's text.
 * Taps are reported to a StickerSelectListener. Each view holder installs a StickerClickListener
 * that reads the owning adapter's items and listener only at tap time, so both fields must still
 * be set while the list is on screen. The list is kept by reference, so it is the same list the
 * caller passed in.
 */
package h.a.a.f0.e.sticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.model.TextHolder;
import norvizo.videoeditor.makervideo.R;
import android.widget.ImageView;

public class StickerAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<TextHolder> items;
    public StickerSelectListener listener;

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        // owning adapter, read by the click listener
        public final StickerAdapter adapter;
        public ImageView stickerImage;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.adapter = StickerAdapter.this;
            this.stickerImage = itemView.findViewById(R.id.imgSticker);
            itemView.setOnClickListener(new StickerClickListener(this));
        }
    }

    public interface StickerSelectListener {
        /**
         * Receives the text of the tapped item, the same value the cell used as its image source.
         */
        void onStickerSelected(String str);
    }

    public StickerAdapter(ArrayList<TextHolder> items, Context context, StickerSelectListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the item view to the list
        // itself.
        return new StickerViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String imageAssetduringStory = ((TextHolder) items.get(position)).text;
        // Glide is started from the context given to the constructor; thumbnail(0.1f) first shows
        // the same source at a tenth of the target size.
        com.bumptech.glide.Glide.with(this.context).load(((TextHolder) items.get(position)).text).thumbnail(0.1f).into(((StickerViewHolder) holder).stickerImage);
    }
}
