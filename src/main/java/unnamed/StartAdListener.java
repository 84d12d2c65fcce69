/*
 * Resumes the start screen's action after its interstitial closes, reading the exitState the
 * screen set before show(); a value other than 1 or 2 does nothing beyond the reload.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import xim.yung.desi.video.MainActivity;
import xim.yung.desi.video.StartActivity;

/**
 * After the start screen's interstitial closes: reloads it, then opens the video list (exitState 1)
 * or shows the exit dialog (exitState 2).
 */
public class StartAdListener extends AdListener {
    private final StartActivity startActivity;

    public StartAdListener(StartActivity startActivity) {
        this.startActivity = startActivity;
    }

    @Override
    public void onAdClosed() {
        // Reloaded first so the next Start or back finds an ad ready.
        StartActivity.loadAdFor(startActivity);
        if (startActivity.exitState == 1) {
            startActivity.startActivity(new Intent(startActivity, MainActivity.class));
        } else if (startActivity.exitState == 2) {
            StartActivity.showExitDialogFor(startActivity);
        }
    }
}
