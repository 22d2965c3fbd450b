/*
 * Enumerates overview trip actions. Gson's SerializedName annotations map each snake_case JSON
 * string to its constant, and getValue returns that same string for outgoing use, so a JSON name
 * such as new_trip becomes NEW_TRIP and comes back as new_trip.
 */
package com.lorsano.app.ui.app.overview.list.model;

import com.google.gson.annotations.SerializedName;

public enum OverviewTripButtonType {
    /**
     * Each annotation must match its constructor string; Gson reads the annotation while getValue
     * returns the field, so editing only one makes parsing and output disagree.
     */
    @SerializedName("assign_vehicle")
    ASSIGN_VEHICLE("assign_vehicle"),
    @SerializedName("assign_vehicle_cancel")
    ASSIGN_VEHICLE_CANCEL("assign_vehicle_cancel"),
    @SerializedName("new_trip")
    NEW_TRIP("new_trip"),
    @SerializedName("last_trip")
    LAST_TRIP("last_trip"),
    @SerializedName("all_trips")
    ALL_TRIPS("all_trips"),
    @SerializedName("add_loading_fuel")
    ADD_LOADING_FUEL("add_loading_fuel"),
    @SerializedName("add_washing")
    ADD_WASHING("add_washing");

    private final String value;

    OverviewTripButtonType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
