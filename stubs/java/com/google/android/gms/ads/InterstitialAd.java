// Stand-in for the ad SDK's interstitial ad. There is no ad network here: a load fills only while
// the static flag fill is set, which is false by default and set only by tests. Showing uses the
// loaded ad up and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static boolean fill = false;

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** With no ad network the unit id is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The SDK loads asynchronously and calls onAdLoaded; here loading is immediate and calls
        // nothing.
        if (fill) {
            loaded = true;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which then closes. */
    public void show() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
