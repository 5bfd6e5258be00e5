/*
 * Holds one text overlay: font, colours, position, shadow and frame range, plus keyframe lists for
 * colour alpha, shadow alpha, size and shadow offset. Defaults put it at the canvas centre from
 * frame 0 to 30. loadProjects fills every field except fontSize, durationFrames and id.
 */
package h.a.a.h0.model;

import android.graphics.Color;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class TextEffect {
	public int type 						= 0;
	public String text, fontName;
	// A new text starts at size 20; at -1 it drew nothing until the size bar was moved.
	public int textSize 					= 20;
	public int color 						= Color.BLACK;
	public int fontSize						= 20;
	public float x					 		= VideoMakerSlideshow0345.canvasWidth / 2;
	public float y					 		= VideoMakerSlideshow0345.canvasHeight / 2;
	public float shadowRadius 				= 5;
	public float shadowDx					= 5; 
	public float shadowDy					= 5;
	public ArrayList<Integer> colorAlphas 	= new ArrayList<Integer>();					
	public ArrayList<Integer> shadowColorAlphas = new ArrayList<Integer>();
	public ArrayList<Integer> textSizes 	= new ArrayList<Integer>();
	public ArrayList<KeyFrame> shadowOffsets 	= new ArrayList<KeyFrame>();
	public int startFrame 			= 0;
	/**
	 * durationFrames and endFrame both start at 30; loadProjects sets endFrame from its column but
	 * leaves durationFrames at this default.
	 */
	public int durationFrames 		= 30;
	public int endFrame 			= 30;
	public int shadowColor 			= Color.BLACK;
	public int id;
}
