/*
 * Lists the 3D transitions and maps each one to TransitionEffects by constant name only. getTheme
 * finds the matching EFFECT with valueOf(name()), and EFFECT in turn finds
 * TransitionEffects.EFFECT the same way on every call. The three enums must therefore keep
 * identical constant names. A missing name makes valueOf throw IllegalArgumentException when the
 * theme is used, not when it is compiled.
 */
package norvizo.videoeditor.makervideo.slideshow.theme;

import android.graphics.Bitmap;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.slideshow.effect.TransitionEffects;

/**
 * 3D transitions: each one is a TransitionEffects.EFFECT that draws both pictures per step.
 */
public enum VideoTheme {
    StaticOverLay, ScaleOverlay, Rotation_1, Rotation_2, Rotation_3, Rotation_4, Rotation_5, Rotation_6,
    SacleInOut, TranserLeftToRight1, TranserLeftToRight2, TranserLeftToRight3, TranserLeftToRight4,
    TranserLeftToRight5, TranserLeftToRight6, TranserLeftToRight7, TranserLeftToRight8,
    TranserLeftToRight9, TranserLeftToRight10, TranserLeftToRight11, TranserLeftToRight12;

    public ArrayList getTheme() {
        ArrayList list = new ArrayList();
        // Resolved by name, so adding a constant here also needs the same name in EFFECT.
        list.add(EFFECT.valueOf(name()));
        return list;
    }

    public int getThemeDrawable() {
        return R.drawable.resource_videophoto_315;
    }

    @Override
    public String toString() {
        // Underscores become spaces, so Rotation_1 shows as "Rotation 1"; names without
        // underscores are shown unchanged.
        return name().replace('_', ' ');
    }

    public enum EFFECT {
        StaticOverLay, ScaleOverlay, Rotation_1, Rotation_2, Rotation_3, Rotation_4, Rotation_5, Rotation_6,
        SacleInOut, TranserLeftToRight1, TranserLeftToRight2, TranserLeftToRight3, TranserLeftToRight4,
        TranserLeftToRight5, TranserLeftToRight6, TranserLeftToRight7, TranserLeftToRight8,
        TranserLeftToRight9, TranserLeftToRight10, TranserLeftToRight11, TranserLeftToRight12;

        public void initBitmaps(Bitmap left, Bitmap right) {
            // The name lookup runs again on every call; nothing is cached.
            TransitionEffects.EFFECT.valueOf(name()).initBitmaps(left, right);
        }

        public Bitmap getMask(Bitmap left, Bitmap right, int step) {
            return TransitionEffects.EFFECT.valueOf(name()).getMask(left, right, step);
        }
    }
}
