/*
 * Enumerates energy time ranges, each carrying an integer count.
 */
package com.lorsano.app.ui.app.energy;

public enum TimeRangeOption {
    /**
     * The counts repeat (1 for DAY, MONTH and YEAR), so a count alone cannot identify a constant.
     */
    DAY(1),
    WEEK(7),
    MONTH(1),
    YEAR(1);

    private final int value;

    TimeRangeOption(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
