/*
 * Same shape as LabelValue: the id is passed to IdentifiedItem, kept in value and returned by
 * getId.
 */
package app.workplace.persons2;

public final class TitleValue extends IdentifiedItem {

    public final String value;

    public TitleValue(String id) {
        super(id);
        this.value = id;
    }

    @Override
    public final String getId() {
        return value;
    }
}
