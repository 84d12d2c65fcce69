// Stand-in for the YouTube player view: a plain placeholder that is its own player provider. The
// player service and its renderer are not rebuilt; the player shows the id it plays as the text.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Initialises the player: an empty key fails, any other succeeds. */
    public void initialize(String key, YouTubePlayer.OnInitializedListener listener) {
        // The library initialises asynchronously through the YouTube service; here the listener is
        // called at once.
        if (key == null || key.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        } else {
            listener.onInitializationSuccess(this, videoId -> setText(videoId), false);
        }
    }
}
