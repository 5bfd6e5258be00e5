package norvizo.videoeditor.makervideo.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The program's start here: boots Robolectric (through JUnit, which owns its sandbox class loader)
 * and runs {@link LaunchRun}, which starts the launcher as Android would and follows each screen.
 *   mvn -B -q test-compile exec:exec@start
 * Optional: -Dstart.activity=CLASS (another first screen), -Dstart.screens=N (screens to follow).
 */
public final class Start {
    public static void main(String[] args) {
        // A value given on the command line is kept; only an absent one is set.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // the stand-in for the app's servers, on a free loopback port; the app reaches it through the
        // system property app.server (app.network.ApiUrls.resolve)
        stubserver.StubServer.verbose = true;
        // Started before the run so the server listens while the screens load their data.
        System.out.println("server stand-in at " + stubserver.StubServer.start().base);
        Result r = new JUnitCore().run(LaunchRun.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "start: OK" : "start: FAILED");
        // The exit status is 0 only when the run passed, for scripts that call it.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
