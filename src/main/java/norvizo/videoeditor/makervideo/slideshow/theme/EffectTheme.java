/*
 * Pairs a 3D motion from TransitionEffects with a 2D wipe from ImageTheme for each of three
 * transitions. The outer enum holds the label and wraps its single EFFECT in a one-item theme
 * list. The inner EFFECT renders a step in layers: it asks the motion for its frame, then lays the
 * next picture over it only where the wipe's mask is opaque. initBitmaps only forwards to the
 * motion, so the motion is prepared before getMask draws with it.
 */
package norvizo.videoeditor.makervideo.slideshow.theme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.slideshow.effect.TransitionEffects;

/**
 * Mixed transitions: a 3D effect runs while a 2D wipe uncovers the next picture over it.
 */
public enum EffectTheme {
    FADE_CIRCLE("Fade circle", EFFECT.FADE_CIRCLE),
    ZOOM_WIPE("Zoom wipe", EFFECT.ZOOM_WIPE),
    SPIN_SKEW("Spin skew", EFFECT.SPIN_SKEW);

    private final String label;
    private final EFFECT effect;

    EffectTheme(String label, EFFECT effect) {
        this.label = label;
        this.effect = effect;
    }

    /**
     * A new raw list is built on each call, holding only this constant's EFFECT.
     */
    public ArrayList getTheme() {
        ArrayList list = new ArrayList();
        list.add(effect);
        return list;
    }

    public int getThemeDrawable() {
        return R.drawable.resource_videophoto_315;
    }

    @Override
    public String toString() {
        return label;
    }

    public enum EFFECT {
        FADE_CIRCLE(TransitionEffects.EFFECT.StaticOverLay, ImageTheme.EFFECT2D.CIRCLE),
        ZOOM_WIPE(TransitionEffects.EFFECT.ScaleOverlay, ImageTheme.EFFECT2D.WIPE_LEFT),
        SPIN_SKEW(TransitionEffects.EFFECT.Rotation_1, ImageTheme.EFFECT2D.SKEW_RIGHT);

        private final TransitionEffects.EFFECT motion;
        private final ImageTheme.EFFECT2D wipe;

        EFFECT(TransitionEffects.EFFECT motion, ImageTheme.EFFECT2D wipe) {
            this.motion = motion;
            this.wipe = wipe;
        }

        public void initBitmaps(Bitmap left, Bitmap right) {
            motion.initBitmaps(left, right);
        }

        public Bitmap getMask(Bitmap left, Bitmap right, int step) {
            Bitmap moved = motion.getMask(left, right, step);
            // The motion's result is copied as a mutable ARGB_8888 bitmap, so the wiped layer can
            // be drawn onto it without touching the bitmap the motion returned.
            Bitmap out = moved.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap cut = Bitmap.createBitmap(out.getWidth(), out.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cutCanvas = new Canvas(cut);
            // right is drawn unscaled at the origin; any part beyond out's size is cut off by the
            // canvas bounds.
            cutCanvas.drawBitmap(right, 0, 0, null);
            Paint keep = new Paint();
            // DST_IN keeps right only where the mask is opaque. At step 0 every wipe mask is
            // empty, so cut stays transparent and only the motion shows. At step 40, WIPE_LEFT
            // covers the whole frame with right.
            keep.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            cutCanvas.drawBitmap(wipe.getMask(out.getWidth(), out.getHeight(), step), 0, 0, keep);
            // Drawn with no paint, so cut goes over the motion frame in normal source-over mode.
            new Canvas(out).drawBitmap(cut, 0, 0, null);
            return out;
        }
    }
}
