/*
 * Same shape as LastListItem: the constructor id goes to IdWrapper, is kept in value and is
 * returned by getId.
 */
package app.model.ids;

public final class LoadingListItem extends IdWrapper {

    public final String value;

    public LoadingListItem(String id) {
        super(id);
        this.value = id;
    }

    @Override
    public final String getId() {
        return value;
    }
}
