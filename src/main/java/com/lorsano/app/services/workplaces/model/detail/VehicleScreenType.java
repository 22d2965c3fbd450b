/*
 * Lists the vehicle screens with keys from getValue; EXPENSES maps to fuel, and the keys use
 * underscores, so UNIT_RECORDS gives unit_records where the person and workplace screens use
 * unit-records.
 */
package com.lorsano.app.services.workplaces.model.detail;

public enum VehicleScreenType {
    OVERVIEW("overview"),
    EXPENSES("fuel"),
    MOVEMENTS("movements"),
    MAP_TRIPS("map_trips"),
    TRIPS("trips"),
    VEHICLES_TRIPS("vehicles_trips"),
    UNIT_RECORDS("unit_records"),
    DOCUMENTS("documents");

    private final String mValue;

    VehicleScreenType(String value) {
        mValue = value;
    }

    public final String getValue() {
        return mValue;
    }
}
