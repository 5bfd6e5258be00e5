package app.slideshow.editor.text.data;

import java.util.ArrayList;

/**
 * The emoji offered by the photo editor, as "U+XXXXX" code points: the Unicode face block
 * (U+1F600 to U+1F64F) and the hand and heart signs after it.
 */
public class EmojiCodes {
    /**
     * Filled once, when the class loads, with 100 entries: 80 faces, then 13 and 7 from the two
     * smaller ranges.
     */
    public static final ArrayList<String> codes = new ArrayList<>();

    static {
        // toHexString gives lower case, so it is upper-cased, e.g. 0x1F600 becomes "U+1F600".
        for (int c = 0x1F600; c <= 0x1F64F; c++) codes.add("U+" + Integer.toHexString(c).toUpperCase());
        // The order of these loops is the order the picker shows them in.
        for (int c = 0x1F493; c <= 0x1F49F; c++) codes.add("U+" + Integer.toHexString(c).toUpperCase());
        for (int c = 0x1F44A; c <= 0x1F450; c++) codes.add("U+" + Integer.toHexString(c).toUpperCase());
    }
}
