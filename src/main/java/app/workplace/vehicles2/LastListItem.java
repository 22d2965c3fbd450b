/*
 * Item that passes its id to IdentifiedItem, keeps it in value, and returns it from getId.
 */
package app.workplace.vehicles2;

public final class LastListItem extends IdentifiedItem {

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
