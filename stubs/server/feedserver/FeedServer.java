/*
 * Stand-in for the app's feed server (videostatus.example), which can't be had here. It serves a
 * folder: GET /frame/service/frame/<feed> answers {"data": [...]} with the sorted names of the
 * files in the sub-folder <feed>, and GET /frame/images/<name> answers the file of that name from
 * any sub-folder. The app reaches it through the JVM's HTTP proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=<port>), so its URLs stay as written.
 *
 * Run: java stubs/server/feedserver/FeedServer.java <folder> [port]
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class FeedServer {

    public static HttpServer start(final File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/frame/service/frame/", exchange -> {
            String[] names = new File(root, lastSegment(exchange)).list();
            if (names == null) {
                answer(exchange, 404, new byte[0]);
                return;
            }
            Arrays.sort(names);
            StringBuilder json = new StringBuilder("{\"data\": [");
            for (int i = 0; i < names.length; i++) {
                json.append(i == 0 ? "\"" : ", \"")
                        .append(names[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
            answer(exchange, 200, json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/frame/images/", exchange -> {
            String name = lastSegment(exchange);
            File[] feeds = root.listFiles(File::isDirectory);
            for (File feed : feeds == null ? new File[0] : feeds) {
                File file = new File(feed, name);
                if (file.isFile()) {
                    answer(exchange, 200, Files.readAllBytes(file.toPath()));
                    return;
                }
            }
            answer(exchange, 404, new byte[0]);
        });
        server.start();
        return server;
    }

    private static String lastSegment(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Feed server on 127.0.0.1:" + server.getAddress().getPort());
    }
}
