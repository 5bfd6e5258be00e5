package norvizo.videoeditor.makervideo.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * Not a unit test (surefire's default includes don't match the name): the body of {@link Start}.
 * Starts the LAUNCHER activity of the manifest, then each activity that a screen starts in turn;
 * for every screen it prints the class and the texts and controls that show, and saves a PNG
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchRun {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName());
        // as a user would on the permission screen: the storage permissions the start asks for
        // Robolectric creates no manifest provider by itself; Picasso's provider hands it the context
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // An empty or absent property means the launcher activity from the manifest.
        String first = System.getProperty("start.activity", "");
        if (first.isEmpty()) {
            // If several activities match, the first one is used.
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) throw new IllegalStateException("no LAUNCHER activity in the manifest");
            first = found.get(0).activityInfo.name;
        }
        intent.setClassName(app, first);
        int max = Integer.getInteger("start.screens", 6);
        for (int n = 1; intent != null && n <= max; n++) {
            // An intent without a component, such as a chooser, names no class of this app to
            // follow.
            String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            if (name == null) {
                System.out.println("stopped: the screen starts " + intent + ", which is not an activity of this app");
                return;
            }
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("stopped at " + name + ": that class is not in the build yet (README lists what is left out and why)");
                return;
            }
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Four seconds of main-looper time, so that starts posted with a delay fire before
            // looking for the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            System.out.println("== screen " + n + ": " + name);
            System.out.print(Screens.texts(activity.getWindow().getDecorView()));
            Bitmap bmp = Screens.capture(activity);
            File out = new File("target/screens/" + n + "-" + cls.getSimpleName() + ".png");
            Screens.savePng(bmp, out);
            System.out.println("   screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + out.getPath());
            intent = shadowOf(activity).getNextStartedActivity();
            // A start made through the application context is recorded on the application, not on
            // the activity.
            if (intent == null) intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) System.out.println("stays on " + name + (activity.isFinishing() ? " (finishing)" : ""));
        }
    }
}
