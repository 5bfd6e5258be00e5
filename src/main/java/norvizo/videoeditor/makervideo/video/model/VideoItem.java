package norvizo.videoeditor.makervideo.video.model;

import norvizo.videoeditor.makervideo.avidslideshow007.cvideomaker02.VideoMakerSlideshow0150;

/**
 * A video file of My folder's video list: the list's item VideoMakerSlideshow0150 under the name
 * the folder scan uses.
 */
public class VideoItem extends VideoMakerSlideshow0150 {
}
