package money11.news.earning.model;

/**
 * All fields are text; the adapter shows title, loads imageUrl under the site URL and opens the
 * item by id.
 */
public final class News {
    public String id;
    public String title;
    public String imageUrl;
}
