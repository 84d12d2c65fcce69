// Stand-in for the ad SDK's interstitial ad. There is no ad network here: a load fills only while
// the static flag fill is set, which is false by default and set only by tests. Showing uses the
// loaded ad up and closes it at once.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class tz {
    public static boolean fill = false;

    private AdListener listener;
    private boolean loaded;

    public tz(Context context) {
    }

    /** Sets the ad unit id; with no ad network it is not used. */
    public void a(String adUnitId) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a(tt request) {
        if (fill) {
            loaded = true;
        }
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad, which then closes. */
    public void b() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
