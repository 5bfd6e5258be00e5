/*
 * Dialog button handler that deletes one saved project. It first removes the project's file on
 * disk and any of its images that lie inside the app's temp folder. It then erases every row keyed
 * by the project number from seven tables of the project database. Last, it drops the project from
 * the shared list and refreshes the adapter. All steps run in this order on the click thread, and
 * a failure in createDatabase is only printed, so the deletes are still attempted.
 */
package app.slideshow.editor.ui;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import h.a.a.h0.database.ProjectDatabase;
import h.a.a.h0.model.ProjectInfo;
import app.ui.rating.AppStorage;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class DeleteProjectListener implements DialogInterface.OnClickListener {
    public final ProjectListAdapter adapter;
    public final ProjectInfo project;
    public final int position;

    /**
     * The position is the project's index in the shared list the adapter displays, and it is
     * removed by that index at the end.
     */
    public DeleteProjectListener(ProjectListAdapter adapter, ProjectInfo project, int i) {
        this.adapter = adapter;
        this.project = project;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        File file = new File(this.project.title);
        // The file is deleted only if its path contains the project number, so a title that points
        // somewhere unrelated to this project is left on disk.
        if (file.exists() && this.project.title.indexOf(this.project.projectNumber) != -1) {
            String projectPath = this.project.title;
            file.delete();
        }
        int index = 0;
        while (true) {
            // Walks every image path; an empty list goes straight to the database cleanup.
            if (index >= this.project.imagePaths.size()) {
                break;
            }
            File imageFile = new File(this.project.imagePaths.get(index));
            if (imageFile.exists()) {
                // only images copied into the app's own folder are removed
                if (this.project.imagePaths.get(index).indexOf(AppStorage.tempDir.getAbsolutePath()) != -1) {
                    String imagePath = this.project.imagePaths.get(index);
                    imageFile.delete();
                } else {
                    String imagePath = this.project.imagePaths.get(index);
                }
            }
            index++;
        }
        // createDatabase runs before any writable handle is taken; any exception it throws is
        // printed and execution continues with the deletes.
        ProjectDatabase projectDatabase = new ProjectDatabase(this.adapter.activity, "dataProjects.sqlite");
        try {
            projectDatabase.createDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String projectNumber = this.project.projectNumber;
        SQLiteDatabase imagesDatabase = projectDatabase.getWritableDatabase();
        // Every table is cleared with the same parameterized where clause, so the project number
        // is bound as an argument instead of being spliced into the SQL text.
        imagesDatabase.delete("tbimages", "numberproject=?", new String[]{projectNumber});
        SQLiteDatabase colorAlphaDatabase = projectDatabase.getWritableDatabase();
        colorAlphaDatabase.delete("tbarrColorAlpha", "numberproject=?", new String[]{projectNumber});
        colorAlphaDatabase.close();
        SQLiteDatabase shadowAlphaDatabase = projectDatabase.getWritableDatabase();
        shadowAlphaDatabase.delete("tbarrColorShadowAlpha", "numberproject=?", new String[]{projectNumber});
        shadowAlphaDatabase.close();
        SQLiteDatabase textSizeDatabase = projectDatabase.getWritableDatabase();
        textSizeDatabase.delete("tbarrTextSize", "numberproject=?", new String[]{projectNumber});
        textSizeDatabase.close();
        SQLiteDatabase dxDyDatabase = projectDatabase.getWritableDatabase();
        dxDyDatabase.delete("tbarrDxDy", "numberproject=?", new String[]{projectNumber});
        dxDyDatabase.close();
        SQLiteDatabase numberDatabase = projectDatabase.getWritableDatabase();
        // The project's own number and project rows are deleted after the rows of the per-item
        // tables keyed by the same number.
        numberDatabase.delete("tbnumberproject", "numberproject=?", new String[]{projectNumber});
        numberDatabase.close();
        SQLiteDatabase projectTableDatabase = projectDatabase.getWritableDatabase();
        projectTableDatabase.delete("tbproject", "numberproject=?", new String[]{projectNumber});
        projectTableDatabase.close();
        VideoMakerSlideshow0345 slideshow = this.adapter.slideshow;
        // Removal by index must match the position the adapter bound. notifyDataSetChanged then
        // rebinds every row, so the rows that follow get new delete listeners holding their
        // shifted positions.
        VideoMakerSlideshow0345.musicItems.remove(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
