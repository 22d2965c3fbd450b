/*
 * Map message severities; Gson maps "info" and "warning" through @SerializedName, and getValue
 * returns the same string.
 */
package com.lorsano.app.services.map.model;

import com.google.gson.annotations.SerializedName;

public enum MapMessageType {
    @SerializedName("info")
    INFO("info"),

    @SerializedName("warning")
    WARNING("warning");

    private final String value;

    MapMessageType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
