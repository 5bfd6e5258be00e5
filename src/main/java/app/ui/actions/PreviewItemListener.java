/*
 * Item events for VideoMakerSlideshow0254. onShow removes an entry from the shared
 * VideoMakerSlideshow0345.imageItems list and refreshes photoAdapter. onHide makes a position
 * current and shows its image.
 */
package app.ui.actions;

import android.view.View;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0254;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import app.ui.callback.ViewEventListener;

public class PreviewItemListener implements ViewEventListener {
    public final VideoMakerSlideshow0254 activity;

    public PreviewItemListener(VideoMakerSlideshow0254 videoMakerSlideshow0254) {
        this.activity = videoMakerSlideshow0254;
    }

    @Override
    public void onShow(View v, int position) {
        // Only the list entry is removed. The file on disk and photoView are left as they were.
        VideoMakerSlideshow0345.imageItems.remove(position);
        this.activity.photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHide(View v, int position) {
        this.activity.currentPosition = position;
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.centerCrop().placeholder(R.drawable.resource_videophoto_002).error(R.drawable.resource_videophoto_001);
        // Glide first shows a one-tenth-size thumbnail, then the center-cropped image, using
        // placeholder and error drawables. The position must index imageItems.
        Glide.with(this.activity.activity).load(VideoMakerSlideshow0345.imageItems.get(this.activity.currentPosition).path)
                .apply(requestOptions)
                .thumbnail(0.1f)
                .into(this.activity.photoView);
    }
}
