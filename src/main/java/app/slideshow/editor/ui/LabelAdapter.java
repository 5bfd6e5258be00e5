/*
 * Feeds a RecyclerView with the slideshow's text labels plus one trailing placeholder row that
 * acts as the add button. reloadLabels copies the shared overlayList into labels and appends the
 * placeholder; onBindViewHolder then shows either the add button or a label row with thumbnail,
 * title and a range bar spanning the label's start and end within the total duration. Clicks go
 * back to the editor activity: launchEditor with -1 for a new label or the row index to edit one,
 * a delete confirmation, or DimensionChangeListener for range moves. Since labels is a separate
 * list, reloadLabels must run again whenever overlayList changes.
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

import app.slideshow.layout.SlideHolder;
import app.slideshow.ui.ScreenSize;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import com.appyvet.materialrangebar.RangeBar;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {

    /**
     * Holds the same SlideHolder objects as overlayList, in the same order, plus the placeholder,
     * so its size is one more than the label count.
     */
    public ArrayList<SlideHolder> labels;

    /**
     * Field initialisers run before the constructor body, so slideshow is already set when the
     * constructor calls reloadLabels.
     */
    public VideoMakerSlideshow0345 slideshow = VideoMakerSlideshow0345.instance;
    public LayoutInflater inflater;
    public EditorActivity activity;

    public LabelAdapter(EditorActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        reloadLabels();
    }

    public void reloadLabels() {
        labels = new ArrayList<>();
        labels.clear();

        if (slideshow.overlayList.size() > 0) {
            for (int i = 0; i < slideshow.overlayList.size(); i++) {
                labels.add(slideshow.overlayList.get(i));
            }
        }

        // the last entry stands for the "add label" button
        SlideHolder addDummy = new SlideHolder();
        labels.add(addDummy);
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public RelativeLayout rootLayout;
        public TextView addLabelButton;
        public TextView titleView;
        public ImageView deleteButton;
        public RangeBar rangeBar;

        public LabelViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rootViewData);
            thumbView = itemView.findViewById(R.id.ivThumb);
            deleteButton = itemView.findViewById(R.id.btnDelete);
            titleView = itemView.findViewById(R.id.tvTitleLabel);
            addLabelButton = itemView.findViewById(R.id.btnAddLabel);
            rangeBar = itemView.findViewById(R.id.rangebar1);

            // Hidden by default; binding sets both this and the row's visibility each time,
            // because recycled holders keep whichever state they had last.
            addLabelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }


    @Override
    public void onBindViewHolder(final LabelViewHolder holder, final int position) {

        final SlideHolder slideData = labels.get(position);
        holder.thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With two labels, positions 0 and 1 are label rows and position 2 is the add button.
        if (position == labels.size() - 1) {
            holder.rootLayout.setVisibility(View.GONE);
            holder.addLabelButton.setVisibility(View.VISIBLE);
            holder.addLabelButton.setOnClickListener(new AddLabelClickListener(this));
        } else {
            holder.rootLayout.setVisibility(View.VISIBLE);
            holder.addLabelButton.setVisibility(View.GONE);

            holder.titleView.setText("Label " + position);

            holder.thumbView.setImageBitmap(slideData.thumbnail);

            // Listeners capture the position at bind time, so after labels change the list must be
            // rebound for clicks to reach the right label.
            holder.rootLayout.setOnClickListener(new RemoveItemClickListener(this, position));
            holder.deleteButton.setOnClickListener(new DeleteLabelClickListener(this, position));

            holder.rangeBar.setBarColor(0xFFFFFFFF);
            holder.rangeBar.setTickColor(0x00000000);
            holder.rangeBar.setPinTextColor(0xFFFFFFFF);
            holder.rangeBar.setPinColor(0xE6F35C4B);
            holder.rangeBar.setConnectingLineColor(0xFFD25443);
            holder.rangeBar.setSelectorColor(0xFFD25443);
            holder.rangeBar.setSelectorBoundaryColor(0x00D25443);

            int maxRangeValue = (int) slideshow.calculateTotalDuration();

            int endValue = 0;
            // The end pin is capped at the total duration: with a total of 300, a totalWidth of
            // 450 becomes 300 and one of 120 stays 120; the start pin is the label's index value.
            if (slideData.totalWidth >= maxRangeValue)
                endValue = maxRangeValue;
            else
                endValue = slideData.totalWidth;

            holder.rangeBar.setTickEnd(maxRangeValue);
            holder.rangeBar.setTickStart(0.0F);

            holder.rangeBar.setRangePinsByValue(slideData.index, endValue);

            holder.rangeBar.setOnRangeBarChangeListener(new DimensionChangeListener(this, position));

        }
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.view_videophoto_0098, parent, false);
        // Rows are full width and a seventh of the screen width times 5/4 tall: a 1080 pixel
        // screen gives 154, a height of 192 and margins of 7.
        int from_pixel = (int) (ScreenSize.width / 7.0F);
        int p_2_from_pxl = from_pixel * 5 / 4;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, p_2_from_pxl);
        int margin = from_pixel / 20;
        params.setMargins(margin, margin, margin, margin);

        view.setLayoutParams(params);
        return new LabelViewHolder(view);
    }

}
