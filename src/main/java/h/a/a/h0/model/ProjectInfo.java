/*
 * Holds one project as loadProjects fills it: number, title, images, texts.
 */
package h.a.a.h0.model;

import java.util.ArrayList;

public class ProjectInfo {
	public String projectNumber;
	public String title;
	public ArrayList<String> imagePaths;
	public ArrayList<TextEffect> textItems;
}
