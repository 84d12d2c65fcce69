/*
 * Paths here are relative, to be joined to getKey's address; apiKey is mutable static state shared
 * by the screens.
 */
package unnamed;

import android.content.Context;

import xim.yung.desi.video.R;

/**
 * The api key fetched by StartActivity and the backend's endpoint paths.
 */
public class AppConfig {
    public static String apiKey = "";

    public static final String baseUrl = "app/";
    public static final String apiKeyUrl = baseUrl + "api_key.php";
    public static final String appListUrl = baseUrl + "app_list.php";
    /** The video service; "id=...&key=..." follows. */
    public static final String videoListUrl = "youtube/v3/videos?part=snippet&";

    /**
     * The backend's address, from the backend_url setting.
     */
    public static String getKey(Context context) {
        return context.getString(R.string.backend_url);
    }
}
