/*
 * Checks under Robolectric that the generated R class links to the app's resources: an id maps
 * back to its entry name, a string id gives its text, and a layout id inflates.
 */
package norvizo.videoeditor.makervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesLinkAndLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("btnApplySingleThemeSelected", context.getResources().getResourceEntryName(R.id.btnApplySingleThemeSelected));
        assertEquals("Slideshow", context.getString(R.string.str_slideshow));
        // With a null parent, inflate returns the layout's own root view, so a non-null result
        // shows the whole layout file could be read.
        View splash = LayoutInflater.from(context).inflate(R.layout.view_videophoto_0010, null);
        assertNotNull(splash);
    }
}
