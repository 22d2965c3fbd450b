/*
 * Immutable value of four event counters. equals compares them field by field, and hashCode folds
 * them into one int.
 */
package app.events.counts;

import app.util.HashHelper;

public final class EventCounts {
    public final long eventsCount;
    public final long topEventsCount;
    public final long topEventsCountTotal;
    public final long topEventsCountTotalWorkplace;

    /**
     * Stores the counts without checks, so negative values are accepted.
     */
    public EventCounts(long eventsCount, long topEventsCount, long topEventsCountTotal,
            long topEventsCountTotalWorkplace) {
        this.eventsCount = eventsCount;
        this.topEventsCount = topEventsCount;
        this.topEventsCountTotal = topEventsCountTotal;
        this.topEventsCountTotalWorkplace = topEventsCountTotalWorkplace;
    }

    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so eventsCount 5 gives 5, and
        // times 31 that is 155.
        int i = Long.hashCode(eventsCount) * 31;
        // HashHelper.combineHash receives each middle count, the running hash and 31; how it mixes
        // them is decided in that helper.
        int withTop = HashHelper.combineHash(topEventsCount, i, 31);
        int withTotal = HashHelper.combineHash(topEventsCountTotal, withTop, 31);
        // The last count's hash is added with no further multiply.
        return Long.hashCode(topEventsCountTotalWorkplace) + withTotal;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventCounts)) {
            return false;
        }
        EventCounts eventCounts = (EventCounts) other;
        // Compares fields in declaration order and returns false at the first difference. Equal
        // objects share every field, so they also get the same hashCode.
        if (eventsCount != eventCounts.eventsCount) {
            return false;
        }
        if (topEventsCount != eventCounts.topEventsCount) {
            return false;
        }
        if (topEventsCountTotal != eventCounts.topEventsCountTotal) {
            return false;
        }
        return topEventsCountTotalWorkplace == eventCounts.topEventsCountTotalWorkplace;
    }

    public final String toString() {
        return "EventCounts(eventsCount=" + eventsCount + ", topEventsCount=" + topEventsCount
                + ", topEventsCountTotal=" + topEventsCountTotal + ", topEventsCountTotalWorkplace="
                + topEventsCountTotalWorkplace + ")";
    }
}
