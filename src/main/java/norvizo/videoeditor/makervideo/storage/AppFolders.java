package norvizo.videoeditor.makervideo.storage;

import java.io.File;

import app.ui.rating.AppStorage;

/**
 * Where a song picked from a stream (a content URI) is copied before it is read: the app's
 * .temp_audio folder.
 */
public class AppFolders {
    public static final File audioDir = AppStorage.tempAudioDir;
}
