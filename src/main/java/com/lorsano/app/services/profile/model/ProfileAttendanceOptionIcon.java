/*
 * Icon keys for attendance options, which Gson reads and writes through the SerializedName on each
 * constant. getValue returns the identical string, so raw keys can be built or compared without
 * Gson. When a received key matches no constant, Gson yields null instead of throwing.
 */
package com.lorsano.app.services.profile.model;

import com.google.gson.annotations.SerializedName;

public enum ProfileAttendanceOptionIcon {
    @SerializedName("absence") ABSENCE("absence"),
    @SerializedName("planned_absence") PLANNED_ABSENCE("planned_absence"),
    @SerializedName("refund") REFUND("refund"),
    @SerializedName("work_start") WORK_START("work_start"),
    @SerializedName("arrival") ARRIVAL("arrival"),
    @SerializedName("departure") DEPARTURE("departure"),
    @SerializedName("out_end") OUT_END("out_end"),
    @SerializedName("doctor") DOCTOR("doctor"),
    @SerializedName("transfer") TRANSFER("transfer"),
    @SerializedName("clock") CLOCK("clock"),
    @SerializedName("activity_switch") ACTIVITY_SWITCH("activity_switch");

    private final String value;

    ProfileAttendanceOptionIcon(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
