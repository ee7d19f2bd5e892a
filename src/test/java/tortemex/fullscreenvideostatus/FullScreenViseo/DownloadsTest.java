/*
 * Tests the downloads screen over a folder holding a.mp4 at the top and old/b.mp4 one level down.
 * Setup reaches DownloadsActivity through the player's button, checks the intent's new-task and
 * clear-task flags, then waits for the grid adapter. Rows are matched to files by tapping each one
 * and reading the path its play intent carries.
 */
package tortemex.fullscreenvideostatus.FullScreenViseo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import tortemex.fullscreenvideostatus.R;
import tortemex.fullscreenvideostatus.Splashexit10.Activity.Splash2Activity;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private File top, nested;
    private DownloadsActivity downloads;
    private RecyclerView grid;

    /** Opens My downloads from the player, as its button does, over an app folder with two files. */
    @Before
    public void openFromPlayer() throws Exception {
        // appFolder empties the shared storage folder and points Glob.strAppFolder at it, so files
        // left by earlier tests do not show up.
        File folder = Feed.appFolder();
        top = new File(folder, "a.mp4");
        nested = new File(folder, "old/b.mp4");
        nested.getParentFile().mkdirs();
        // createNewFile is false when the file already exists, so this also proves the folder
        // started empty.
        assertTrue(top.createNewFile() && nested.createNewFile());

        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, new Intent()
                .putExtra("video_path", Globals.video_url + "a.mp4")
                .putExtra("video_name", "a.mp4")).setup().get();
        // tvMessage22 is the player's button to My downloads, and it must finish the player as
        // well as start the list.
        player.findViewById(R.id.tvMessage22).performClick();
        assertTrue(player.isFinishing());
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(DownloadsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());

        downloads = Robolectric.buildActivity(DownloadsActivity.class, intent).setup().get();
        grid = downloads.findViewById(R.id.rvMyDownloads);
        Feed.waitUntil(() -> grid.getAdapter() != null);
    }

    /** Taps the row and returns the path of the saved video it plays. */
    private String playedPath(View row) {
        row.performClick();
        Intent play = shadowOf(downloads).getNextStartedActivity();
        assertEquals(PlayVideoFromMyCreationActivity.class.getName(), play.getComponent().getClassName());
        return play.getStringExtra("video_path");
    }

    private View row(File file, int id) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each check taps the row, so every call here also starts an activity and takes its
            // intent off the shadow's queue.
            if (file.getPath().equals(playedPath(grid.getChildAt(i)))) {
                return grid.getChildAt(i).findViewById(id);
            }
        }
        throw new AssertionError("no row for " + file);
    }

    @Test
    public void listsEveryFileAndRowsPlayThem() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            paths.add(playedPath(grid.getChildAt(i)));
        }
        // Sorting makes the check independent of row order; a.mp4 sorts before old/b.mp4 because
        // 'a' comes before 'o'.
        Collections.sort(paths);
        assertEquals(Arrays.asList(top.getPath(), nested.getPath()), paths);

        row(nested, R.id.ivPlay).performClick();
        Intent play = shadowOf(downloads).getNextStartedActivity();
        VideoView video = Robolectric.buildActivity(PlayVideoFromMyCreationActivity.class, play).setup().get()
                .findViewById(R.id.vvPlayVideo);
        assertEquals(nested.getPath(), shadowOf(video).getVideoPath());
    }

    @Test
    public void shareScansTheFile() {
        row(nested, R.id.ivMore).performClick();
        // Sharing is expected to hand the file to the media scanner, which the scanner's shadow
        // records.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(nested.getPath()));
    }

    private void answer(int button) {
        row(top, R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper runs any list update posted after the answer before the counts
        // are checked.
        shadowOf(downloads.getMainLooper()).idle();
    }

    @Test
    public void deleteAsksFirst() {
        // The negative answer keeps the file and both rows, and the positive answer then removes
        // a.mp4 from disk and from the list, leaving 1 row.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(top.exists());
        assertEquals(2, grid.getAdapter().getItemCount());

        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(top.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void missingFolderListsNothing() throws Exception {
        // appFolder first empties the folder, which lets delete remove it, so the screen opens
        // over a path that does not exist.
        Feed.appFolder().delete();
        RecyclerView empty = Robolectric.setupActivity(DownloadsActivity.class).findViewById(R.id.rvMyDownloads);
        Feed.waitUntil(() -> empty.getAdapter() != null);
        assertEquals(0, empty.getAdapter().getItemCount());
    }

    @Test
    public void backLeadsToTheStart() {
        // Back must finish the list and open Splash2Activity.
        downloads.onBackPressed();
        assertTrue(downloads.isFinishing());
        assertEquals(Splash2Activity.class.getName(),
                shadowOf(downloads).getNextStartedActivity().getComponent().getClassName());
    }
}
