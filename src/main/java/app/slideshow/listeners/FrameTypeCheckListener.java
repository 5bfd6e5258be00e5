/*
 * Handles the frame-orientation radio group by passing the editor the frame type that matches the
 * checked button: landscape, portrait or square.
 */
package app.slideshow.listeners;

import android.widget.RadioGroup;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0111;

public final class FrameTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final EditorActivity editor;

    public FrameTypeCheckListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        EditorActivity activity = this.editor;
        // The nested checks test the landscape id first, then portrait, then square. Any other id
        // leaves the frames unchanged.
        if (checkedId != R.id.rd1Lanspace) {
            if (checkedId != R.id.rd1portrait) {
                if (checkedId == R.id.rdSquare) {
                    activity.setupFrames(VideoMakerSlideshow0111.TypeFrame.SQUARE);
                }
            } else {
                activity.setupFrames(VideoMakerSlideshow0111.TypeFrame.PORTRAIT);
            }
        } else {
            activity.setupFrames(VideoMakerSlideshow0111.TypeFrame.LANDSCAPE);
        }
    }
}
