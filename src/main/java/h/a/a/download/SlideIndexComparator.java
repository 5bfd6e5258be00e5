/*
 * Orders slide items by ascending position; the raw Comparator casts both arguments to
 * VideoMakerSlideshow0109, so elements of other types throw ClassCastException.
 */
package h.a.a.download;

import java.util.Comparator;

import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0109;

public final class SlideIndexComparator implements Comparator {

  public final static SlideIndexComparator INSTANCE = new SlideIndexComparator();

  public final int compare(Object first, Object second) {
    VideoMakerSlideshow0109 video = (VideoMakerSlideshow0109) first;
    VideoMakerSlideshow0109 video2 = (VideoMakerSlideshow0109) second;
    return video.position - video2.position;
  }
}
