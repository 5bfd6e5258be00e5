package norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker010;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.slideshow.core.photoeditor.canvas.CanvasManager;
import app.slideshow.core.photoeditor.canvas.SaveTask;

/**
 * The photo-editor canvas (PhotoEditorActivity calls it PhotoEditorImageView): a RelativeLayout
 * holding the photo in a centred source ImageView; the canvas items are added on top of it.
 */
public class VideoMakerSlideshow0241 extends RelativeLayout {
    private final ImageView source;

    public VideoMakerSlideshow0241(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        // RelativeLayout rules refer to views by id, so items can be placed relative to the photo.
        source.setId(generateViewId());
        source.setAdjustViewBounds(true);
        // Keeps the photo's aspect ratio with the whole image visible.
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT, TRUE);
        // Added first, so items added later draw above the photo.
        addView(source, params);
    }

    public ImageView getSource() {
        return source;
    }

    /** Runs a save off the UI thread. */
    public void runTask(SaveTask task) {
        // Returns at once; the save runs on CanvasManager's shared executor.
        CanvasManager.saveExecutor.submit(task);
    }
}
