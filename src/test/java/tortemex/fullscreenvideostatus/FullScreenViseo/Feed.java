package tortemex.fullscreenvideostatus.FullScreenViseo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Comparator;
import java.util.function.BooleanSupplier;

import feedserver.FeedServer;

import org.robolectric.shadows.ShadowEnvironment;

import tortemex.fullscreenvideostatus.Splashexit10.Model.Glob;

/** Test helper: fills a feed folder, serves it through the stand-in and lets the app reach it. */
class Feed {

    /** External storage that stays put across tests, as FileProvider keeps its roots for good. */
    private static final File STORAGE = new File(System.getProperty("java.io.tmpdir"), "robolectric-storage-" + System.nanoTime());

    /** Points Glob.strAppFolder at an emptied folder under that storage. */
    static File appFolder() throws IOException {
        // Set on every call because Robolectric resets shadow state between tests.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        File folder = new File(STORAGE, "app");
        if (folder.exists()) {
            // Reverse path order puts children before their parents, so each folder is already
            // empty when it is deleted.
            Files.walk(folder.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        folder.mkdirs();
        // Download and listing code read this field, so reassigning it moves them to the emptied
        // folder.
        Glob.strAppFolder = folder.getPath();
        return folder;
    }

    static HttpServer serve(File root, String... feedAndNames) throws IOException {
        // Arguments come in feed and name pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < feedAndNames.length; i += 2) {
            File file = new File(root, feedAndNames[i] + "/" + feedAndNames[i + 1]);
            file.getParentFile().mkdirs();
            // The body "bytes of clip.mp4" is what PlayerTest expects in the saved copy.
            Files.write(file.toPath(), ("bytes of " + feedAndNames[i + 1]).getBytes());
        }
        // Port 0 lets the system pick a free port, read back below.
        HttpServer server = FeedServer.start(root, 0);
        // The app asks for its real feed hosts; as the proxy for all plain HTTP, this server
        // answers those requests. HTTPS is not routed.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Runs the main looper, its clock included, until the background work it waits on is done. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 500 ms give 100 s of looper time; the real sleeps add at most 10 s before
        // the test fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
