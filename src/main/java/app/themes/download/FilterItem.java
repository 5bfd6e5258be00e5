/*
 * Plain holder for one downloaded filter's file name, thumbnail URL and theme URL.
 */
package app.themes.download;

public class FilterItem {
    public String fileName;
    public String thumbPath;
    public String themePath;
}
