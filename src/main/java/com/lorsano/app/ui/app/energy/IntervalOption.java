/*
 * Enumerates energy data intervals, each with the lowercase string that getValue returns.
 */
package com.lorsano.app.ui.app.energy;

public enum IntervalOption {
    HOUR("hour"),
    DAY("day"),
    MONTH("month");

    private final String value;

    IntervalOption(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
