/*
 * Each test starts a local HTTP server through Feed.serve with two sad videos and one love video
 * plus their images, taps a category on StartActivity, runs MainActivity until its grid adapter is
 * set and checks which videos the cells open. Feed.serve points the JVM's HTTP proxy at that
 * server, so the app's feed requests reach it. Other tests check that MainActivity's timed
 * callback is removed on pause and posted again on resume, and that a stopped server leaves an
 * empty grid.
 */
package tortemex.fullscreenvideostatus.FullScreenViseo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tortemex.fullscreenvideostatus.R;
import tortemex.fullscreenvideostatus.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void serveFeeds() throws Exception {
        // Arguments come in feed-folder and file-name pairs, and each file holds the text "bytes
        // of" followed by its name.
        server = Feed.serve(folder.getRoot(),
                "portrait_sad_video_status", "sad1.mp4", "portrait_sad_video_status", "sad2.mp4",
                "portrait_sad_video_images", "sad1.jpg", "portrait_sad_video_images", "sad2.jpg",
                "portrait_love_video_status", "love1.mp4", "portrait_love_images", "love1.jpg");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Taps a category on the start screen and returns the grid MainActivity shows for it. */
    private RecyclerView openCategory(int button) throws Exception {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(button).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycle);
        // The adapter appears only after the feed is fetched in the background, so this keeps
        // running the main looper, for up to 200 rounds, until the adapter is set.
        Feed.waitUntil(() -> grid.getAdapter() != null);
        return grid;
    }

    /** Taps every cell of the grid and returns the intents they start. */
    private List<Intent> tapCells(RecyclerView grid) {
        List<Intent> started = new ArrayList<>();
        // getChildCount counts only the cells laid out on screen, so this relies on these short
        // feeds fitting on the screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
            started.add(shadowOf(((MainActivity) grid.getContext())).getNextStartedActivity());
        }
        return started;
    }

    @Test
    public void eachCategoryShowsItsOwnFeed() throws Exception {
        List<String> names = new ArrayList<>();
        for (Intent cell : tapCells(openCategory(R.id.start))) {
            names.add(cell.getStringExtra("video_name"));
        }
        assertEquals(Arrays.asList("sad1.mp4", "sad2.mp4"), names);

        List<Intent> love = tapCells(openCategory(R.id.imglove));
        assertEquals(1, love.size());
        assertEquals("love1.mp4", love.get(0).getStringExtra("video_name"));
    }

    @Test
    public void tappedCellPlaysItsVideo() throws Exception {
        // Index 1 is the second cell, so it should carry sad2.mp4 and a path built from
        // Globals.video_url.
        Intent cell = tapCells(openCategory(R.id.start)).get(1);
        assertEquals(PlayVideoActivity.class.getName(), cell.getComponent().getClassName());
        assertEquals("sad2.mp4", cell.getStringExtra("video_name"));
        assertEquals(Globals.video_url + "sad2.mp4", cell.getStringExtra("video_path"));

        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, cell).setup().get();
        VideoView video = player.findViewById(R.id.vvPlayVideo);
        // The player is expected to stream that same URL, which is read back from the VideoView's
        // shadow.
        assertEquals(Globals.video_url + "sad2.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void timedAdIsDroppedWhenTheScreenPauses() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // The runnable must be posted after setup, removed by pause and posted again by resume.
        assertTrue(main.handler.hasCallbacks(main.runnable));
        screen.pause();
        assertFalse(main.handler.hasCallbacks(main.runnable));
        screen.resume();
        assertTrue(main.handler.hasCallbacks(main.runnable));
    }

    @Test
    public void unreachableServerLeavesGridEmpty() throws Exception {
        // Stopping the server before the request leaves the proxy port closed, so the fetch fails
        // and the adapter is set with no items.
        server.stop(0);
        assertEquals(0, openCategory(R.id.start).getAdapter().getItemCount());
    }
}
