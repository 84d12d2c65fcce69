/*
 * Robolectric tests of the video list screen against the local backend. Each test builds
 * MainActivity, waits for the background fetch to fill the RecyclerView, then checks rows, taps or
 * back. The static InterstitialAd.fill flag runs each path both with no ad and with an ad that
 * closes at once.
 */
package xim.yung.desi.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // MainActivity uses a key fetched elsewhere; this is the key the backend serves and
        // checks, so video requests succeed.
        AppConfig.apiKey = "stand-in-key-7f3a";
    }

    @After
    public void tearDown() {
        // fill is static and would otherwise make later tests' ads load.
        InterstitialAd.fill = false;
    }

    private RecyclerView openList(int videos) throws Exception {
        RecyclerView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.my_recycler_view);
        // For 0 this waits only for an adapter, which the screen sets even when the fetch fails; a
        // count that never matches times out after 10 s.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() == videos);
        return list;
    }

    private String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithTheServedVideosInOrder() throws Exception {
        RecyclerView list = openList(3);
        // the latest dialog shown; by now it is gone again
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String[] titles = {"Holi Dance Mix", "Wedding Sangeet", "Monsoon Melodies"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(list, i, R.id.video_title));
        }
        assertEquals("Sangeet night favourites.", text(list, 1, R.id.video_description));
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.video_image);
        // Picasso fetches the thumbnail from the backend's /img/ path asynchronously, so the
        // drawable is polled.
        TestSupport.waitFor(() -> thumbnail.getDrawable() != null);
    }

    @Test
    public void aWrongKeyOrNoBackendGivesAnEmptyList() throws Exception {
        // The backend answers a wrong key with status 400; the list stays empty and the progress
        // dialog still closes.
        AppConfig.apiKey = "wrong";
        assertEquals(0, openList(0).getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // stop(0) closes the server at once, so the next fetch cannot connect; the next test's
        // startBackend binds the freed port again.
        TestSupport.backend.stop(0);
        assertEquals(0, openList(0).getAdapter().getItemCount());
    }

    private void assertPlays(RecyclerView list, int position, String videoId) {
        list.getChildAt(position).performClick();
        assertEquals(videoId, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("data", null));
        // Read from the application's shadow so a start is seen whether the adapter's context or
        // the activity made it.
        assertEquals(VideoVActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAVideoStoresItsIdAndOpensThePlayerAfterAnyAd() throws Exception {
        RecyclerView list = openList(3);
        assertPlays(list, 2, "pO8iUy67TrE");
        // With fill set, the loaded ad is shown on tap and closes at once, so the player is
        // started from AdCloseListener.
        InterstitialAd.fill = true;
        MainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
        assertPlays(list, 0, "qW3rTy12AbC");
    }

    @Test
    public void backFinishesAfterAnyAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A fresh activity is built after setting fill so its ad loads; back shows it, and
        // AdCloseListener finishes the list only because exitState is 2.
        InterstitialAd.fill = true;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue("reloaded after it closed", MainActivity.interstitialAd.isLoaded());
    }
}
