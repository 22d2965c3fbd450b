/*
 * Gson maps each attendance action status to and from its lowercase JSON string, and getValue
 * returns that same text.
 */
package com.lorsano.app.services.attendance.model;

import com.google.gson.annotations.SerializedName;

public enum ActionStatus {
    @SerializedName("used")
    USED("used"),
    @SerializedName("unused")
    UNUSED("unused"),
    @SerializedName("deleted")
    DELETED("deleted");

    private final String value;

     ActionStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
