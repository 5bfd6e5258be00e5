/*
 * Holds an image path, its orientation and whether it is selected.
 */
package h.a.a.h0.model;

public class MenuItem2 {
	public boolean selected	= false;
	public String path;
	public int orientation;
}
