package norvizo.videoeditor.makervideo.video.common;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

/**
 * The music button's name for the video settings: durationVideo (the length the picked song is
 * trimmed to) is VideoMakerSlideshow0370's own static field, reached through this subclass.
 */
public class VideoInfo extends VideoMakerSlideshow0370 {
}
