package common.text.builder.support;

/**
 * Small string-building helper.
 */
public class ListUtil {
    /** Appends value then suffix to builder and returns the text. */
    public static String appendToString(StringBuilder builder, Object value, String suffix) {
        // Returns the text; the builder keeps the appended value and suffix.
        return builder.append(value).append(suffix).toString();
    }
}
