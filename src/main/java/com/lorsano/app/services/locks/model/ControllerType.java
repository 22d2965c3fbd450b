/*
 * Controller kinds; @SerializedName lets Gson map the JSON strings to constants, and getValue
 * returns the same string for code that needs it outside Gson.
 */
package com.lorsano.app.services.locks.model;

import com.google.gson.annotations.SerializedName;

public enum ControllerType {
    @SerializedName("button")
    BUTTON("button"),
    @SerializedName("switch")
    SWITCH("switch"),
    @SerializedName("kuhngate")
    KUHNGATE("kuhngate"),
    @SerializedName("b_and_sw")
    B_AND_SW("b_and_sw"),
    @SerializedName("tower_control")
    TOWER_CONTROL("tower_control");

    private final String value;

    private ControllerType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
