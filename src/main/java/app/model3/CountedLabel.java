/*
 * Read-only view of an item that exposes its label, title and count, each as a string.
 */
package app.model3;

public interface CountedLabel {
    String getLabel();

    String getTitle();

    String getCount();
}
