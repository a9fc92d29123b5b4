package money11.news.earning.model;

/**
 * All fields are text; the adapter shows message (the title), date and details (the description).
 */
public final class Notification {
    public String id;
    public String message;
    public String date;
    public String details;

    public Notification(String id, String title, String date, String description) {
        this.id = id;
        this.message = title;
        this.date = date;
        this.details = description;
    }
}
