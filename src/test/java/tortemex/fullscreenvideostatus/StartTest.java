/*
 * With Glob.strAppFolder pointed at a fresh temporary path, Splash2Activity must create that
 * folder, start StartActivity and finish, and the start screen must then show both category
 * buttons.
 */
package tortemex.fullscreenvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tortemex.fullscreenvideostatus.Splashexit10.Activity.Splash2Activity;
import tortemex.fullscreenvideostatus.Splashexit10.Model.Glob;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    @Test
    public void startCreatesAppFolderAndOpensStartScreen() {
        File folder = new File(temporaryFolder.getRoot(), "app");
        // The path does not exist yet, so the isDirectory check below proves that the splash
        // created it.
        Glob.strAppFolder = folder.getPath();

        Splash2Activity splash = Robolectric.setupActivity(Splash2Activity.class);

        assertTrue(folder.isDirectory());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // Finishing takes the splash off the back stack, and this is checked before StartActivity
        // is built from the started intent.
        assertTrue(splash.isFinishing());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.start).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.imglove).getVisibility());
    }
}
