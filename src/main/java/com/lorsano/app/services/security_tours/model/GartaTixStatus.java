/*
 * Four status values; Gson reads and writes each constant by its lowercase snake_case name, and
 * getValue returns that same string wherever the name is needed outside Gson.
 */
package com.lorsano.app.services.security_tours.model;

import com.google.gson.annotations.SerializedName;

public enum GartaTixStatus {
    @SerializedName("started")
    STARTED("started"),
    @SerializedName("in_progress")
    IN_PROGRESS("in_progress"),
    @SerializedName("finished")
    FINISHED("finished"),
    @SerializedName("can_not_finish")
    CAN_NOT_FINISH("can_not_finish");

    public final String getValue() {
        return this.value;
    }

    private final String value;

    GartaTixStatus(String value) {
        this.value = value;
    }
}
