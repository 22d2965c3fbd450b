/*
 * Checkpoint kinds whose Gson wire names (start, finish, start/finish, regular) match the string
 * each constant keeps, so getValue returns the same text Gson writes.
 */
package com.lorsano.app.services.security_tours.model;

import com.google.gson.annotations.SerializedName;

public enum CheckpointType {
    @SerializedName("start")
    START("start"),
    @SerializedName("finish")
    FINISH("finish"),
    @SerializedName("start/finish")
    START_FINISH("start/finish"),
    @SerializedName("regular")
    REGULAR("regular");

    public final String getValue() {
        return this.value;
    }

    private final String value;

    CheckpointType(String value) {
        this.value = value;
    }
}
