/*
 * Keeps a user's favorite videos in a SQLite table named tb_favorite, inside a database file
 * shipped in the app's assets. checkAndCopyDatabase must run before the table is used: it copies
 * the asset file into the app's databases directory when the file cannot be opened there.
 * addFavorite, removeFavorite and getFavorites each open the helper's database, work on that one
 * table, then close it. The schema comes from the copied file, since onCreate and onUpgrade do
 * nothing.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import app.model.VideoItem;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FavoriteDbHelper extends SQLiteOpenHelper {
    /**
     * Static, so all instances share it and the last constructed helper sets it. Both branches
     * name the app's databases directory with a trailing slash, so it is joined directly with
     * dbName.
     */
    public static String dbPath;
    public Context context;
    public String dbName;

    @SuppressLint("SdCardPath")
    public FavoriteDbHelper(Context context, String dbName) {
        // Version 3 is stored in the file. With empty onCreate and onUpgrade, neither creating nor
        // upgrading changes any table.
        super(context, dbName, null, 3);
        this.context = context;
        this.dbName = dbName;
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk >= 4.2) {
            dbPath = context.getApplicationInfo().dataDir + "/databases/";
        } else dbPath = "/data/data/" + context.getPackageName() + "/databases/";

    }//FavoriteDbHelper(Context context, String dbName)

    public void onCreate(SQLiteDatabase db) {
    }//onCreate(SQLiteDatabase db)

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }//onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)

    // Copies the bundled database from assets when it cannot be opened yet.
    public void checkAndCopyDatabase() throws IOException {
        SQLiteDatabase checkDb = null;
        try {
            // Opening read-only serves as an existence test: a missing or unreadable file throws
            // SQLException, which leaves checkDb null.
            checkDb = SQLiteDatabase.openDatabase(dbPath + dbName, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (checkDb != null) checkDb.close();

        boolean dbExists = checkDb != null ? true : false;

        if (!dbExists) {
            // Opening through the helper first creates the databases directory and an empty file,
            // so the FileOutputStream in copyDatabaseFromAssets has a place to write. The copy
            // then overwrites that file.
            SQLiteDatabase readableDb = this.getReadableDatabase();

            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy is rethrown as an Error, which handlers that catch only Exception
                // do not stop.
                throw new Error("Error copy database");
            } finally {
                readableDb.close();
            }
        }

    }//checkAndCopyDatabase()

    public final void copyDatabaseFromAssets() throws IOException {
        // The asset must carry the same name as the database file.
        InputStream dbInput = context.getAssets().open(dbName);
        String outFileName = dbPath + dbName;

        OutputStream dbOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int len;
        // Copies in 1024-byte chunks until read reports no more bytes. A file already at the
        // target path is overwritten.
        while ((len = dbInput.read(buffer)) > 0) {
            dbOutput.write(buffer, 0, len);
        }

        dbOutput.flush();
        dbOutput.close();
        dbInput.close();

    }//copyDatabaseFromAssets()

    @Override
    public void close() {
        super.close();

    }//close()

    public boolean addFavorite(VideoItem data) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues contentValues = new ContentValues();

            contentValues.put("id_vid", data.id);
            contentValues.put("category", data.category);
            contentValues.put("title", data.title);
            contentValues.put("videoThumb", data.videoThumb);
            contentValues.put("video_link", data.videoLink);
            contentValues.put("video_zip", data.videoZip);
            contentValues.put("downloads", data.downloads);

            db.insert("tb_favorite", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns false only when an exception is thrown here. The row id that insert returns
            // is not checked.
            return false;
        }

        db.close();

        return true;
    }//addFavorite(VideoItem data)

    public void removeFavorite(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row whose id_vid equals id, so duplicate rows saved for the same video all
        // go.
        db.delete("tb_favorite", "id_vid=?", new String[]{id});
        db.close();
    }//removeFavorite(String id)

    public ArrayList<VideoItem> getFavorites() {
        ArrayList<VideoItem> arrList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        VideoItem modelVideos;

        // Columns are read by position below, so the mapping holds only while tb_favorite keeps
        // the column order of the bundled file. Index 2 is not read.
        Cursor result = db.rawQuery("SELECT * FROM tb_favorite", null);

        if (result.moveToFirst()) {
            do {
                modelVideos = new VideoItem();
                modelVideos.id = result.getString(3);
                modelVideos.category = result.getString(4);
                modelVideos.downloads = result.getString(0);
                modelVideos.title = result.getString(5);
                modelVideos.videoLink = result.getString(1);
                modelVideos.videoThumb = result.getString(6);
                modelVideos.videoZip = result.getString(7);
                arrList.add(modelVideos);
            } while (result.moveToNext());
        }//if(result.moveToFirst())

        result.close();
        db.close();

        // Without ORDER BY, rows come in SQLite's order, and the list returned is that order
        // reversed: rows A, B, C give C, B, A. An empty table gives an empty list.
        ArrayList<VideoItem> arrayListReverse = new ArrayList<>();
        arrayListReverse.clear();

        for (int i = arrList.size() - 1; i >= 0; i--) {
            arrayListReverse.add(arrList.get(i));
        }

        return arrayListReverse;
    }//getFavorites()
}//public class FavoriteDbHelper
