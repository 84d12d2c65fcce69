/*
 * Continues whatever the video list interrupted with its interstitial: the caller sets the static
 * MainActivity.exitState before show(), and onAdClosed reads it to choose the next step.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import xim.yung.desi.video.MainActivity;
import xim.yung.desi.video.VideoVActivity;

/**
 * After the video list's interstitial closes: reloads it, then finishes the screen (exitState 2)
 * or opens the player.
 */
public class AdCloseListener extends AdListener {
    private final MainActivity mainActivity;

    public AdCloseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        // Reloads first, as a shown ad is used up and the next tap or back needs one loaded.
        MainActivity.loadAdFor(mainActivity);
        if (MainActivity.exitState == 2) {
            mainActivity.finish();
        } else {
            mainActivity.startActivity(new Intent(mainActivity, VideoVActivity.class));
        }
    }
}
