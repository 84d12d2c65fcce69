/*
 * Shows a three-column grid of other apps and a button that opens MainActivity, with an
 * interstitial ad shown first when one is loaded. When a network is active, onCreate starts
 * FetchTask. On a background thread, FetchTask POSTs for an API key and stores it in
 * AppConfig.apiKey, then POSTs this package's name for the app list and stores the parsed entries
 * in the static AppInfo.allApps. On the main thread, the grid adapter is then built from that
 * list. Back press shows the interstitial if it is loaded, otherwise an exit dialog.
 */
package xim.yung.desi.video;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppGridAdapter;
import unnamed.ExitNoListener;
import unnamed.ExitYesListener;
import unnamed.StartAdListener;
import unnamed.UrlBuilder;

public class StartActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;
    /**
     * Holds 1 after btnClick and 2 after a back press. Both set it before show(), so while the ad
     * is up it reflects which action led to it.
     */
    public int exitState = 1;

    /**
     * Static entry points that run the private loadAd and showExitDialog on the given activity.
     */
    public static void loadAdFor(StartActivity startActivity) {
        startActivity.loadAd();
    }
    public static void showExitDialogFor(StartActivity startActivity) {
        startActivity.showExitDialog();
    }

    RecyclerView cardRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        // Permits every operation on the main thread, including network access.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        cardRecyclerView= findViewById(R.id.card_recycler_view);
        cardRecyclerView.setHasFixedSize(true);
        GridLayoutManager cardLayoutmanager = new GridLayoutManager(getApplicationContext(),3);
        cardRecyclerView.setLayoutManager(cardLayoutmanager);


        // This is the only place the task starts, so if there is no network at creation the grid
        // gets no adapter for the life of this instance.
        if (isNetworkAvailable()) {
            new StartActivity.FetchTask().execute();
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new StartAdListener(this));


        NativeExpressAdView adView1 = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView1.loadAd(adRequest);



    }
    /**
     * Posts to the built key URL and, when success is 1, takes api_key from the first app_list
     * entry. Any other success value returns the empty string. So do an empty app_list, where
     * index 0 throws, and a network or parse error, since each exception is caught with no action.
     */
    private String fetchApiKey() {

        String apiKey = "";
        String url = null;

        try {
            url = UrlBuilder.build(AppConfig.getKey(getApplicationContext()), AppConfig.apiKeyUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);
        HttpResponse httpResponse = null;

        try {
            httpResponse = client.execute(post);
            HttpEntity httpEntity = httpResponse.getEntity();
            String result = EntityUtils.toString(httpEntity);

            JSONObject jsonObject = new JSONObject(result);
            int success = jsonObject.getInt("success");

            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("app_list");
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);

                apiKey = jsonObject1.getString("api_key");
            } else {
                apiKey = "";
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }

        return apiKey;
    }

    public void btnClick(View view)
    {
        // Reset to 1 before branching. When isLoaded() is true, only show() runs and MainActivity is
        // not started here.
        exitState =1;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else
        if (isNetworkAvailable()) {
            Intent i = new Intent(StartActivity.this, MainActivity.class);
            startActivity(i);
        } else {
            Toast.makeText(getApplicationContext(), "Please Start Internet Connection.", Toast.LENGTH_SHORT).show();
        }

    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Requests a new ad on each resume while none is loaded. The first request comes from
        // here, since onCreate only creates the ad.
        if (!interstitialAd.isLoaded()) {
            loadAd();
        }
    }
    @Override
    public void onBackPressed() {
        exitState = 2;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else showExitDialog();
    }

    /**
     * The yes and no actions are handled by the listener objects, each of which receives this
     * activity.
     */
    private void showExitDialog() {


        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Do you want to exit ?")
                .setPositiveButton("yes", new ExitYesListener(this))
                .setNegativeButton("no", new ExitNoListener(this));
        alert.create();
        alert.show();
    }


    /**
     * A null active network counts as offline; otherwise the result is that network's
     * isConnected().
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Fetches the key and the list off the main thread, then sets the grid adapter on the main
     * thread.
     */
    class FetchTask extends AsyncTask<Void, Void, Void>
    {

        private FetchTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            return fetchInBackground(params);
        }

        @Override
        protected void onPostExecute(Void v) {
            updateGrid(v);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        protected Void fetchInBackground(Void... params)
        {
            // The stored key is the one VideoVActivity later passes to its player view. The list
            // fetch runs after the key call has returned, so it always sees the key already set.
            AppConfig.apiKey = fetchApiKey();
            fetchAppList();
            return null;
        }

        /**
         * Builds the adapter from AppInfo.getAllApps(). That holds the freshly fetched list only
         * if fetchAppList succeeded; otherwise it still holds the earlier, possibly empty, list.
         */
        protected void updateGrid(Void v)
        {
            super.onPostExecute(v);

            AppGridAdapter appGridAdapter = new AppGridAdapter(getApplicationContext(), StartActivity.AppInfo.getAllApps(), StartActivity.this);
            cardRecyclerView.setAdapter(appGridAdapter);

        }
    }

    /**
     * Holder for one grid entry. Its static allApps list is the store that fetchAppList replaces
     * and the grid adapter reads.
     */
    public static class AppInfo
    {
        String appName = "";
        String packageName = "";
        String icon = "";

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
        /**
         * Starts empty, so if the first fetch fails the grid is empty.
         */
        public static ArrayList<AppInfo> allApps = new ArrayList<AppInfo>();

        public static ArrayList<AppInfo> getAllApps() {
            return allApps;
        }

        public static void setAllApps(ArrayList<AppInfo> allApps) {
            AppInfo.allApps = allApps;
        }


    }
    /**
     * Sends the package name as form field pid and, when success is 1, reads app_name,
     * package_name and infinity_icon from each entry. allApps is replaced only after the whole
     * loop, so a missing field in any entry leaves it unchanged. For example, three entries where
     * one lacks infinity_icon keep the previous list.
     */
    public void fetchAppList()
    {
        ArrayList<AppInfo> array_app = new ArrayList<AppInfo>();

        String url = null;
        try
        {
            url = UrlBuilder.build(AppConfig.getKey(getApplicationContext()), AppConfig.appListUrl);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject jsonObject;

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);

        HttpResponse httpResponse = null;
        try {
            List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("pid", getApplicationContext().getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpResponse = client.execute(post);
            HttpEntity httpEntity = httpResponse.getEntity();
            String result = EntityUtils.toString(httpEntity);

            jsonObject = new JSONObject(result);

            int success = jsonObject.getInt("success");
            if(success == 1){
                JSONArray jsonArray = jsonObject.getJSONArray("app_list");

                for(int i=0;i<jsonArray.length();i++)
                {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String app_name = jsonObject1.getString("app_name");
                    String package_name = jsonObject1.getString("package_name");
                    String icon = jsonObject1.getString("infinity_icon");


                    AppInfo appInfo = new StartActivity.AppInfo();
                    appInfo.setAppName(app_name);
                    appInfo.setPackageName(package_name);
                    appInfo.setIcon(icon);

                    array_app.add(appInfo);
                }
                AppInfo.setAllApps(array_app);

            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }


}
