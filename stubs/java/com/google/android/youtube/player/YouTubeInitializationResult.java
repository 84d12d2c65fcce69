// Stand-in for the YouTube player's initialisation failure result.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * The library's enum has many more values.
     */
    DEVELOPER_KEY_INVALID
}
