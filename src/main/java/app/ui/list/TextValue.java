/*
 * List item whose id is its text, which is also passed to the parent constructor.
 */
package app.ui.list;

public final class TextValue extends ListItem {
    public final String text;

    public TextValue(String text) {
        super(text);
        this.text = text;
    }

    @Override
    public final String getId() {
        return this.text;
    }
}
