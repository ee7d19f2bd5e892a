/*
 * Setup serves clip.mp4 from a local server through Feed.serve, empties the app folder and opens
 * PlayVideoActivity on the clip's URL. The tests check downloading to Glob.strAppFolder, the
 * toasts for a repeated or failed download, share intents that need both a saved copy and the
 * target app installed, and that playback pauses and resumes on connectivity broadcasts.
 */
package tortemex.fullscreenvideostatus.FullScreenViseo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import tortemex.fullscreenvideostatus.R;
import tortemex.fullscreenvideostatus.Splashexit10.Model.Glob;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private ActivityController<PlayVideoActivity> screen;
    private PlayVideoActivity player;
    private File saved;

    @Before
    public void openServedVideo() throws Exception {
        server = Feed.serve(folder.getRoot(), "portrait_sad_video_status", "clip.mp4");
        // saved is the path a download is expected to write: the clip's name under the app folder,
        // which stays absent until a test writes it.
        saved = new File(Feed.appFolder(), "clip.mp4");
        screen = Robolectric.buildActivity(PlayVideoActivity.class, new Intent()
                .putExtra("video_path", Globals.video_url + "clip.mp4")
                .putExtra("video_name", "clip.mp4")).setup();
        player = screen.get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void tap(int id) {
        player.findViewById(id).performClick();
    }

    @Test
    public void downloadSavesServedFileOnce() throws Exception {
        tap(R.id.tvDownload);
        // The download runs in the background, so the test waits on the toast count rather than a
        // fixed delay.
        Feed.waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Video Saved to " + Glob.strAppFolder, ShadowToast.getTextOfLatestToast());
        // The saved bytes must equal the served text, "bytes of clip.mp4", written by Feed.serve.
        assertArrayEquals("bytes of clip.mp4".getBytes(), Files.readAllBytes(saved.toPath()));

        // A second tap while the file is present must give the already-downloaded notice as toast
        // number 2.
        tap(R.id.tvDownload);
        Feed.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("File Already downloaded...", ShadowToast.getTextOfLatestToast());

        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void failedDownloadSavesNothing() throws Exception {
        // Deleting the served file makes the request fail, so the download must report failure and
        // leave no file behind.
        new File(folder.getRoot(), "portrait_sad_video_status/clip.mp4").delete();
        tap(R.id.tvDownload);
        Feed.waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(saved.exists());

        tap(R.id.ivMore);
        // With no saved copy, sharing is refused even though a download was tried.
        assertEquals("Please Download Video First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsDownloadedCopyToInstalledApp() throws Exception {
        Files.write(saved.toPath(), "video".getBytes());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering the package makes the share target appear installed to the player.
        shadowOf(player.getPackageManager()).installPackage(whatsApp);

        tap(R.id.ivWhatsApp);

        Intent sent = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("tortemex.fullscreenvideostatus.provider", stream.getAuthority());
        // The stream is a content URI under the app's FileProvider authority, not a file path, and
        // it ends in the saved copy's location.
        assertTrue(stream.getPath().endsWith("/app/clip.mp4"));

        tap(R.id.iv_instagram);
        Intent instagram = shadowOf(player).getNextStartedActivity();
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("video/*", instagram.getType());
        assertEquals(stream, instagram.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareNeedsDownloadThenInstalledApp() throws Exception {
        // Each share target is tried before any copy exists, and all four must ask for a download
        // first.
        for (int id : new int[]{R.id.ivFacebook, R.id.ivHike, R.id.ivWhatsApp, R.id.ivMore}) {
            tap(id);
            assertEquals("Please Download Video First", ShadowToast.getTextOfLatestToast());
        }
        Files.write(saved.toPath(), "video".getBytes());
        tap(R.id.ivFacebook);
        assertEquals("Install Facebook first", ShadowToast.getTextOfLatestToast());
        tap(R.id.ivHike);
        assertEquals("Install Hike first", ShadowToast.getTextOfLatestToast());
        // ivMore needs no installed app, because it opens the system chooser.
        tap(R.id.ivMore);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void playbackPausesOfflineAndResumesOnline() {
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.vvPlayVideo));
        ConnectivityManager cm = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        Application app = RuntimeEnvironment.getApplication();

        // A null active network stands for being offline, and the broadcast lets the player's
        // receiver react once the looper idles.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(player.getMainLooper()).idle();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());

        shadowOf(cm).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(player.getMainLooper()).idle();
        // Restoring the network must resume playback, not restart it.
        assertEquals(ShadowVideoView.RESUME, video.getCurrentVideoState());

        screen.destroy();
        // Destroying the screen must unregister the connectivity receiver, leaving none registered
        // for the action.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }
}
