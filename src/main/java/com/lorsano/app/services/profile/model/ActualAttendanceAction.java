/*
 * Names the detail screen that an attendance action points to; each constant's Gson JSON name
 * equals the string getValue returns.
 */
package com.lorsano.app.services.profile.model;

import com.google.gson.annotations.SerializedName;

public enum ActualAttendanceAction {
    @SerializedName("workplace_detail") WORKPLACE_DETAIL("workplace_detail"),
    @SerializedName("vehicle_detail") VEHICLE_DETAIL("vehicle_detail");

    private final String value;

    ActualAttendanceAction(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
