/*
 * Maps the checked radio button to one of three effect types and passes that type to the editor's
 * setupEffects.
 */
package app.slideshow.listeners;

import android.widget.RadioGroup;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0108;
import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class EffectRadioListener implements RadioGroup.OnCheckedChangeListener {

    private final EditorActivity slideshow;

    public EffectRadioListener(EditorActivity slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Ids are matched as constants, so a button added to the group without a case here has
            // no effect.
            case R.id.rdEffect1:
                slideshow.setupEffects(VideoMakerSlideshow0108.TypeEffect.EFFECT1);
                break;
            case R.id.rdEffect2:
                slideshow.setupEffects(VideoMakerSlideshow0108.TypeEffect.EFFECT2);
                break;
            case R.id.rdEffect3:
                slideshow.setupEffects(VideoMakerSlideshow0108.TypeEffect.EFFECT3);
                break;
            // Any other id, including -1 when the group's check is cleared, leaves the effects
            // unchanged.
            default:
                break;
        }
    }
}
