/*
 * Maps the widget type strings in JSON to constants through Gson @SerializedName, so decoding uses
 * those strings and not the constant names: fullname becomes FULL_NAME and lpr_permits becomes
 * LICENSE_PLATES_PERMITS. A type string not listed here decodes to null, so code that switches on
 * the result has to handle null.
 */
package com.lorsano.app.services.workplaces.model.detail;

import com.google.gson.annotations.SerializedName;

public enum WidgetType {
    @SerializedName("data_sync")
    DATA_SYNC,
    @SerializedName("persons")
    PERSONS,
    @SerializedName("vehicles")
    VEHICLES,
    @SerializedName("weather")
    WEATHER,
    @SerializedName("fullname")
    FULL_NAME,
    @SerializedName("lpr_permits")
    LICENSE_PLATES_PERMITS,
    @SerializedName("phone_permits")
    PHONE_PERMITS,
    @SerializedName("guard_status")
    GUARD_STATUS,
    @SerializedName("fire_alarm_status")
    FIRE_ALARM_STATUS,
    @SerializedName("evacuation_status")
    EVACUATION_STATUS,
    @SerializedName("events")
    EVENTS,
    @SerializedName("location")
    LOCATION,
    @SerializedName("status")
    STATUS
}
