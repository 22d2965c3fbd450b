/*
 * Icon names as sent in JSON, mapped to constants by Gson through @SerializedName, with getValue
 * returning the same hyphenated string; a string that matches no constant is read by Gson as null.
 */
package com.lorsano.app.services.locks.model;

import com.google.gson.annotations.SerializedName;

public enum IconIdentifier {
    @SerializedName("door")
    DOOR("door"),
    /**
     * Door, barrier and gate each have a closed form and an -opened variant.
     */
    @SerializedName("door-opened")
    DOOR_OPENED("door-opened"),
    @SerializedName("light")
    LIGHT("light"),
    @SerializedName("barrier")
    BARRIER("barrier"),
    @SerializedName("barrier-opened")
    BARRIER_OPENED("barrier-opened"),
    @SerializedName("gate")
    GATE("gate"),
    @SerializedName("gate-opened")
    GATE_OPENED("gate-opened"),
    /**
     * Tower icons cover three positions plus an undetermined one.
     */
    @SerializedName("tower-down")
    TOWER_DOWN("tower-down"),
    @SerializedName("tower-middle")
    TOWER_MIDDLE("tower-middle"),
    @SerializedName("tower-up")
    TOWER_UP("tower-up"),
    @SerializedName("tower-undetermined")
    TOWER_UNDETERMINED("tower-undetermined");

    private final String value;

    private IconIdentifier(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
