/*
 * Shows a vertical list of videos and holds an interstitial ad that is shown on back press.
 * onCreate sets up the list and ad views, then starts AppListTask. Off the main thread, that task
 * fetches a JSON list of video ids into appList and asks a second endpoint about each id, filling
 * videoList. Back on the main thread, the task wraps videoList in a VideoAdapter, so both lists
 * are filled before the adapter sees them. The interstitial lives in a static field and is
 * requested on resume whenever it is not loaded.
 */
package xim.yung.desi.video;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdCloseListener;
import unnamed.AppConfig;
import unnamed.JsonFetcher;
import unnamed.UrlBuilder;
import unnamed.VideoAdapter;
import unnamed.VideoItem;
import unnamed.VideoRef;

public class MainActivity  extends AppCompatActivity {

    public static InterstitialAd interstitialAd;


    /**
     * Starts at 1. onBackPressed sets it to 2 before showing the ad or finishing, and because it
     * is static the value outlives this instance.
     */
    public static int exitState = 1;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private VideoAdapter adapter;


    ArrayList<VideoRef> appList = new ArrayList<VideoRef>();
    /**
     * Cleared at the start of fetchVideos and filled there on the background thread; VideoAdapter
     * receives it only after that work ends.
     */
    ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();

    public static void loadAdFor(MainActivity mainActivity) {
        mainActivity.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        // No ad is requested here. onResume, which follows onCreate, makes the first request
        // because isLoaded() is still false at that point.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdCloseListener(this));



        NativeExpressAdView adView1 = findViewById(R.id.adView1 );
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);

        NativeExpressAdView adView2 = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);


        new MainActivity.AppListTask().execute();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    public void onResume() {
        super.onResume();
        // A new request is made on each resume only while isLoaded() returns false.
        if (!interstitialAd.isLoaded()) {
            loadAd();
        }
    }
    @Override
    public void onBackPressed() {
        // Set before branching, so it is 2 whether the ad shows or the activity finishes.
        exitState = 2;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else finish();
    }

    /**
     * Raw AsyncTask: the app-list JSONObject, null when the fetch failed, passes from
     * doInBackground to onPostExecute. The dialog shown in onPreExecute is dismissed in
     * updateAdapter.
     */
    class AppListTask extends AsyncTask {
        private ProgressDialog progressDialog;
        JSONArray apps = null;

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchAppList(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            updateAdapter((JSONObject) o);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Loading Data, Please wait few seconds...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);

            if(progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }

        /**
         * Calls fetchVideos on this same background thread, so videoList is complete before
         * onPostExecute runs.
         */
        protected JSONObject fetchAppList(Object... params)
        {
            JsonFetcher jsonFetcher = new JsonFetcher();
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonFetcher.fetch(
                        UrlBuilder.build(AppConfig.getKey(getApplicationContext()), AppConfig.baseUrl) + "app_shgrtapp.php");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A failed fetch leaves jsonObject null, and the empty array then skips the loop.
                // An entry without 'shgrt' throws JSONException, which ends the loop but keeps the
                // refs already added. For example, three entries where the second lacks it give
                // one VideoRef.
                apps = jsonObject == null ? new JSONArray() : jsonObject.getJSONArray("app_list");
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject jsonObject1 = apps.getJSONObject(i);
                    String videoId = jsonObject1.getString("shgrt");

                    VideoRef videoRef = new VideoRef();
                    videoRef.setVideoId(videoId);

                    appList.add(videoRef);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            fetchVideos(appList);
            return jsonObject;
        }
        /**
         * Ignores its argument; the adapter reads videoList, which fetchVideos has filled.
         */
        protected void updateAdapter(JSONObject jsonObject) {
            adapter = new VideoAdapter(getApplicationContext(), videoList);
            recyclerView.setAdapter(adapter);
            progressDialog.dismiss();
        }
    }

    /**
     * Makes one GET per VideoRef, reads the whole body and parses its 'items' array into
     * VideoItems. Each item carries the requesting ref's id rather than the item's own 'id'. A
     * network or parse error for one ref is logged, and the loop moves on to the next ref.
     */
    private void fetchVideos(ArrayList<VideoRef> list) {
        videoList.clear();
        for (int i = 0; i < list.size(); ++i) {
            HttpURLConnection urlConnection = null;
            StringBuilder result = new StringBuilder();
            try {
                // The query is appended to the built base URL and uses the AppConfig.apiKey that
                // StartActivity stored.
                URL url = new URL(
                        UrlBuilder.build(AppConfig.getKey(getApplicationContext()), AppConfig.videoListUrl) +
                                "id=" + list.get(i).getVideoId() + "&key=" + AppConfig.apiKey);
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader bufferedReader
                        = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    result.append(line);
                }
                try
                {
                    ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

                    JSONObject jsonObject = new JSONObject(result.toString());
                    JSONArray items =jsonObject.getJSONArray("items");

                    for(int j=0;j<items.length();j++)
                    {
                        JSONObject c = items.getJSONObject(j);
                        String id = c.getString("id");

                        JSONObject snippet = c.getJSONObject("snippet");
                        String imageUrl;
                        // isNull is true for an absent or null field, which gives a null image
                        // URL. Otherwise the 'high' URL is used. A missing 'medium' or 'high'
                        // throws, skipping the rest of this response while keeping the items
                        // already added.
                        if (snippet.isNull("thumbnails")) {
                            imageUrl = null;
                        }
                        else {
                            JSONObject thumbnail = snippet.getJSONObject("thumbnails");
                            JSONObject medium = thumbnail.getJSONObject("medium");
                            String imageUrlMedium = medium.getString("url");
                            JSONObject high = thumbnail.getJSONObject("high");
                            imageUrl = high.getString("url");
                        }

                        String title = snippet.getString("title");


                        String description = snippet.getString("description");

                        VideoItem videoItem = new VideoItem();
                        videoItem.setVideoId(list.get(i).getVideoId());
                        videoItem.setTitle(title);
                        videoItem.setDescription(description);
                        videoItem.setImageUrl(imageUrl);
                        videoList.add(videoItem);
                    }

                }
                catch(JSONException e){
                    Log.e("JSON_EXCEPTION", e.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("JSON_EXCEPTION 1 ", e.toString());
            } finally {
                urlConnection.disconnect();
            }
        }
    }

}
