package money11.news.earning.model;

/**
 * All fields are text; audioUrl is the full URL of the video that Video_Details plays.
 */
public final class Video {
    public String id;
    public String title;
    public String audioUrl;
    public String thumbnailUrl;
    public String likeCount;
    public String viewCount;
    public String downloadCount;
    public String status;
}
