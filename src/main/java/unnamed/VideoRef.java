/*
 * Mutable holder of a single video id, null until set.
 */
package unnamed;

public class VideoRef {
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
