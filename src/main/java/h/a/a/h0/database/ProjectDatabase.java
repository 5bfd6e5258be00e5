/*
 * Opens a bundled SQLite database of saved slideshow projects and reads it into model objects. The
 * constructor fixes the file location. prepareDatabase, or one of its aliases, must run first so
 * that, when no usable file is there, copyDatabaseFromAssets copies in the asset of the same name.
 * loadProjects then walks tbnumberproject and, for each project, queries its images and text rows,
 * and for each text row four keyframe tables keyed by project number and text position. The tables
 * come only from the asset, because onCreate and onUpgrade do nothing.
 */
package h.a.a.h0.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import h.a.a.h0.model.KeyFrame;
import h.a.a.h0.model.ProjectInfo;
import h.a.a.h0.model.TextEffect;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ProjectDatabase extends SQLiteOpenHelper {
	
	/**
	 * Static, so the most recently constructed helper sets the folder that every instance sees;
	 * both branches end it with a slash so the database name can be appended directly.
	 */
	public static String databasePath;
	public String databaseName;
	public Context context;
	
	@SuppressLint("SdCardPath")
	public ProjectDatabase(Context c, String dbName) {
	    // Version 3 with no cursor factory; with empty onCreate and onUpgrade, opening through the
	    // helper builds and migrates no tables itself.
	    super(c, dbName, null, 3); 
	    context = c;
	    databaseName = dbName;

	    // Both branches resolve the app's own databases folder; the first reads dataDir from the
	    // application info.
	    if (Build.VERSION.SDK_INT >= 4.2) 
	    	databasePath = c.getApplicationInfo().dataDir + "/databases/";
	    else 
	    	databasePath = "/data/data/" + c.getPackageName() + "/databases/";
	}
	@Override
	public void onCreate(SQLiteDatabase db) {}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}
	  
	/**
	 * Opening the file read-only is only a probe: a missing or unopenable file throws
	 * SQLException, which is logged and leaves checkDB null.
	 */
	public void prepareDatabase() throws IOException {
	    boolean dbExist 		= true;
	    SQLiteDatabase checkDB 	= null;
	    try {    
	    	checkDB = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READONLY);
	    } catch (SQLException e) {
	    	e.printStackTrace();
	    }
	    // The probe handle is closed at once; queries later go through the helper's own
	    // connection.
	    if (checkDB != null) 
	    	checkDB.close();
	    if (checkDB != null) 
	    	dbExist = true; 
	    else 
	    	dbExist = false;
	    // The copy runs only when the probe failed, so a database that opens is left as it is.
	    if (!dbExist) {
	    	// Opening through the helper first creates a database file in the databases folder,
	    	// which the copy then overwrites; finally closes that handle whether or not the copy
	    	// succeeds.
	    	SQLiteDatabase db = this.getReadableDatabase();
	    	try {
	    		copyDatabaseFromAssets();
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    		// A copy failure is rethrown as an Error rather than IOException, so callers that
	    		// catch IOException do not see it.
	    		throw new Error("Error copy database");
	    	} finally {
	    		db.close();
	    	}
	    }
	}

	// Names the callers use for prepareDatabase and loadProjects
	public void createDatabase() throws IOException { prepareDatabase(); }
	public void openDatabase() throws IOException { prepareDatabase(); }
	public void ensureOpen() throws IOException { prepareDatabase(); }
	public ArrayList<ProjectInfo> getProjects() { return loadProjects(); }

	/**
	 * Streams the asset named databaseName to databasePath + databaseName in 1 KB chunks,
	 * truncating any file already there. read returns -1 at end of stream, which ends the loop; a
	 * 2500-byte asset is written as 1024, 1024 and 452 bytes.
	 */
	public final void copyDatabaseFromAssets() throws IOException{
	    InputStream mInput 	= context.getAssets().open(databaseName);
	    String outFileName 	= databasePath + databaseName;
	    OutputStream mOutput = new FileOutputStream(outFileName);
	    byte[] mBuffer = new byte[1024];
	    int mLength;
	    while ((mLength = mInput.read(mBuffer)) > 0)
	    	mOutput.write(mBuffer, 0, mLength);
	    mOutput.flush();
	    mOutput.close();
	    mInput.close();
	}
	  
	@Override
	public void close() {
	    super.close();
	}
	
	/**
	 * Builds one ProjectInfo per tbnumberproject row in cursor order, reading every column as a
	 * string and parsing numbers with Integer.parseInt and Float.parseFloat, so a null or
	 * non-numeric cell makes the method throw. An empty table gives an empty list.
	 */
	public ArrayList<ProjectInfo> loadProjects() {
		ArrayList<ProjectInfo> cloneProjects 	= new ArrayList<ProjectInfo>();
		SQLiteDatabase dbRead 					= this.getReadableDatabase();
		Cursor rowLoadProject 					= dbRead.rawQuery("SELECT * FROM tbnumberproject", null);
		// moveToFirst is false for an empty result, which skips the body; do-while fits because
		// the cursor already sits on the first row.
		if(rowLoadProject.moveToFirst()) {
			do{
				ProjectInfo project		= new ProjectInfo();
				// Column 0 is the project number, the key for every child query below; column 1 is
				// the title.
				String projectNumber 	= rowLoadProject.getString(0);
				String title 			= rowLoadProject.getString(1);
				project.projectNumber	= projectNumber;
				project.title 			= title;
				// Load images from tbimages
				SQLiteDatabase dbReadIm = this.getReadableDatabase();
				Cursor rowLoadImages 	= dbReadIm.rawQuery("SELECT * FROM tbimages " +
															"WHERE numberproject=?",
															new String[]{String.valueOf(project.projectNumber)});
				ArrayList<String> images = new ArrayList<String>();
				if(rowLoadImages.moveToFirst()) {
					do{
						// Column 1 of tbimages is the image path; the list follows the query's row
						// order, and the query has no ORDER BY.
						String pathImage = rowLoadImages.getString(1);
						images.add(pathImage);
					}while(rowLoadImages.moveToNext());
				}
				rowLoadImages.close();
				dbReadIm.close();
				project.imagePaths 					= images;
				// Load text from tbproject
				ArrayList<TextEffect> texts 	= new ArrayList<TextEffect>();
				SQLiteDatabase dbRead2 			= this.getReadableDatabase();
				Cursor rowLoadText 				= dbRead2.rawQuery("SELECT * FROM tbproject " + 
																	"WHERE numberproject=?",
																	new String[]{String.valueOf(project.projectNumber)});
				if(rowLoadText.moveToFirst()) {
					do{
						TextEffect text 		= new TextEffect();
						// Column 1 is the text's position. It is not stored on TextEffect; with
						// the project number it keys the four keyframe tables below, so project 3,
						// position 0 filters each table by numberproject=3 AND position=0.
						String textPosition		= rowLoadText.getString(1);
						String textType			= rowLoadText.getString(2);
						String textContent		= rowLoadText.getString(3);
						String fontName			= rowLoadText.getString(4);
						String textSize			= rowLoadText.getString(5);
						String textColor		= rowLoadText.getString(6);
						String fontSize			= rowLoadText.getString(7);
						String positionX		= rowLoadText.getString(8);
						String positionY		= rowLoadText.getString(9);
						String shadowRadius		= rowLoadText.getString(10);
						String shadowDx			= rowLoadText.getString(11);
						String shadowDy			= rowLoadText.getString(12);
						String fromFrame		= rowLoadText.getString(13);
						String durationFrame	= rowLoadText.getString(14);
						// Columns map by index: 2 type, 3 text, 4 font, 5 size, 6 colour, 7
						// shadowColor, 8 and 9 x and y, 10 to 12 shadow radius and offsets, 13
						// start frame, 14 end frame.
						text.type				= Integer.parseInt(textType);
						text.text				= textContent;
						text.fontName			= fontName;
						text.textSize			= Integer.parseInt(textSize);
						text.color				= Integer.parseInt(textColor);
						text.shadowColor		= Integer.parseInt(fontSize);
						text.x					= Float.parseFloat(positionX);
						text.y					= Float.parseFloat(positionY);
						text.shadowRadius		= Float.parseFloat(shadowRadius);
						text.shadowDx			= Float.parseFloat(shadowDx);
						text.shadowDy			= Float.parseFloat(shadowDy);
						text.startFrame			= Integer.parseInt(fromFrame);
						text.endFrame			= Integer.parseInt(durationFrame);
						// textColorAlphas from tbarrColorAlpha
						ArrayList<Integer> textColorAlphas = new ArrayList<Integer>();
						SQLiteDatabase dbReadCA 	= this.getReadableDatabase();
						Cursor rowTextColorAlphas 	= dbReadCA.rawQuery("SELECT * FROM tbarrColorAlpha " + 
																		"WHERE numberproject=? " +
																		"AND position=?",
																		new String[]{String.valueOf(project.projectNumber), String.valueOf(textPosition)});
						if(rowTextColorAlphas.moveToFirst()) {
							do{
								// Column 2 holds one value per row, appended in query order as
								// this text's colour alpha keyframes; the next two tables are read
								// the same way.
								String colorAlpha 	= rowTextColorAlphas.getString(2);
								textColorAlphas.add(Integer.parseInt(colorAlpha));
							}while(rowTextColorAlphas.moveToNext());
						}
						text.colorAlphas		= textColorAlphas;
						rowTextColorAlphas.close();
						dbReadCA.close();
						// shadowColorAlphas from tbarrColorShadowAlpha
						ArrayList<Integer> shadowColorAlphas = new ArrayList<Integer>();
						SQLiteDatabase dbReadCSA 	= this.getReadableDatabase();
						Cursor rowShadowColorAlpha 	= dbReadCSA.rawQuery("SELECT * FROM tbarrColorShadowAlpha " +
																		 "WHERE numberproject=? " +
																		 "AND position=?",
																		 new String[]{String.valueOf(project.projectNumber), String.valueOf(textPosition)});
						if(rowShadowColorAlpha.moveToFirst()) {
							do{
								String shadowColor 	= rowShadowColorAlpha.getString(2);
								shadowColorAlphas.add(Integer.parseInt(shadowColor));
							}while(rowShadowColorAlpha.moveToNext());
						}
						text.shadowColorAlphas		= shadowColorAlphas;
						rowShadowColorAlpha.close();
						dbReadCSA.close();
						// textSizes from tbarrTextSize
						ArrayList<Integer> textSizes 	= new ArrayList<Integer>();
						SQLiteDatabase dbReadTS 		= this.getReadableDatabase();
						Cursor rowTextSizes 			= dbReadTS.rawQuery("SELECT * FROM tbarrTextSize " +
																		 	"WHERE numberproject=? " +
																		 	"AND position=?",
																		 	new String[]{String.valueOf(project.projectNumber), String.valueOf(textPosition)});
						if(rowTextSizes.moveToFirst()) {
							do{
								String textSizeItem 	= rowTextSizes.getString(2);
								textSizes.add(Integer.parseInt(textSizeItem));
							}while(rowTextSizes.moveToNext());
						}
						text.textSizes		= textSizes;
						rowTextSizes.close();
						dbReadTS.close();
						// shadowOffsets from tbarrDxDy
						ArrayList<KeyFrame> shadowOffsets 	= new ArrayList<KeyFrame>();
						SQLiteDatabase dbReadOS 			= this.getReadableDatabase();
						Cursor rowShadowOffsets 			= dbReadOS.rawQuery("SELECT * FROM tbarrDxDy  " +
																		 		"WHERE numberproject=? " +
																		 		"AND position=?",
																		 		new String[]{String.valueOf(project.projectNumber), String.valueOf(textPosition)});
						if(rowShadowOffsets.moveToFirst()) {
							do{
								// A new KeyFrame starts at the canvas centre, but columns 2 and 3
								// overwrite both offsets.
								KeyFrame keyFrame 	= new KeyFrame();
								String dx 			= rowShadowOffsets.getString(2);
								String dy			= rowShadowOffsets.getString(3);
								keyFrame.offsetX	= Float.parseFloat(dx);
								keyFrame.offsetY	= Float.parseFloat(dy);
								shadowOffsets.add(keyFrame);
							}while(rowShadowOffsets.moveToNext());
						}
						text.shadowOffsets		= shadowOffsets;
						rowShadowOffsets.close();
						dbReadOS.close();
						// A text is added only after all four keyframe lists are attached.
						texts.add(text);
					}while(rowLoadText.moveToNext());
				}
				project.textItems 	= texts;
				rowLoadText.close();
				dbRead2.close();
				// A project is added only after its images and texts are complete.
				cloneProjects.add(project);
			}while(rowLoadProject.moveToNext());
		}
		rowLoadProject.close();
		dbRead.close();
		return cloneProjects;
	}
}
