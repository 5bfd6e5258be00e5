/*
 * Holds one shadow offset keyframe, starting at half the shared canvas width and height.
 */
package h.a.a.h0.model;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class KeyFrame {
	public float offsetX 	= VideoMakerSlideshow0345.canvasWidth / 2;
	public float offsetY 	= VideoMakerSlideshow0345.canvasHeight / 2;
}
