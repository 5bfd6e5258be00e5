package h.a.a.download;

import java.util.Comparator;

import norvizo.videoeditor.makervideo.model.SlideItem;

public final class SlideIndexComparator implements Comparator {

  public final static SlideIndexComparator INSTANCE = new SlideIndexComparator();

  public final int compare(Object first, Object second) {
    SlideItem video = (SlideItem) first;
    SlideItem video2 = (SlideItem) second;
    return video.position - video2.position;
  }
}
