/*
 * RecyclerView adapter that shows slide effects for the editor as thumbnail cells. The constructor
 * builds the list: a fixed "No Effect" entry first, then the entries of one static list in
 * VideoMakerSlideshow0108, chosen by the effect type. When an entry is bound, the adapter looks
 * for a local archive under the app data directory. If the archive exists, its PNG thumbnail and
 * name are shown; if not, the remote thumbnail is shown with a "Download" label. The cell whose
 * title matches the project's effect name is highlighted, and taps go to ItemClickListener
 * together with the entry's folder name.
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
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0109;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0108;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class EffectAdapter extends RecyclerView.Adapter {
    public EditorActivity activity;
    /**
     * Shared project instance; its effectName decides which cell is drawn as selected.
     */
    public VideoMakerSlideshow0345 project = VideoMakerSlideshow0345.instance;
    public ArrayList<VideoMakerSlideshow0109> effects;
    /**
     * Group number as a string, used to build the folder name "datasourceEffect" + group. It stays
     * null for any type ordinal other than 0, 1 or 2.
     */
    public String effectGroup;
    public VideoMakerSlideshow0108.TypeEffect effectType;
    public LayoutInflater inflater;

    /**
     * The name is made visible and the checkbox hidden, so the checkbox's checked state serves
     * only as the selection flag set during binding.
     */
    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public View clickableView;
        public View itemRoot;
        public TextView nameText;
        public RelativeLayout rootLayout;
        public ImageView thumbView;

        public EffectViewHolder(View root) {
            super(root);
            this.checkBox = (CheckBox) root.findViewById(R.id.cbSelect);
            this.thumbView = (ImageView) root.findViewById(R.id.ivThumb);
            this.nameText = (TextView) root.findViewById(R.id.tvThemeName);
            this.rootLayout = (RelativeLayout) root.findViewById(R.id.rootViewBg);
            this.nameText.setVisibility(View.VISIBLE);
            this.checkBox.setVisibility(View.GONE);
            this.clickableView = root.findViewById(R.id.clickableView);
            this.itemRoot = root;
        }
    }

    public EffectAdapter(EditorActivity activity, VideoMakerSlideshow0108.TypeEffect effectType) {
        this.activity = activity;
        this.effectType = effectType;
        this.inflater = LayoutInflater.from(activity);
        Glide.with(activity);
        this.effects = new ArrayList<>();
        this.effects.clear();
        // Entry at index 0 with an empty path and label. Binding treats position 0 specially, so
        // this entry must stay first.
        VideoMakerSlideshow0109 slideshow = new VideoMakerSlideshow0109();
        slideshow.title = "No Effect";
        slideshow.path = "";
        slideshow.label = "";
        this.effects.add(slideshow);
        int i;
        // Ordinal 0 copies slides under group "1", ordinal 1 copies previewSlides under "2", and
        // ordinal 2 copies selectedSlides under "3". The entries are added by reference, so the
        // adapter shares its items with the static lists.
        switch (this.effectType.ordinal()) {
            case 0:
                i = 0;
                while (i < VideoMakerSlideshow0108.slides.size()) {
                    this.effects.add(VideoMakerSlideshow0108.slides.get(i));
                    i++;
                }
                this.effectGroup = "1";
                break;
            case 1:
                i = 0;
                while (i < VideoMakerSlideshow0108.previewSlides.size()) {
                    this.effects.add(VideoMakerSlideshow0108.previewSlides.get(i));
                    i++;
                }
                this.effectGroup = "2";
                break;
            case 2:
                i = 0;
                while (i < VideoMakerSlideshow0108.selectedSlides.size()) {
                    this.effects.add(VideoMakerSlideshow0108.selectedSlides.get(i));
                    i++;
                }
                this.effectGroup = "3";
                break;
        }
        if (this.effects.size() <= 0) {
            File effectGroupDir = new File(VideoMakerSlideshow0345.appDataDir, "datasourceEffect" + this.effectGroup);
            if (effectGroupDir.exists()) {
                scanDirectory(effectGroupDir);
            }
        }
    }

    // Adds every downloaded effect archive found below the directory.
    public void scanDirectory(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Recurses depth first into subfolders. A file counts as an effect when its absolute path
        // contains ".zip" anywhere. Its title is the file name, and both label and path hold the
        // absolute path.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                scanDirectory(file);
            } else if (file.getAbsolutePath().contains(".zip")) {
                VideoMakerSlideshow0109 effect = new VideoMakerSlideshow0109();
                effect.title = file.getName();
                effect.label = file.getAbsolutePath();
                effect.path = file.getAbsolutePath();
                this.effects.add(effect);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.effects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EffectViewHolder viewHolder = (EffectViewHolder) holder;
        final VideoMakerSlideshow0109 slideItem = this.effects.get(position);
        viewHolder.thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
        String webLabel = slideItem.label;
        // zipName is the part of the label after its last '/', and folderName is zipName with
        // ".zip" removed. For a label ending in "/rain.zip" this gives "rain.zip" and "rain", so
        // the expected local file is datasourceEffect<group>/rain/rain.zip. The "No Effect" label
        // is empty, so both names are empty too.
        final String zipName = webLabel.substring(webLabel.lastIndexOf("/") + 1);
        final String folderName = zipName.replace(".zip", "");
        File pngFile = new File(VideoMakerSlideshow0345.appDataDir, "datasourceEffect" + this.effectGroup + "/" + folderName + "/" + zipName);
        pngFile.getAbsolutePath();
        if (position == 0) {
            viewHolder.nameText.setText(slideItem.title);
            viewHolder.nameText.setTextColor(-65449);
            Glide.with(this.activity).load(pngFile.getAbsolutePath()).thumbnail(0.1F).into(viewHolder.thumbView);
        } else if (pngFile.exists()) {
            String pngPath = pngFile.getAbsolutePath().replace(".zip", ".png");
            Glide.with(this.activity).load(pngPath).thumbnail(0.1F).into(viewHolder.thumbView);
            viewHolder.nameText.setText(pngFile.getName());
            viewHolder.nameText.setTextColor(-1);
        } else {
            Glide.with(this.activity).load(slideItem.path).thumbnail(0.1F).into(viewHolder.thumbView);
            viewHolder.nameText.setText("Download");
            viewHolder.nameText.setTextColor(-38299);
        }
        // Selection is a case-insensitive match of the title against the project's effect name.
        // Unmatched cells are explicitly reset because holders are recycled.
        if (slideItem.title.equalsIgnoreCase(this.project.effectName)) {
            viewHolder.checkBox.setChecked(true);
            viewHolder.rootLayout.setBackgroundColor(-38299);
        } else {
            viewHolder.checkBox.setChecked(false);
            viewHolder.rootLayout.setBackgroundColor(-14540254);
        }
        // A new listener is made on each bind so it carries the current position, entry and folder
        // name of the recycled holder.
        viewHolder.clickableView.setOnClickListener(new ItemClickListener(this, viewHolder, slideItem, position, folderName));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellLayout = this.inflater.inflate(R.layout.view_videophoto_0090, parent, false);
        // Cells are one sixth of the screen width wide and five quarters of that tall, with
        // margins of one twentieth of the width. On a 1080-pixel-wide screen that is 180 by 225
        // pixels with 9-pixel margins.
        int cellWidth = (int) (ScreenSize.width / 6.0f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cellWidth, cellWidth * 5 / 4);
        int corner = cellWidth / 20;
        lp.setMargins(corner, corner, corner, corner);
        cellLayout.setLayoutParams(lp);
        return new EffectViewHolder(cellLayout);
    }
}
