/*
 * Lists the period lengths offered for energy comparisons: month, quarter and year.
 */
package com.lorsano.app.ui.app.energy;

public enum ComparisonPeriodOption {
    MONTH,
    QUARTER,
    YEAR
}
