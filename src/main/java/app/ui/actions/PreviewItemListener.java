package app.ui.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0254;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import app.ui.callback.ViewEventListener;

/**
 * Item events for the preview list. onShow removes an item, and onHide shows the selected one.
 */
public class PreviewItemListener implements ViewEventListener {
    public final VideoMakerSlideshow0254 activity;

    public PreviewItemListener(VideoMakerSlideshow0254 videoMakerSlideshow0254) {
        this.activity = videoMakerSlideshow0254;
    }

    @Override
    public void onShow(View v, int position) {
        // The shared static imageItems list is changed directly, so the adapter is notified
        // afterwards.
        VideoMakerSlideshow0345.imageItems.remove(position);
        this.activity.photoAdapter.dataSetObserver.b();
    }

    @Override
    public void onHide(View v, int position) {
        // The position is stored first, because the image load reads it back through
        // currentPosition.
        this.activity.currentPosition = position;
        c.c.a.p.a_2<c.c.a.p.e_2> requestOptions = new c.c.a.p.e_2();
        requestOptions.b().j(R.drawable.resource_videophoto_002).f(R.drawable.resource_videophoto_001);
        c.c.a.b_2.f(this.activity.activity).o(VideoMakerSlideshow0345.imageItems.get(this.activity.currentPosition).path)
                .a(requestOptions)
                .E(0.1f)
                .B(this.activity.photoView);
    }
}
