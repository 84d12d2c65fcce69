// Stand-in for the ad SDK's ad listener base class: the interstitial stand-in calls onAdClosed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
