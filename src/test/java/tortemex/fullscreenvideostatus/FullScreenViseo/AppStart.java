package tortemex.fullscreenvideostatus.FullScreenViseo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not one of the tests: launches the manifest's launcher activity the
 * way the host does, follows each activity it opens, taps the views named in -Dtap (comma
 * separated ids) and saves the screen it comes to rest on as target/start.png. With -Dfeed=folder
 * the stand-in feed server serves that folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Feed.serve routes the app's plain HTTP through a local server, so without -Dfeed
        // requests go to the real hosts.
        if (System.getProperty("feed") != null) {
            Feed.serve(new File(System.getProperty("feed")));
        }
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = rest(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        // Splitting "" gives one empty id, which the check below skips.
        for (String id : System.getProperty("tap", "").split(",")) {
            if (!id.isEmpty()) {
                screen.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
                screen = rest(screen);
            }
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app rests on " + screen.getClass().getSimpleName() + "; its screen is in target/start.png");
    }

    private Activity open(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible, as a launch does.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Lets the activity's background work and delays run out, and follows the activity it opens. */
    private Activity rest(Activity activity) throws Exception {
        // 40 rounds of 250 ms give 10 s of looper time; the real 50 ms sleeps, 2 s in all, let
        // background threads post results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An intent with no component, such as a chooser, ends the chain on the current screen.
        return next == null || next.getComponent() == null ? activity : rest(open(next));
    }
}
