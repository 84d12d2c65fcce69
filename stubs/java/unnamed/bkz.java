// Stand-in for the YouTube player, under the short name the app uses: a(videoId) plays a video.
// The player service and its renderer are not rebuilt.
package unnamed;

public interface bkz {

    void a(String videoId);

    /** Told whether the player could be initialised. */
    interface a {
        void a(b provider, bkz player, boolean wasRestored);

        void a(b provider, bky result);
    }

    /** Hands out a player. */
    interface b {
    }
}
