/*
 * Builds the editor's timeline strip from the shared settings. Each image gets a cell, and between
 * two neighboring images sits a cell for the transition theme stored at the same index in
 * rangeList. Binding picks a layout by item type: a full-size photo thumbnail with its duration in
 * seconds, or a smaller centered theme icon with the add marker. rebuildItems must run again
 * whenever imageItems or rangeList change, because items is built from them. Every cell's tap goes
 * to DurationClickListener.
 */
package app.slideshow.editor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.slideshow.ui.ScreenSize;
import com.bumptech.glide.Glide;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.slideshow.model.SlideItem;

public class MixedItemAdapter extends RecyclerView.Adapter {
   public ArrayList<SlideItem> items = new ArrayList<>();
   public EditorActivity activity;
   public LayoutInflater inflater;
   public VideoMakerSlideshow0345 settings;
   public int thumbSize;

   public MixedItemAdapter(EditorActivity activity) {
      this.activity = activity;
      this.inflater = LayoutInflater.from(activity);
      Glide.with(this.activity);
      this.settings = VideoMakerSlideshow0345.instance;
      this.rebuildItems();
   }

   // Images alternate with the transition theme that follows each of them
   public final void rebuildItems() {
      this.items = new ArrayList<>();
      this.items.clear();
      if (this.settings.imageItems.size() > 0) {
         // For n images this yields 2n - 1 items, so 3 images give image 0, theme 0, image 1,
         // theme 1, image 2, and no images give an empty list. Both items of a pair share
         // sortIndex i, and rangeList must hold at least n - 1 entries.
         for(int i = 0; i < this.settings.imageItems.size(); ++i) {
            SlideItem item = new SlideItem();
            item.sortIndex = i;
            item.source = this.settings.imageItems.get(i);
            item.type = SlideItem.TypeItem.IMAGE;
            this.items.add(item);
            if (i < this.settings.imageItems.size() - 1) {
               item = new SlideItem();
               item.sortIndex = i;
               item.theme = this.settings.rangeList.get(i);
               item.type = SlideItem.TypeItem.THEME;
               this.items.add(item);
            }
         }
      }

   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View cell = this.inflater.inflate(R.layout.view_videophoto_0095, parent, false);
      // Cells are square, a 5.5th of the screen width, with margins of a twentieth of that; on a
      // 1080-pixel screen thumbSize is 196 and the margins are 9.
      this.thumbSize = (int)(ScreenSize.width / 5.5F);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.thumbSize, this.thumbSize);
      int margin = this.thumbSize / 20;
      params.setMargins(margin, margin, margin, margin);
      cell.setLayoutParams(params);
      return new MixedItemViewHolder(cell);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      MixedItemViewHolder holder = (MixedItemViewHolder)viewHolder;
      holder.root.setVisibility(View.VISIBLE);
      holder.imageAdd.setScaleType(ImageView.ScaleType.FIT_CENTER);
      SlideItem item = this.items.get(position);
      // Ordinal 1 draws item.theme and ordinal 0 draws item.source; any other ordinal skips both
      // and only resets visibility and the listener.
      int ordinal = item.type.ordinal();
      if (ordinal != 0) {
         if (ordinal == 1) {
            // Theme icons are a seventh of the screen width, centered with RelativeLayout rule 13
            // (CENTER_IN_PARENT, where -1 means TRUE), and padded by a ninth of that size: 154 and
            // 17 pixels on a 1080-pixel screen.
            int size = (int)(ScreenSize.width / 7.0F);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(13, -1);
            holder.imageThumb.setLayoutParams(params);
            holder.timeText.setVisibility(View.GONE);
            holder.imageAdd.setVisibility(View.VISIBLE);
            int padding = size / 9;
            holder.imageThumb.setPadding(padding, padding, padding, padding);
            // Theme type ordinals 0, 1 and 2 take the drawable from imageTheme, videoTheme and
            // effectTheme; any other ordinal loads nothing, so the recycled image stays.
            int themeOrdinal = item.theme.themeType.ordinal();
            if (themeOrdinal != 0) {
               if (themeOrdinal != 1) {
                  if (themeOrdinal == 2) {
                     Glide.with(this.activity).load(item.theme.effectTheme.getThemeDrawable()).into(holder.imageThumb);
                  }
               } else {
                  Glide.with(this.activity).load(item.theme.videoTheme.getThemeDrawable()).into(holder.imageThumb);
               }
            } else {
               Glide.with(this.activity).load(item.theme.imageTheme.getThemeDrawable()).into(holder.imageThumb);
            }
         }
      } else {
         // Layout params and padding are reset here because a recycled holder may still carry the
         // smaller centered params from a theme item.
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
         holder.imageThumb.setLayoutParams(params);
         holder.imageThumb.setPadding(0, 0, 0, 0);
         holder.imageAdd.setVisibility(View.GONE);
         holder.timeText.setVisibility(View.VISIBLE);
         float duration = item.source.duration;
         String text = VideoMakerSlideshow0345.defaultText;
         // The duration is divided by 40 and rounded to one decimal: 100 gives 2.5, and 130 gives
         // 3.25, which is shown as "3.3s".
         float seconds = (float)((double)Math.round(duration / 40.0F * 10.0F) / 10.0);
         holder.timeText.setText(seconds + "s");
         Glide.with(this.activity).load(item.source.path).thumbnail(0.1F).into(holder.imageThumb);
      }

      // The listener gets the position within items, which counts theme cells too.
      holder.root.setOnClickListener(new DurationClickListener(this, item, position));
   }

   public class MixedItemViewHolder extends RecyclerView.ViewHolder {
      public View root;
      public ImageView imageThumb;
      public ImageView imageAdd;
      public TextView timeText;

      public MixedItemViewHolder(View view) {
         super(view);
         this.root = view;
         this.imageThumb = view.findViewById(R.id.imageThumb);
         // CENTER_CROP is set once here; binding only changes imageAdd's scale type.
         this.imageThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
         this.imageAdd = view.findViewById(R.id.imageAdd);
         this.timeText = view.findViewById(R.id.tvTimeofImg);
      }
   }
}
