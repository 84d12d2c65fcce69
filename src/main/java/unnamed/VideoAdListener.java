/*
 * Reacts to the close of the player's ad: it reloads the ad so a later back finds one loaded, then
 * finishes VideoVActivity without reading any exitState.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import xim.yung.desi.video.VideoVActivity;

/**
 * After the player's interstitial, shown only on back, closes: reloads it and finishes the screen.
 */
public class VideoAdListener extends AdListener {
    private final VideoVActivity videoActivity;

    public VideoAdListener(VideoVActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    @Override
    public void onAdClosed() {
        VideoVActivity.loadAdFor(videoActivity);
        videoActivity.finish();
    }
}
