/*
 * Kinds of attendance record, which Gson maps to and from the lower-case JSON strings shown.
 * getValue returns that same string, for example "planned_absence" for PLANNED_ABSENCE.
 */
package com.lorsano.app.services.profile.model;

import com.google.gson.annotations.SerializedName;

public enum AttendanceType {
    @SerializedName("attendance") ATTENDANCE("attendance"),
    @SerializedName("absence") ABSENCE("absence"),
    @SerializedName("refund") REFUND("refund"),
    @SerializedName("planned_absence") PLANNED_ABSENCE("planned_absence");

    private final String value;

    AttendanceType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
