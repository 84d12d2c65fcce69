/*
 * Robolectric tests of the player screen. They check which video id reaches the player view, which
 * shows the id as its text, and how back works with the interstitial depending on the static fill
 * flag.
 */
package xim.yung.desi.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class VideoVActivityTest {

    @After
    public void tearDown() {
        InterstitialAd.fill = false;
    }

    private String playing(VideoVActivity activity) {
        return ((TextView) activity.findViewById(R.id.youtubeplayerview)).getText().toString();
    }

    @Test
    public void playsTheStoredVideoOrTheFallback() {
        // The player view fails to initialise on an empty key, so one is set for an id to be
        // shown.
        AppConfig.apiKey = "stand-in-key-7f3a";
        // Nothing is stored under "data" yet, so the screen plays its fixed fallback id.
        assertEquals("RXSFRMJhlgY", playing(Robolectric.buildActivity(VideoVActivity.class).setup().get()));

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("data", "zX9cVb45NmL").apply();
        assertEquals("zX9cVb45NmL", playing(Robolectric.buildActivity(VideoVActivity.class).setup().get()));
    }

    @Test
    public void backFinishes() {
        VideoVActivity activity = Robolectric.buildActivity(VideoVActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        InterstitialAd.fill = true;
        activity = Robolectric.buildActivity(VideoVActivity.class).setup().get();
        // Loaded during creation because fill was set first.
        assertTrue(activity.interstitialAd.isLoaded());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // VideoAdListener reloaded the ad on close before finishing.
        assertTrue("the ad is loaded again after it closed", activity.interstitialAd.isLoaded());
    }
}
