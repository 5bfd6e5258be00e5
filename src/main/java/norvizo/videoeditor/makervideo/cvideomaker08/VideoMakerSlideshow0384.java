/*
 * Keeps a fixed list of asset folder paths and a static list of asset names, and searches the
 * names by substring. allAssets starts empty, so both lookups return empty lists until entries are
 * added to it.
 */
package norvizo.videoeditor.makervideo.cvideomaker08;

import app.ui.model.TextHolder;

import java.util.ArrayList;

public class VideoMakerSlideshow0384 {


    public static class ContainsList extends ArrayList<String> {


        public ContainsList() {

            add("Emoji");
            add("fonts");

            add("Overlays/Christmas");
            add("Overlays/Food");
            add("Overlays/Love");
            add("Overlays/Motivation");
            add("Overlays/Phrases");
            add("Overlays/Sayings");
            add("Overlays/Summer");
            add("Overlays/Travel");
            add("Overlays/Winter");


            add("Sticker/CHISTMAS");
            add("Sticker/FIREWORK");
            add("Sticker/FLOWERS");
            add("Sticker/HEART");
            add("Sticker/LIGHT");

        }

    }

    /**
     * Built once when the class loads, holding the sixteen paths added in the ContainsList
     * constructor.
     */
    public static ArrayList<String> overlayFolders = new ContainsList();

    public static ArrayList<String> findAssetNames(String name) {
        ArrayList<String> overlays=new ArrayList<>();
        for(int i=0;i<allAssets.size();i++) {
            // contains is a case-sensitive substring test, so "Sticker/HEART" matches
            // "Sticker/HEART/a.png", but "heart" does not.
            if(allAssets.get(i).contains(name)) {
                String fontName = allAssets.get(i);
                overlays.add(allAssets.get(i));
            }
        }
        return overlays;
    }
    public static ArrayList<String> allAssets=new ArrayList<String>();
    /**
     * Uses the same filter as findAssetNames but wraps each match in a TextHolder. Results keep
     * the order of allAssets.
     */
    public static ArrayList<TextHolder> findAssets(String name) {
       ArrayList<TextHolder> overlays=new ArrayList<>();
        for(int i=0;i<allAssets.size();i++) {
            if(allAssets.get(i).contains(name)) {
                String fontName = allAssets.get(i);
                overlays.add(new TextHolder(allAssets.get(i)));
            }
        }
        return overlays;
    }
}
