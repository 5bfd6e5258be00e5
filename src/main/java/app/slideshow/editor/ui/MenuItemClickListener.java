/*
 * Handles a tap on one item of the editor's menu. It marks that item as the only selected one and
 * calls showPanel(-1), then runs the action the index maps to.
 */
package app.slideshow.editor.ui;

import android.content.Intent;
import android.view.View;

import h.a.a.download.DataDownloadDialog;

import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09.VideoMakerSlideshow0336;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public final class MenuItemClickListener implements View.OnClickListener {
   public final MenuAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      MenuAdapter menu = this.adapter;
      int index = this.position;

      // Exactly one item ends up selected when position is inside the list; an out-of-range
      // position clears them all.
      for(int i = 0; i < menu.items.size(); ++i) {
         if (i == index) {
            menu.items.get(index).selected = true;
         } else {
            menu.items.get(i).selected = false;
         }
      }

      EditorActivity activity = menu.activity;
      // This runs before the switch, so the panel from the previous tap is replaced. The indices
      // map to panel numbers out of menu order: item 1 opens panel 9 and item 3 opens panel 1.
      activity.showPanel(-1);
      switch(index) {
      case 0:
         VideoMakerSlideshow0345.finishRequested = true;
         activity.finish();
         break;
      case 1:
         activity.showPanel(9);
         break;
      case 2:
         activity.showPanel(11);
         break;
      case 3:
         activity.showPanel(1);
         break;
      case 4:
         activity.showPanel(7);
         break;
      case 5:
         activity.showPanel(6);
         break;
      case 6:
         activity.showPanel(4);
         break;
      case 7:
         activity.showPanel(3);
         break;
      case 8:
         activity.showPanel(10);
         break;
      case 9:
         activity.showPanel(8);
         break;
      case 10:
         activity.showPanel(5);
         break;
      case 11:
         new DataDownloadDialog(activity).showDownloadDialog(102, "text");
         break;
      case 12:
         // the export: the progress screen renders every frame, then encodes the MP4
         activity.startActivity(new Intent(activity, VideoMakerSlideshow0336.class));
         break;
      // Indices past 12 just leave every panel hidden.
      default:
         break;
      }

      // The list is redrawn in every case so the new highlight shows, even after finish() was
      // requested.
      menu.notifyDataSetChanged();
   }

   public MenuItemClickListener(MenuAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
