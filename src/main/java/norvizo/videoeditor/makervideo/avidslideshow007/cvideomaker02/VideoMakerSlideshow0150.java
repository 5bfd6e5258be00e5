/*
 * Holds the details of one video as a serializable record: its taken date and duration as longs,
 * and its full path, name and size as strings. Fields are public, and each has a plain getter and
 * setter.
 */
package norvizo.videoeditor.makervideo.avidslideshow007.cvideomaker02;

import java.io.Serializable;

public class VideoMakerSlideshow0150 implements Serializable {
    /**
     * getSerialVersionUID returns this same literal, so the two must change together.
     */
    private static final long serialVersionUID = 1797860026700764929L;
    public long dateTaken;
    public long videoDuration;
    public String videoFullPath;
    public String videoName;
    /**
     * Size is kept as text, so its format depends on whoever sets it.
     */
    public String videoSize;

    public long getDateTaken() {
        return this.dateTaken;
    }

    public long getVideoDuration() {
        return this.videoDuration;
    }

    public String getVideoFullPath() {
        return this.videoFullPath;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public String getVideoSize() {
        return this.videoSize;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoFullPath(String videoFullPath) {
        this.videoFullPath = videoFullPath;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public static long getSerialVersionUID() {
        return 1797860026700764929L;
    }
}
