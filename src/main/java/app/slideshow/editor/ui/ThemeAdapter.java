/*
 * Lists the themes of one type, image, video or effect, for the user to pick, and marks the one
 * currently selected. The constructor fills only the list for the given type from that enum's
 * constants; getItemCount and onBindViewHolder switch on the same ordinal to read it, so each row
 * position follows the constants' declaration order. Binding loads the thumbnail with Glide,
 * compares the theme's name with either the slideshow's themeKey or its singleThemeKey, and
 * attaches a type-specific click listener. hasMixedThemes separately reports whether the
 * slideshow's ranges use more than one theme.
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

import java.util.ArrayList;
import java.util.Arrays;

import app.slideshow.ui.ScreenSize;
import app.ui.rating.AppStorage;
import com.bumptech.glide.Glide;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;
import norvizo.videoeditor.makervideo.slideshow.theme.EffectTheme;
import norvizo.videoeditor.makervideo.slideshow.theme.ImageTheme;
import norvizo.videoeditor.makervideo.slideshow.theme.VideoTheme;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    /**
     * Only one of these three lists is filled, the one matching themeType; the other two stay
     * null, so themeType must keep the value given to the constructor.
     */
    public ArrayList<EffectTheme> themes2;
    public ArrayList<VideoTheme> themes1;
    public ArrayList<ImageTheme> themes0;

    /**
     * Read once from the static instance when the adapter is created, so the adapter keeps working
     * with that slideshow.
     */
    public VideoMakerSlideshow0345 slideshow = VideoMakerSlideshow0345.instance;
    public LayoutInflater inflater;
    public EditorActivity activity;
    public ThemeItem.TypeTheme themeType;
    /**
     * Chooses the key that marks the selected row: themeKey when true, singleThemeKey when false.
     */
    public boolean useAltTheme;

    public ThemeAdapter(EditorActivity activity, ThemeItem.TypeTheme themeType, boolean useAltTheme) {
        this.themeType = themeType;
        this.useAltTheme = useAltTheme;
        this.activity = activity;
        // Ordinal 0 is image, 1 video and 2 effect; any other ordinal fills no list, and
        // getItemCount then returns 0 so nothing is bound.
        switch (themeType.ordinal()){
            case 0:
                // A mutable copy of the enum constants in declaration order, so row position
                // equals constant position.
                themes0 = new ArrayList<>(Arrays.asList(ImageTheme.values()));
                break;
            case 1:
                themes1 = new ArrayList<>(Arrays.asList(VideoTheme.values()));
                break;
            case 2:
                themes2 = new ArrayList<>(Arrays.asList(EffectTheme.values()));
                break;
        }

        inflater = LayoutInflater.from(activity);
    }

    /**
     * Returns true only when rangeList has more than two entries and some entry differs from the
     * first in theme type or in theme name, ignoring case; with two or fewer entries it returns
     * false even if they differ. For example image themes A, A, B give true, and A, A, A give
     * false.
     */
    public final boolean hasMixedThemes() {
        boolean isMixed = false;
        if(slideshow.rangeList.size() > 2) {
            ThemeItem.TypeTheme firstTheme = slideshow.rangeList.get(0).themeType;
            // Stays null if the first type's ordinal is outside 0 to 2; it is then never read,
            // because the inner switch has no case for that ordinal either.
            String singleThemeKey = null;
            switch (firstTheme.ordinal()) {
                case 0:
                    singleThemeKey = slideshow.rangeList.get(0).imageTheme.getTheme().toString();
                    break;
                case 1:
                    singleThemeKey = slideshow.rangeList.get(0).videoTheme.getTheme().toString();
                    break;
                case 2:
                    singleThemeKey = slideshow.rangeList.get(0).effectTheme.getTheme().toString();
                    break;
            }

            // The loop starts at the first entry, which always matches itself, and does not stop
            // early once a difference is found.
            for (int i = 0; i < slideshow.rangeList.size(); i++) {
                // A different type is enough to count as mixed; names are compared only between
                // entries of the first entry's type.
                if (firstTheme != slideshow.rangeList.get(i).themeType) {
                    isMixed = true;
                } else {

                    switch (firstTheme.ordinal()) {
                        case 0:
                            if (!singleThemeKey.equalsIgnoreCase(slideshow.rangeList.get(i).imageTheme.getTheme().toString())) {
                                isMixed = true;
                            }

                            break;
                        case 1:
                            if (!singleThemeKey.equalsIgnoreCase(slideshow.rangeList.get(i).videoTheme.getTheme().toString())) {
                                isMixed = true;
                            }

                            break;
                        case 2:
                            if (!singleThemeKey.equalsIgnoreCase(slideshow.rangeList.get(i).effectTheme.getTheme().toString())) {
                                isMixed = true;
                            }

                            break;
                    }

                }
            }
        }
        return isMixed;
    }

    /**
     * Runs on a new thread so the caller does not wait on the file system; a null path skips it,
     * and the thread deletes AppStorage.tempDir.
     */
    public final void deleteFileInBackground(final String path) {
        if (path != null) {
            new Thread() {
                @Override
                public void run() {
                    AppStorage.tempDir.delete();
                }
            }.start();
        }
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public TextView nameView;
        public RelativeLayout rootLayout;
        public CheckBox selectBox;

        /**
         * This itemView field hides the one inherited from RecyclerView.ViewHolder; the
         * constructor sets it to the same view.
         */
        public View itemView, clickArea;

        public ThemeViewHolder(View itemView) {
            super(itemView);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootViewBg);
            selectBox = (CheckBox) itemView.findViewById(R.id.cbSelect);
            thumbView = (ImageView) itemView.findViewById(R.id.ivThumb);
            nameView = (TextView) itemView.findViewById(R.id.tvThemeName);
            // Clicks are taken on this view rather than the whole row, since onBindViewHolder
            // attaches the listener here.
            clickArea = itemView.findViewById(R.id.clickableView);

            this.itemView = itemView;
        }
    }

    @Override
    public int getItemCount() {

        // Stays 0 when the type's ordinal has no list.
        int count = 0;
        switch (themeType.ordinal()){
            case 0:
                count = themes0.size();
                break;
            case 1:
                count = themes1.size();
                break;
            case 2:
                count = themes2.size();
                break;
        }

        return count;
    }


    /**
     * Each theme type gets its own click listener: 2D for image, 3D for video and Mix for effect.
     * The row is highlighted when its theme name matches the current key, ignoring case.
     */
    @Override
    public void onBindViewHolder(final ThemeViewHolder holder, final int position) {

        switch (themeType.ordinal()){
            case 0:
                final ImageTheme theme0 = themes0.get(position);

                Glide.with(activity)
                        .load(theme0.getThemeDrawable())
                        .into(holder.thumbView);

                // Both outcomes set the checkbox and the background, since recycled holders would
                // otherwise keep the previous row's highlight; the key compared must not be null,
                // as equalsIgnoreCase is called on it.
                if (useAltTheme) {
                    if (slideshow.themeKey.equalsIgnoreCase(themes0.get(position).getTheme().toString())) {
                        holder.selectBox.setChecked(true);
                        holder.rootLayout.setBackgroundColor(0xFFFF6A65);
                    } else {
                        holder.selectBox.setChecked(false);
                        holder.rootLayout.setBackgroundColor(0xFF222222);
                    }
                } else {

                    if (slideshow.singleThemeKey.equalsIgnoreCase(themes0.get(position).getTheme().toString())) {
                        holder.selectBox.setChecked(true);
                        holder.rootLayout.setBackgroundColor(0xFFFF6A65);
                    } else {
                        holder.selectBox.setChecked(false);
                        holder.rootLayout.setBackgroundColor(0xFF222222);
                    }

                }

                // The shown name comes from the constant's own toString, while the match above
                // uses the string from getTheme().
                holder.nameView.setText(theme0.toString());
                // The listener captures this row's position, which indexes themes0.
                holder.clickArea.setOnClickListener(new Theme2DClickListener(this, position));

                break;
            case 1:
                final VideoTheme theme1 = themes1.get(position);

                Glide.with(activity)
                        .load(theme1.getThemeDrawable())
                        .into(holder.thumbView);

                // Same selection rule as the image case, checked against the video theme's name.
                if (useAltTheme) {
                    if (slideshow.themeKey.equalsIgnoreCase(themes1.get(position).getTheme().toString())) {
                        holder.selectBox.setChecked(true);
                        holder.rootLayout.setBackgroundColor(0xFFFF6A65);
                    } else {
                        holder.selectBox.setChecked(false);
                        holder.rootLayout.setBackgroundColor(0xFF222222);
                    }
                } else {

                    if (slideshow.singleThemeKey.equalsIgnoreCase(themes1.get(position).getTheme().toString())) {
                        holder.selectBox.setChecked(true);
                        holder.rootLayout.setBackgroundColor(0xFFFF6A65);
                    } else {
                        holder.selectBox.setChecked(false);
                        holder.rootLayout.setBackgroundColor(0xFF222222);
                    }

                }

                holder.nameView.setText(theme1.toString());
                // Video rows index themes1 through the captured position.
                holder.clickArea.setOnClickListener(new Theme3DClickListener(this, position));
                break;

            case 2:
                final EffectTheme theme = themes2.get(position);

                Glide.with(activity)
                        .load(theme.getThemeDrawable())
                        .into(holder.thumbView);

                // Same selection rule again, checked against the effect theme's name.
                if (useAltTheme) {
                    if (slideshow.themeKey.equalsIgnoreCase(themes2.get(position).getTheme().toString())) {
                        holder.selectBox.setChecked(true);
                        holder.rootLayout.setBackgroundColor(0xFFFF6A65);
                    } else {
                        holder.selectBox.setChecked(false);
                        holder.rootLayout.setBackgroundColor(0xFF222222);
                    }
                } else {

                    if (slideshow.singleThemeKey.equalsIgnoreCase(themes2.get(position).getTheme().toString())) {
                        holder.selectBox.setChecked(true);
                        holder.rootLayout.setBackgroundColor(0xFFFF6A65);
                    } else {
                        holder.selectBox.setChecked(false);
                        holder.rootLayout.setBackgroundColor(0xFF222222);
                    }

                }

                holder.nameView.setText(theme.toString());
                // Effect rows index themes2 through the captured position.
                holder.clickArea.setOnClickListener(new ThemeMixClickListener(this, position));

                break;

        }


    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.view_videophoto_0090, parent, false);
        // Each tile is a sixth of the screen width wide and 5/4 of that tall: a 1080 pixel screen
        // gives 180 by 225 with margins of 9.
        int from_pixel = (int) (ScreenSize.width / 6.0F);
        int p_2_from_pxl = from_pixel * 5 / 4;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(from_pixel, p_2_from_pxl);
        int margin = from_pixel / 20;
        params.setMargins(margin, margin, margin, margin);

        view.setLayoutParams(params);
        return new ThemeViewHolder(view);
    }
}
