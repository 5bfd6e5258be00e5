/*
 * Handles item events for a VideoMakerSlideshow0257. onShow deletes the item at a position from
 * the shared VideoMakerSlideshow0345.imageItems list and from disk, and onHide makes a position
 * current. Both then load the current item's path into the slideshow's photoView with Glide,
 * center-cropped, with placeholder and error drawables. The position must index imageItems when
 * either method runs.
 */
package app.ui.actions;

import android.view.View;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0257;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import app.ui.callback.ViewEventListener;

public class DeleteItemListener implements ViewEventListener {
    public final VideoMakerSlideshow0257 slideshow;

    public DeleteItemListener(VideoMakerSlideshow0257 slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void onShow(View v, int position) {
        String key = VideoMakerSlideshow0345.imageItems
                .get(position)
                .path;

        // A missing file is skipped, but the list entry is still removed.
        File itemFile = new File(key);
        if (itemFile.exists()) {
            itemFile.delete();
        }
        VideoMakerSlideshow0345.imageItems.remove(position);
        this.slideshow.photoAdapterSelected.notifyDataSetChanged();
        // With no items left, the photo view is hidden, the text view is shown instead, and
        // nothing is loaded.
        if (VideoMakerSlideshow0345.imageItems.size() < 1) {
            this.slideshow.photoView.setVisibility(View.INVISIBLE);
            this.slideshow.textView.setVisibility(View.VISIBLE);
            return;
        }
        // Keeps currentPosition in range. Deleting the last of three items (position 2) leaves
        // size 2, so it moves to 1. Deleting position 0 while at 2 also clamps it to 1.
        if (VideoMakerSlideshow0345.imageItems.size() == position) {
            this.slideshow.currentPosition = position - 1;
        }
        if (this.slideshow.currentPosition >= VideoMakerSlideshow0345.imageItems.size()) {
            this.slideshow.currentPosition = VideoMakerSlideshow0345.imageItems.size() - 1;
        }
        this.slideshow.photoView.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions();
        options = options.centerCrop().placeholder(R.drawable.resource_videophoto_002).error(R.drawable.resource_videophoto_001);
        Glide.with(this.slideshow.activity)
                .load(VideoMakerSlideshow0345.imageItems.get(this.slideshow.currentPosition).path)
                .apply(options)
                .thumbnail(0.1f)
                .into(this.slideshow.photoView);
    }

    @Override
    public void onHide(View v, int position) {
        // Path and file are stored on the slideshow for later use before the image is loaded.
        this.slideshow.currentPosition = position;
        this.slideshow.Path = VideoMakerSlideshow0345.imageItems.get(this.slideshow.currentPosition).path;
        try {
            this.slideshow.file = new File(this.slideshow.Path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestOptions options = new RequestOptions();
        options = options.centerCrop().placeholder(R.drawable.resource_videophoto_002).error(R.drawable.resource_videophoto_001);
        Glide.with(this.slideshow.activity)
                .load(VideoMakerSlideshow0345.imageItems.get(this.slideshow.currentPosition).path)
                .apply(options)
                .thumbnail(0.1f)
                .into(this.slideshow.photoView);
    }
}
