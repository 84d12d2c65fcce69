// Stand-in for the YouTube player's activity base.
package com.google.android.youtube.player;

public class YouTubeBaseActivity extends android.app.Activity {
}
