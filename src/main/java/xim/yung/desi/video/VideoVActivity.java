/*
 * Plays one YouTube video, chosen by the id saved under the 'data' preference key, and shows
 * banner ads plus an interstitial on back press. onCreate reads the id, then initializes the
 * player view with AppConfig.apiKey. The player calls back into onInitializationSuccess, which
 * loads that id. The interstitial is requested on each resume while it is not loaded.
 */
package xim.yung.desi.video;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import unnamed.AppConfig;
import unnamed.VideoAdListener;

public class VideoVActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    YouTubePlayer player;
    YouTubePlayerView playerView;
    SharedPreferences prefs;
    String videoId = "";

    InterstitialAd interstitialAd;


    public static void loadAdFor(VideoVActivity videoActivity) {
        videoActivity.loadAd();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_v_act);


        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Falls back to a fixed id when nothing was saved under 'data'.
        videoId = prefs.getString("data", "RXSFRMJhlgY");

        playerView = findViewById(R.id.youtubeplayerview);

        try {
            // The outcome arrives through this activity's onInitializationSuccess or
            // onInitializationFailure.
            playerView.initialize(AppConfig.apiKey, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new VideoAdListener(this));



        NativeExpressAdView adView1 = findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);

        NativeExpressAdView adView2 = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);}
    @Override
        public void onResume() {
        super.onResume();
        if (!interstitialAd.isLoaded()) {
            loadAd();
        }
    }
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else finish();
    }
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                        boolean wasRestored) {
        // A restored player keeps its earlier state, so the player is stored and the video loaded
        // only on a fresh initialization.
        if (!wasRestored) {
            this.player = player;
            player.loadVideo(videoId);
        }
    }
    /**
     * Failure is ignored, so the screen stays without playback.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
    }
}
