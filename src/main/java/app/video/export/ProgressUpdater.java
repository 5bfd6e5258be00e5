/*
 * Runnable that shows image-stage progress: it writes the percentage after a preparing label, sets
 * the image progress view to the matching fraction, and fills the message with the frame size and
 * theme name.
 */
package app.video.export;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09.VideoMakerSlideshow0336;

public final class ProgressUpdater implements Runnable {
    public final VideoMakerSlideshow0336 activity;

    public final float progress;

    @Override
    public final void run() {
        VideoMakerSlideshow0336 activity1 = activity;
        // Truncated rather than rounded, so 12.9 shows as 12, and %02d pads single digits, so 7
        // shows as 07.
        int progressValue = (int) progress;
        String string = activity1.getString(R.string.preparing2);
        VideoMakerSlideshow0336.progressText.setText(string + String.format("  %02d%%", Integer.valueOf(progressValue)));
        VideoMakerSlideshow0336.imageProgressView.setProgressInternal(((float) progressValue) / 100.0f);
        String path = activity1.slideshowSession.themeName;
        // Only the text after the last slash is kept, so a value without a slash stays whole
        // because lastIndexOf returns -1, and null shows NA.
        String name = path != null ? path.substring(path.lastIndexOf("/") + 1) : "NA";
        // The message reads: preparing label, then (width/height), then a second label, then the
        // theme name.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(activity1.getString(R.string.preparing));
        sb2.append(" (");
        sb2.append(activity1.slideshowSession.frameWidth);
        sb2.append("/");
        sb2.append(activity1.slideshowSession.frameHeight);
        sb2.append(") ");
        sb2.append(activity1.getString(R.string.preparing1));
        sb2.append(name);
        VideoMakerSlideshow0336.messageText.setText(sb2.toString());
    }

    public ProgressUpdater(VideoMakerSlideshow0336 activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }
}
