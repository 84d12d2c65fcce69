/*
 * Blocking HTTP GET whose body is parsed as one JSONObject; it must run off the main thread, where
 * Android throws NetworkOnMainThreadException.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFetcher {

    /**
     * GETs url and parses the whole body as one JSONObject.
     */
    public JSONObject fetch(String url) throws IOException, JSONException {
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // getInputStream throws an IOException for an error status such as 400, so an error
            // body is never parsed.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
            // A body that is not a single JSON object, such as an array, throws JSONException;
            // disconnect still runs.
            return new JSONObject(result.toString());
        } finally {
            urlConnection.disconnect();
        }
    }
}
