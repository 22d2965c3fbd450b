/*
 * Navigation entries as named by the server; @SerializedName gives each constant its wire string,
 * and with no value field, name() yields the Java constant name, not the wire string.
 */
package com.lorsano.app.services.navigation.model;

import com.google.gson.annotations.SerializedName;

public enum NavigationType {
    @SerializedName("home")
    HOME,
    @SerializedName("menu")
    MENU,
    @SerializedName("food")
    FOOD,
    @SerializedName("map")
    MAP,
    @SerializedName("persons")
    PERSONS,
    @SerializedName("vehicles")
    VEHICLES,
    @SerializedName("vehicles_expenses")
    VEHICLES_EXPENSES,
    @SerializedName("vehicles_trips")
    VEHICLES_TRIPS,
    @SerializedName("fuel_stations")
    FUEL_STATIONS,
    /**
     * The only wire name with a hyphen; the others use underscores or single words.
     */
    @SerializedName("security-tours")
    SECURITY_TOURS,
    @SerializedName("documents")
    DOCUMENTS,
    @SerializedName("tools")
    TOOLS,
    @SerializedName("profile")
    PROFILE,
    @SerializedName("events")
    EVENTS,
    @SerializedName("scan_qr")
    SCAN_QR,
    @SerializedName("settings")
    SETTINGS,
    @SerializedName("energetics")
    ENERGETICS,
    @SerializedName("logout")
    LOGOUT;
}
