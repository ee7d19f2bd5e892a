package tortemex.fullscreenvideostatus.FullScreenViseo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import feedserver.FeedServer;

/** Test helper: fills a feed folder, serves it through the stand-in and lets the app reach it. */
class Feed {

    static HttpServer serve(File root, String... feedAndNames) throws IOException {
        for (int i = 0; i < feedAndNames.length; i += 2) {
            File file = new File(root, feedAndNames[i] + "/" + feedAndNames[i + 1]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), ("bytes of " + feedAndNames[i + 1]).getBytes());
        }
        HttpServer server = FeedServer.start(root, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Runs the main looper, its clock included, until the background work it waits on is done. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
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
