/*
 * Robolectric tests of the launcher screen. The screen is started from the manifest's launch
 * intent, fetches the api key and the other-apps grid from the local backend, and routes Start and
 * back through an optional interstitial. Tests toggle the static fill flag to cover both the no-ad
 * and the ad path, and check dialogs, toasts and started intents through Robolectric shadows.
 */
package xim.yung.desi.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // Reset so a key seen later can only come from this test's fetch.
        AppConfig.apiKey = "";
        // AppInfo keeps the app list statically; a fresh list keeps entries from earlier tests out
        // of the three the grid waits for.
        StartActivity.AppInfo.setAllApps(new ArrayList<StartActivity.AppInfo>());
    }

    @After
    public void tearDown() {
        InterstitialAd.fill = false;
    }

    /** Launches StartActivity as the manifest's launcher intent names it. */
    private StartActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest's launcher entry stops naming StartActivity.
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    private RecyclerView grid(StartActivity activity) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.card_recycler_view);
        // The grid is filled on the main looper after background fetches, so it is polled.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        return grid;
    }

    /**
     * The Start control is taken as the second child of the grid's parent, so reordering that
     * layout breaks every test that uses it.
     */
    private void clickStart(StartActivity activity) {
        ((ViewGroup) activity.findViewById(R.id.card_recycler_view).getParent()).getChildAt(1).performClick();
    }

    private String nextStarted(StartActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensWithTheServedKeyAndTheOtherAppsInThreeColumns() throws Exception {
        RecyclerView grid = grid(launch());
        assertEquals("stand-in-key-7f3a", AppConfig.apiKey);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] names = {"Desi Songs", "Bhangra Beats", "Ghazal Nights"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        ImageView icon = grid.getChildAt(0).findViewById(R.id.app_icon);
        TestSupport.waitFor(() -> icon.getDrawable() != null);
    }

    @Test
    public void fetchesTheKeyOffTheMainThread() {
        ArrayList<Runnable> tasks = new ArrayList<>();
        // AsyncTask work is queued into tasks instead of run, so launch completes with no fetch
        // done; the key appears only once the first queued task runs on this thread.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        launch();
        assertEquals("", AppConfig.apiKey);
        tasks.get(0).run();
        assertEquals("stand-in-key-7f3a", AppConfig.apiKey);
    }

    @Test
    public void withoutNetworkFetchesNothingAndStartAsksForIt() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StartActivity activity = launch();
        assertEquals("", AppConfig.apiKey);
        // No adapter means the app-list fetch never started.
        assertNull(((RecyclerView) activity.findViewById(R.id.card_recycler_view)).getAdapter());
        clickStart(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please Start Internet Connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAnAppOpensItsStorePage() throws Exception {
        StartActivity activity = launch();
        grid(activity).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Position 1 is the second app in the grid, so the URI carries its package.
        assertEquals("market://details?id=xim.yung.bhangra.beats", intent.getDataString());
    }

    @Test
    public void startOpensTheVideoListAfterAnyAd() {
        StartActivity activity = launch();
        clickStart(activity);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));

        InterstitialAd.fill = true;
        // Launched while fill was false, so the ad is loaded by hand; Start shows it, it closes at
        // once, and StartAdListener opens the list because Start set exitState 1.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        clickStart(activity);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        // StartAdListener reloaded the ad on close, and with fill still set the reload filled.
        assertTrue("reloaded after it closed", activity.interstitialAd.isLoaded());
    }

    private AlertDialog exitDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void backAsksBeforeExitAfterAnyAd() {
        StartActivity activity = launch();
        activity.onBackPressed();
        AlertDialog dialog = exitDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog posts both the button's listener call and the dismissal to the main looper,
        // so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        InterstitialAd.fill = true;
        // With an ad loaded, back shows it first; the exit dialog then comes from StartAdListener
        // because back set exitState 2.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        activity.onBackPressed();
        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes runs ExitYesListener, which finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
