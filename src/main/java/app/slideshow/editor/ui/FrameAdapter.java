/*
 * Lists the frames the user can pick for one orientation as a grid of thumbnails. The constructor
 * puts a fixed "No Frame" entry first. It then adds either the shared frames list from
 * VideoMakerSlideshow0108, filtered by orientation, or, when that list is empty, every file found
 * under the orientation's storage folder. folderPath names the folder whose files count as
 * present, and binding checks each item's name against it to pick the label, color and thumbnail
 * source. Taps go to FrameClickListener, and the checked cell is whichever item's name matches
 * settings.frameName.
 */
package app.slideshow.editor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.slideshow.ui.ScreenSize;
import app.ui.rating.AppStorage;
import com.bumptech.glide.Glide;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0111;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0108;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    public ArrayList<VideoMakerSlideshow0111> items;
    public EditorActivity activity;
    public LayoutInflater inflater;
    public String folderPath;
    /**
     * Holds the shared instance taken when the adapter is created; frameName and
     * frameImagePathBackup are read from it on every bind and click.
     */
    public VideoMakerSlideshow0345 settings = VideoMakerSlideshow0345.instance;


    public FrameAdapter(EditorActivity activity, VideoMakerSlideshow0111.TypeFrame typeFrame) {

        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        Glide.with(this.activity);
        items = new ArrayList<>();
        items.clear();
        // Entry 0 is always the "No Frame" choice; its caption carries the backup frame path that
        // FrameClickListener restores at position 0.
        VideoMakerSlideshow0111 ampFrame = new VideoMakerSlideshow0111();
        ampFrame.name = "No Frame";

        ampFrame.caption = settings.frameImagePathBackup;

        items.add(ampFrame);

        VideoMakerSlideshow0108.frames.size();
        // With shared frames present, only those whose frameType equals the requested one are
        // added, and folderPath is set to that orientation's folder. An orientation matching none
        // of the three leaves folderPath null.
        if (VideoMakerSlideshow0108.frames.size() > 0) {
            for (int i = 0; i < VideoMakerSlideshow0108.frames.size(); i++) {
                if (VideoMakerSlideshow0108.frames.get(i).frameType == typeFrame) {
                    ampFrame = VideoMakerSlideshow0108.frames.get(i);
                    items.add(ampFrame);
                }
            }
            if (VideoMakerSlideshow0111.TypeFrame.LANDSCAPE == typeFrame) {
                folderPath = AppStorage.landscapeFrameDir.getAbsolutePath();
            } else if (VideoMakerSlideshow0111.TypeFrame.PORTRAIT == typeFrame) {
                folderPath = AppStorage.portraitFrameDir.getAbsolutePath();
            } else if (VideoMakerSlideshow0111.TypeFrame.SQUARE == typeFrame) {
                folderPath = AppStorage.squareFrameDir.getAbsolutePath();
            }


        } else {
            // Without shared frames, the list comes from disk instead.
            if (VideoMakerSlideshow0111.TypeFrame.LANDSCAPE == typeFrame) {
                loadFiles(AppStorage.landscapeFrameDir);
            } else if (VideoMakerSlideshow0111.TypeFrame.PORTRAIT == typeFrame) {
                loadFiles(AppStorage.portraitFrameDir);
            } else if (VideoMakerSlideshow0111.TypeFrame.SQUARE == typeFrame) {
                loadFiles(AppStorage.squareFrameDir);
            }

        }


        int size = items.size();

    }

    /**
     * Adds every regular file under file, recursively, as an item with its name and absolute path,
     * and creates the folder first if it is missing. folderPath is overwritten on each call, so
     * after recursion it names the last folder visited.
     */
    public void loadFiles(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
        folderPath = file.getAbsolutePath();
        for (File entry : file.listFiles()) {
            if (entry.isDirectory()) {
                loadFiles(entry);
            } else {
                VideoMakerSlideshow0111 frame = new VideoMakerSlideshow0111();
                frame.name = entry.getName();
                frame.filePath = entry.getAbsolutePath();
                items.add(frame);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = this.inflater.inflate(R.layout.view_videophoto_0090, parent, false);
        // Cells are a sixth of the screen wide and 5/4 as tall, with margins of a twentieth of the
        // width; on a 1080-pixel screen that is 180 by 225 with 9-pixel margins.
        int resize = (int) (ScreenSize.width / 6f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(resize, resize * 5 / 4);
        int diff = resize / 20;
        params.setMargins(diff, diff, diff, diff);
        cell.setLayoutParams(params);
        FrameViewHolder holder = new FrameViewHolder(cell);
        return holder;

    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {

        VideoMakerSlideshow0111 item = items.get(position);
        holder.thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The item is looked up by name inside folderPath; this file picks the label and is handed
        // to the click listener.
        File file = new File(this.folderPath, item.name);

        // Position 0 keeps its own name in a highlight color. Other items show the file name when
        // the file is on disk, or "Download" with a thumbnail from item.filePath when it is not.
        if (position == 0) {
            holder.titleView.setText(item.name);
            holder.titleView.setTextColor(0xFFFF0057);
            Glide.with(this.activity).load(file.getAbsolutePath()).thumbnail(0.1f).into(holder.thumb);
        } else if (file.exists()) {
            holder.titleView.setText(file.getName());
            holder.titleView.setTextColor(0xFFFFFFFF);
            Glide.with(this.activity).load(file.getAbsolutePath()).thumbnail(0.1f).into(holder.thumb);
        } else {
            holder.titleView.setText("Download");
            holder.titleView.setTextColor(0xFFFF6A65);
            Glide.with(this.activity).load(item.filePath).thumbnail(0.1f).into(holder.thumb);
        }
        holder.checkBox.setChecked(item.name.equalsIgnoreCase(settings.frameName));

        // Selection is a case-insensitive name match against settings.frameName; the checkbox and
        // background are set in both branches because a recycled holder keeps the previous item's
        // state.
        if (item.name.equalsIgnoreCase(settings.frameName)) {
            holder.checkBox.setChecked(true);
            holder.root.setBackgroundColor(0xFFFF6A65);
        } else {
            holder.checkBox.setChecked(false);
            holder.root.setBackgroundColor(0xFF222222);
        }

        // A new listener on each bind captures this position, item and file.
        holder.clickableView.setOnClickListener(new FrameClickListener(this, holder, position, item, file));

    }

    /**
     * Holds one cell's views, looked up by layout id once at creation.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public ImageView thumb;
        public TextView titleView;
        public View clickableView;
        public View itemView;
        public RelativeLayout root;

        public FrameViewHolder(View view) {
            super(view);
            this.root = view.findViewById(R.id.rootViewBg);
            this.checkBox = (CheckBox) view.findViewById(R.id.cbSelect);
            this.thumb = (ImageView) view.findViewById(R.id.ivThumb);
            this.titleView = (TextView) view.findViewById(R.id.tvThemeName);
            this.clickableView = view.findViewById(R.id.clickableView);
            this.itemView = view;
        }
    }
}
