/*
 * Holds one slideshow entry: a type tag, an image source or a theme, and its sort position.
 */
package norvizo.videoeditor.makervideo.slideshow.model;

import app.slideshow.maker.data.model.ImageItem;

public class SlideItem {
    public enum TypeItem {
        IMAGE,
        THEME
    }
    public TypeItem type;
    public ImageItem source;
    public ThemeItem theme;
    public int sortIndex;
}
