package app.di.component;

/**
 * The application graph as the Application's companion holds it.
 */
public interface AppComponentHolder {
}
