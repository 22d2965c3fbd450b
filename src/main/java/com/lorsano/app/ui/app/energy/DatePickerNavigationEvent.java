/*
 * Names the navigation steps a date picker can request: next, previous, start, end.
 */
package com.lorsano.app.ui.app.energy;

public enum DatePickerNavigationEvent {
    NEXT,
    PREVIOUS,
    START,
    END
}
