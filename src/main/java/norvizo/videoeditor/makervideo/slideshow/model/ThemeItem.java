/*
 * Groups a theme's kind with its image, video and effect parts, all as public fields set and read
 * by other code.
 */
package norvizo.videoeditor.makervideo.slideshow.model;

import norvizo.videoeditor.makervideo.slideshow.theme.EffectTheme;
import norvizo.videoeditor.makervideo.slideshow.theme.ImageTheme;
import norvizo.videoeditor.makervideo.slideshow.theme.VideoTheme;

public class ThemeItem {
    /**
     * Three kinds of theme: 2D, 3D or mixed.
     */
    public enum TypeTheme {
        THEME_2D,
        THEME_3D,
        THEME_MIX
    }
    public TypeTheme themeType;
    public ImageTheme imageTheme;
    public VideoTheme videoTheme;
    public EffectTheme effectTheme;
}
