/*
 * Shows a Delete/Cancel dialog for the label at the bound index; only Delete acts, passing the
 * adapter and index to RemoveItemConfirmListener, and Cancel has no listener so it only closes the
 * dialog.
 */
package app.slideshow.editor.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import norvizo.videoeditor.makervideo.R;

public final class DeleteLabelClickListener implements View.OnClickListener {
    public final LabelAdapter adapter;
    public final int index;

    public DeleteLabelClickListener(final LabelAdapter adapter, final int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(final View v) {
        final LabelAdapter adapter = this.adapter;
        final int index = this.index;
        final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.dialog);
        builder.setTitle("Delete Label !");
        // The number shown is the zero-based row position, the same one LabelAdapter puts in the
        // row title.
        builder.setMessage("Are you sure to delete Label" + index + " ?");
        builder.setPositiveButton("Delete", new RemoveItemConfirmListener(adapter, index));
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

}
