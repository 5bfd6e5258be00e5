/*
 * Range bar listener that writes the bar's two int values into one overlay of the LabelAdapter's
 * slideshow.
 */
package app.slideshow.editor.ui;

import com.appyvet.materialrangebar.RangeBar;

public class DimensionChangeListener implements RangeBar.OnRangeBarChangeListener {
   public final int index;
   public final LabelAdapter owner;

   public DimensionChangeListener(LabelAdapter adapter, int index) {
      this.owner = adapter;
      this.index = index;
   }

   @Override
   public void onRangeChangeListener(RangeBar label, int width, int height, String colorCode, String fontFamily) {
      // The first int goes to index and the second to totalWidth, and the string arguments are
      // ignored. The stored index must still exist in overlayList when the bar moves.
      this.owner.slideshow.overlayList.get(this.index).index = width;
      this.owner.slideshow.overlayList.get(this.index).totalWidth = height;
   }
}
