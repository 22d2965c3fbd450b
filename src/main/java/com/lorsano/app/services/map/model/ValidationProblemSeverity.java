/*
 * Gson reads and writes the lowercase names. getValue returns the same string as the wire name, so
 * WARNING gives warning.
 */
package com.lorsano.app.services.map.model;

import com.google.gson.annotations.SerializedName;

public enum ValidationProblemSeverity {
    @SerializedName("no_problem")
    NO_PROBLEM("no_problem"),

    @SerializedName("confirmation")
    CONFIRMATION("confirmation"),

    @SerializedName("warning")
    WARNING("warning"),

    @SerializedName("error")
    ERROR("error");

    private final String value;

    ValidationProblemSeverity(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
