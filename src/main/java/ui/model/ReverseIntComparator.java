/*
 * Passes the int values of the two arguments to ListUtils.compareValues in swapped order; an
 * argument that is not a Number throws ClassCastException.
 */
package ui.model;

import java.util.Comparator;

import collections.ListUtils;

public final class ReverseIntComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        return ListUtils.compareValues(((Number) obj2).intValue(), ((Number) obj1).intValue());
    }
}
