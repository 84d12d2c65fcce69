/*
 * Mutable holder for one video row: the id stored for the player, plus the title, description and
 * thumbnail URL that VideoAdapter shows; every field is null until set.
 */
package unnamed;

public class VideoItem {
    private String videoId;
    private String title;
    private String description;
    private String imageUrl;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
