/*
 * Sorts ProfileWorkplace values by isDetectedByLocation in descending order, because compareValues
 * receives the second argument first.
 */
package app.attendance;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import profile.api.ProfileWorkplace;

public final class ValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object t) {
        return ComparisonsKt.compareValues(((ProfileWorkplace) t).isDetectedByLocation, ((ProfileWorkplace) o).isDetectedByLocation);
    }
}
