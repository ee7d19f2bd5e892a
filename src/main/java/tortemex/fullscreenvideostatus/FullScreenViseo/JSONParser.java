package tortemex.fullscreenvideostatus.FullScreenViseo;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches a feed URL and parses its body as a JSON object.
 */
public class JSONParser {

    /**
     * Returns null when the request or the parse fails.
     */
    public JSONObject getJSONFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream is = connection.getInputStream();
            // The "\A" delimiter matches only at the start of input, so one next() reads the whole
            // body; an empty body leaves "", which JSONObject rejects, so null is returned.
            Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            is.close();
            return new JSONObject(body);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
