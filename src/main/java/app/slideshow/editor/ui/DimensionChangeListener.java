package app.slideshow.editor.ui;

import norvizo.videoeditor.makervideo.editor.label.LabelView;

public class DimensionChangeListener implements LabelView.OnLabelChangeListener {
   public final int index;
   public final LabelAdapter owner;

   public DimensionChangeListener(LabelAdapter adapter, int index) {
      this.owner = adapter;
      this.index = index;
   }

   @Override
   public void onLabelChanged(LabelView label, int width, int height, String colorCode, String fontFamily) {
      // Only the new size is stored; colour and font arguments are ignored, and index must still
      // be valid in overlayList.
      this.owner.slideshow.overlayList.get(this.index).width = width;
      this.owner.slideshow.overlayList.get(this.index).height = height;
   }
}
