/*
 * Stores no components; hashCode is always 0 and toString always yields Pair{null null}, while
 * equals rejects anything that is not a Pair2.
 */
package app.util2;

public final class Pair2<F, S> {

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        // Both components are always null here
        return Equality.areEqual(null, null) && Equality.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        return 0 ^ 0;
    }

    @Override
    public final String toString() {
        return "Pair{" + null + " " + null + "}";
    }
}
