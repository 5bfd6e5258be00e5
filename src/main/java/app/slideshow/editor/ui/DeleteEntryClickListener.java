/*
 * Asks for confirmation before a saved project entry is deleted: yes hands the entry and its list
 * index to DeleteProjectListener, while no goes to NoOpCancelListener, so the dialog just closes
 * and nothing changes.
 */
package app.slideshow.editor.ui;

import android.app.AlertDialog;
import android.view.View;

import h.a.a.h0.model.ProjectInfo;

public class DeleteEntryClickListener implements View.OnClickListener {
    public final ProjectListAdapter owner;
    public final int index;
    public final ProjectInfo entry;

    public DeleteEntryClickListener(ProjectListAdapter owner, int index, ProjectInfo entry){
        this.owner = owner;
        this.index = index;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built on the owner's activity, so that activity must still be live when
        // the row is clicked.
        new AlertDialog.Builder(owner.activity, android.R.style.Theme_Material_Dialog_Alert)
                .setTitle("Delete entry")
                .setMessage("Are you sure you want to delete this entry?")
                .setPositiveButton(android.R.string.yes, new DeleteProjectListener(owner, entry, index))
                .setNegativeButton(android.R.string.no, new NoOpCancelListener(this.owner))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
