// Stand-in for the YouTube player view: a plain placeholder that is its own player provider. The
// player service and its renderer are not rebuilt; the player shows the id it plays as the text.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.bky;
import unnamed.bkz;

public class YouTubePlayerView extends TextView implements bkz.b {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Initialises the player: an empty key fails, any other succeeds. */
    public void a(String key, bkz.a listener) {
        if (key == null || key.isEmpty()) {
            listener.a(this, bky.INVALID_KEY);
        } else {
            listener.a(this, videoId -> setText(videoId), false);
        }
    }
}
