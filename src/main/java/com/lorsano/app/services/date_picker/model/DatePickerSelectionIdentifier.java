/*
 * Named preset ranges a date picker can select, each holding a string value.
 */
package com.lorsano.app.services.date_picker.model;

public enum DatePickerSelectionIdentifier {
    TODAY("TODAY"),
    LAST_ONE_HOUR("LAST_ONE_HOUR"),
    TODAY_AND_YESTERDAY("TODAY_AND_YESTERDAY"),
    YESTERDAY("YESTERDAY"),
    THIS_WEEK("THIS_WEEK"),
    LAST_WEEK("LAST_WEEK"),
    LAST_7_DAYS("LAST_7_DAYS"),
    THIS_MONTH("THIS_MONTH"),
    LAST_MONTH("LAST_MONTH"),
    NEXT_7_DAYS("NEXT_7_DAYS"),
    NEXT_10_DAYS("NEXT_10_DAYS"),
    ALL("ALL"),
    THIS_YEAR("THIS_YEAR"),
    LAST_TWO_HOURS("LAST_TWO_HOURS"),
    LAST_SELECTION("LAST_SELECTION"),
    OWN_SELECTION("OWN_SELECTION");

    /**
     * Every constant's value equals its own name, so getValue() and name() return the same text.
     * For example, LAST_7_DAYS gives "LAST_7_DAYS".
     */
    private final String value;

    DatePickerSelectionIdentifier(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
