package app.events.detail;

/**
 * A photo or video of an event's camera: its url and its thumbnail's url. Either one may be null.
 */
public final class EventVisual {
    public final String url;

    public final String thumb;

    public EventVisual(String url, String thumb) {
        this.url = url;
        this.thumb = thumb;
    }
}
