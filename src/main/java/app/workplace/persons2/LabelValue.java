/*
 * Item that stores its id in value, passes it to IdentifiedItem, and returns it from getId.
 */
package app.workplace.persons2;

public final class LabelValue extends IdentifiedItem {

    public final String value;

    public LabelValue(String id) {
        super(id);
        value = id;
    }

    @Override
    public final String getId() {
        return value;
    }
}
