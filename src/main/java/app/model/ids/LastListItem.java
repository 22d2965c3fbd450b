/*
 * List item that stores its id in value, passes it to IdWrapper, and returns it from getId.
 */
package app.model.ids;

public final class LastListItem extends IdWrapper {

    public final String value;

    public LastListItem(String id) {
        super(id);
        this.value = id;
    }

    @Override
    public final String getId() {
        return value;
    }
}
