/*
 * Distinguishes records from duties, each with the lowercase string that getValue returns.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail;

public enum BaseType {
    RECORD("record"),
    DUTY("duty");

    private final String value;

    BaseType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
