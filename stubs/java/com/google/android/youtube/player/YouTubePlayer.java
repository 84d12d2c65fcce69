// Stand-in for the YouTube player: loadVideo(videoId) plays a video. The player service and its
// renderer are not rebuilt.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /**
     * The library's player also offers play, pause, cueVideo and more.
     */
    void loadVideo(String videoId);

    /** Told whether the player could be initialised. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** Hands out a player. */
    interface Provider {
    }
}
