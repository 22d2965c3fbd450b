/*
 * Lists the extra fields for records and duties, odometer and operating hours, each with the
 * snake_case string that getValue returns.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail;

public enum ExtraFieldsType {
    ODOMETER("odometer"),
    OPERATING_HOURS("operating_hours");

    private final String value;

    ExtraFieldsType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
