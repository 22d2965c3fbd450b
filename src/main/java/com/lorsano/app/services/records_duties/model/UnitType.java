/*
 * Kinds of unit a record can belong to. For WORKPLACE, Gson uses "construction" while getValue
 * returns "workplace", so the two strings differ.
 */
package com.lorsano.app.services.records_duties.model;

import com.google.gson.annotations.SerializedName;

public enum UnitType {
    @SerializedName("construction") WORKPLACE("workplace"),
    @SerializedName("vehicle") VEHICLE("vehicle"),
    @SerializedName("person") PERSON("person");

    private final String value;

    UnitType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
