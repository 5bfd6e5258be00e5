/*
 * Confirm handler that deletes the overlay at index from the LabelAdapter's slideshow. It then
 * rebuilds the labels, redraws the list and refreshes the editor's project, in that order.
 */
package app.slideshow.editor.ui;

import android.content.DialogInterface;

public class RemoveItemConfirmListener implements DialogInterface.OnClickListener {
   public final int index;
   public final LabelAdapter owner;

   public RemoveItemConfirmListener(LabelAdapter adapter, int index) {
      this.owner = adapter;
      this.index = index;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.owner.slideshow.overlayList.remove(this.index);
      this.owner.reloadLabels();
      this.owner.notifyDataSetChanged();
      this.owner.activity.refreshProject();
   }
}
