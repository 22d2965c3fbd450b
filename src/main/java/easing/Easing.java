/*
 * Holds a mutable name, starting as "identity", that toString returns, plus a fixed list of four
 * curve names.
 */
package easing;

public class Easing {
    public static final String[] NAMES = {
            "standard",
            "accelerate",
            "decelerate",
            "linear"};
    public String name;

    public Easing() {
        name = "identity";
    }

    @Override
    public final String toString() {
        return name;
    }
}
