/*
 * Holds one shared boxed false, the same object as Boolean.FALSE.
 */
package app.click;

public final class BooleanConstants {
    public static final Boolean FALSE = Boolean.FALSE;
}
