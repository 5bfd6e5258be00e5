/*
 * Keeps one mutable static int counter, shared across the whole process, starting at zero.
 */
package app.ads;

public class AdCounter {
    public static int count = 0;
}
