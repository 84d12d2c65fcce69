package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlBuilder {

    /**
     * Resolves the endpoint path url against the backend address key.
     */
    public static String build(String key, String url) throws MalformedURLException {
        return new URL(new URL(key), url).toString();
    }
}
