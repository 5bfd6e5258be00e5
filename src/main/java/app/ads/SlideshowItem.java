/*
 * Mutable record of one slideshow item's url, path, name, duration and thumbnail, all held as
 * strings in public fields, each with a plain setter.
 */
package app.ads;

public class SlideshowItem {

    public String url;
    public String path;
    public String name;
    public String duration;
    public String thumbnail;

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
