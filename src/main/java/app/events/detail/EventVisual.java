package app.events.detail;

/**
 * An immutable pair of strings. Either one may be null, since nothing checks them.
 */
public final class EventVisual {
    public final String first;

    public final String second;

    public EventVisual(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
