/*
 * Sets up a two-image preview of one theme and can later apply that theme to the slideshow. The
 * constructor copies the image at the configured sort index and the one after it into the shared
 * photo list, and pairs each with the theme. It then clears caches and temp files, restarts the
 * editor's progress ticker, resets the export flags, enqueues a frame render and wires the close
 * button. bindApplyButton is a separate call; its handler writes the theme into the range list at
 * the sort index, hides the preview, stops the ticker, rebuilds the adapter and reapplies effects.
 */
package app.slideshow.listeners;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.view.View;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.slideshow.model.SlideItem;
import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;
import norvizo.videoeditor.makervideo.editor.export.FrameRenderService;
import app.slideshow.maker.data.model.ImageItem;
import app.slideshow.editor.ui.MixedItemAdapter;
import app.ui.rating.AppStorage;

public class ThemeSelector {
    public VideoMakerSlideshow0345 slideshow;
    public EditorActivity activity;
    public ThemeItem item;

    public ThemeSelector(EditorActivity context, ThemeItem textTheme) {
        this.slideshow = VideoMakerSlideshow0345.instance;
        this.activity = context;
        this.item = textTheme;

        int selectedIdx = slideshow.videoConfig.sortIndex;
        textTheme.themeType.toString();
        slideshow.photoList.clear();

        ImageItem in1 = new ImageItem();
        in1.duration = 0;
        in1.path = slideshow.imageItems.get(selectedIdx).path;
        slideshow.photoList.add(in1);

        ImageItem in2 = new ImageItem();
        in2.duration = 0;
        // Reads the following image as well, so sortIndex must be at most the list size minus 2.
        in2.path = slideshow.imageItems.get(selectedIdx + 1).path;
        slideshow.photoList.add(in2);

        slideshow.backupRangeList.clear();
        int itemCount = slideshow.photoList.size();
        for (int j = 0; j < itemCount; j++) {
            // Each of the two preview images is paired with the same theme.
            slideshow.backupRangeList.add(textTheme);
        }

        Glide.get(activity).clearMemory();
        new AppStorage();
        AppStorage.deleteTempFilesAsync();
        if (activity.progressTicker != null) {
            EditorActivity.ProgressTicker ticker = activity.progressTicker;
            ticker.stopped = false;
            ticker.lastTick = System.currentTimeMillis();
            activity.loadedFrame = 0;
            EditorActivity a1 = activity;
            // The start time and loaded frame count are reset before the ticker is posted, so
            // progress for the new render counts from zero. The first tick runs after 30 ms.
            a1.tickerHandler.postDelayed(a1.progressTicker, Math.round(30.0f));
        }
        VideoMakerSlideshow0345.finishRequested = true;
        slideshow.imagePaths.clear();
        VideoMakerSlideshow0345.customMode = true;
        // The started and done flags are cleared before the job is queued, so they describe only
        // this render.
        VideoMakerSlideshow0345.exportStarted = false;
        VideoMakerSlideshow0345.exportDone = false;
        Intent exportIntent = new Intent(activity, FrameRenderService.class);
        FrameRenderService.enqueueExport(activity, exportIntent);

        activity.findViewById(R.id.btnCloseViewSelectSingleTheme).setOnClickListener(new ThemeCloseListener(this));
    }

    public void bindApplyButton() {
        activity.applySingleThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlideItem cfg = slideshow.videoConfig;
                // With no config, the click does nothing and the preview stays open.
                if (cfg != null) {
                    int selectedIdx = cfg.sortIndex;
                    // reorder theme range list: put selected theme at selectedIdx
                    java.util.ArrayList<ThemeItem> ordered = new java.util.ArrayList<>();
                    // A copy is taken because the list is cleared and refilled from it. The size
                    // is kept and only slot selectedIdx changes, so [A,B,C] with index 1 becomes
                    // [A,item,C]. An index past the end changes nothing.
                    for (int k = 0; k < slideshow.rangeList.size(); k++) {
                        ordered.add(slideshow.rangeList.get(k));
                    }
                    slideshow.rangeList.clear();
                    for (int k = 0; k < ordered.size(); k++) {
                        if (k == selectedIdx) {
                            slideshow.rangeList.add(item);
                        } else {
                            slideshow.rangeList.add(ordered.get(k));
                        }
                    }
                    activity.singleThemeView.setVisibility(View.GONE);
                    if (activity.progressTicker != null) {
                        activity.progressTicker.stopped = true;
                    }
                    MixedItemAdapter adapter = activity.mixedItemAdapter;
                    adapter.rebuildItems();
                    adapter.notifyDataSetChanged();
                    activity.applyEffects();
                }
            }
        });
    }
}
