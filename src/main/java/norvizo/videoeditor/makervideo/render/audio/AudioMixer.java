package norvizo.videoeditor.makervideo.render.audio;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

/**
 * The editor's name for the music settings the export reads: the static volume and fade values
 * are VideoMakerSlideshow0370's own (a static field reached through a subclass is the same field).
 */
public class AudioMixer extends VideoMakerSlideshow0370 {
}
