/*
 * RecyclerView adapter that lists image filters for the editor. The constructor puts a "No Filter"
 * entry first, pointing at the project's backup filter image. It then adds either the entries of
 * VideoMakerSlideshow0108.listeners or, when that list is empty, every file found under the temp
 * filter folder. When an entry is bound, the adapter looks for a local copy named after it in that
 * folder. A found copy is shown with its name; a missing one is shown with its remote thumbnail
 * and a "Download" label. The cell whose file name matches the project's filter name is
 * highlighted, and taps go to FilterClickListener with the entry's local file.
 */
package app.slideshow.editor.ui;

import com.bumptech.glide.Glide;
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
import app.themes.download.FilterItem;
import app.ui.rating.AppStorage;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0108;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class FilterAdapter extends RecyclerView.Adapter {
    public EditorActivity activity;
    /**
     * Shared project. Its filterName selects the highlighted cell, and its backup path backs the
     * "No Filter" entry.
     */
    public VideoMakerSlideshow0345 project = VideoMakerSlideshow0345.instance;
    public ArrayList<FilterItem> filters;
    public LayoutInflater inflater;

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public View clickableView;
        public View itemRoot;
        public TextView nameText;
        public RelativeLayout rootLayout;
        public ImageView thumbView;

        /**
         * The checkbox is hidden. Its checked state is set during binding and read by
         * FilterClickListener to ignore taps on the selected cell.
         */
        public FilterViewHolder(View root) {
            super(root);
            this.rootLayout = (RelativeLayout) root.findViewById(R.id.rootViewBg);
            this.checkBox = (CheckBox) root.findViewById(R.id.cbSelect);
            this.thumbView = (ImageView) root.findViewById(R.id.ivThumb);
            this.nameText = (TextView) root.findViewById(R.id.tvThemeName);
            this.checkBox.setVisibility(View.GONE);
            this.clickableView = root.findViewById(R.id.clickableView);
            this.itemRoot = root;
        }
    }

    public FilterAdapter(EditorActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        Glide.with(activity);
        this.filters = new ArrayList<>();
        this.filters.clear();
        FilterItem filter = new FilterItem();
        filter.fileName = "No Filter";
        // Both paths of the "No Filter" entry point at the project's backup filter image.
        filter.themePath = filter.thumbPath = this.project.filterImagePathBackup;
        this.filters.add(filter);
        // When the static list has entries, they are used as they are and the folder is not
        // scanned.
        if (VideoMakerSlideshow0108.listeners.size() > 0) {
            for (int i = 0; i < VideoMakerSlideshow0108.listeners.size(); i++) {
                this.filters.add(VideoMakerSlideshow0108.listeners.get(i));
            }
            return;
        }
        scanDirectory(AppStorage.tempFilterDir);
    }

    // Adds every downloaded filter image found below the directory.
    public void scanDirectory(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // listFiles() returns null if the directory cannot be read or created; nothing is added
        // then.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Recurses into subfolders and adds every other file whatever its extension. The file name
        // becomes fileName, and the absolute path becomes both the theme path and the thumbnail
        // path.
        for (File file : files) {
            if (file.isDirectory()) {
                scanDirectory(file);
            } else {
                FilterItem filter = new FilterItem();
                filter.fileName = file.getName();
                filter.themePath = file.getAbsolutePath();
                filter.thumbPath = file.getAbsolutePath();
                this.filters.add(filter);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FilterViewHolder viewHolder = (FilterViewHolder) holder;
        final FilterItem item = this.filters.get(position);
        viewHolder.thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The folder is created if missing, so it exists before files are looked up in it.
        File pngFile = AppStorage.tempFilterDir;
        if (!pngFile.exists()) {
            pngFile.mkdirs();
        }
        // The local copy is looked up by the entry's fileName directly inside the folder;
        // subfolders are not checked.
        pngFile = new File(pngFile, item.fileName);
        // Position 0 is the "No Filter" entry. Its name is shown in its own colour, and the image
        // at tempFilterDir/"No Filter" is requested.
        if (position == 0) {
            viewHolder.nameText.setText(item.fileName);
            viewHolder.nameText.setTextColor(-65449);
            Glide.with(this.activity).load(pngFile.getAbsolutePath()).thumbnail(0.1F).into(viewHolder.thumbView);
        } else if (pngFile.exists()) {
            viewHolder.nameText.setText(pngFile.getName());
            viewHolder.nameText.setTextColor(-1);
            Glide.with(this.activity).load(pngFile.getAbsolutePath()).thumbnail(0.1F).into(viewHolder.thumbView);
        } else {
            viewHolder.nameText.setText("Download");
            viewHolder.nameText.setTextColor(-38299);
            Glide.with(this.activity).load(item.thumbPath).thumbnail(0.1F).into(viewHolder.thumbView);
        }
        // Case-insensitive match on the file name. Unmatched cells are reset because holders are
        // recycled.
        if (item.fileName.equalsIgnoreCase(this.project.filterName)) {
            viewHolder.checkBox.setChecked(true);
            viewHolder.rootLayout.setBackgroundColor(-38299);
        } else {
            viewHolder.checkBox.setChecked(false);
            viewHolder.rootLayout.setBackgroundColor(-14540254);
        }
        // The listener gets pngFile, the local path for this entry, and uses it to choose between
        // applying the copy and downloading.
        viewHolder.clickableView.setOnClickListener(new FilterClickListener(this, viewHolder, position, item, pngFile));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellLayout = this.inflater.inflate(R.layout.view_videophoto_0090, parent, false);
        // Same cell geometry as the effect list: on a 1080-pixel-wide screen, 180 by 225 pixels
        // with 9-pixel margins.
        int cellWidth = (int) (ScreenSize.width / 6.0f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cellWidth, cellWidth * 5 / 4);
        int corner = cellWidth / 20;
        lp.setMargins(corner, corner, corner, corner);
        cellLayout.setLayoutParams(lp);
        return new FilterViewHolder(cellLayout);
    }
}
