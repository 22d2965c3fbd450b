/*
 * Maps the unit names sent in weather JSON to constants through Gson, and getUnit gives each one a
 * display suffix; a name Gson does not recognise decodes to null rather than failing.
 */
package com.lorsano.app.services.weather.model;

import com.google.gson.annotations.SerializedName;

public enum WeatherUnitIdentifier {
    @SerializedName("celsium")
    CELSIUS("°C"),

    @SerializedName("percent")
    PERCENT("%"),

    @SerializedName("hpa")
    HECTO_PASCAL("hPa"),

    @SerializedName("meter_per_sec")
    METERS_PER_SECOND("m/s"),

    @SerializedName("mm")
    MILLIMETERS("mm"),
    @SerializedName("text")
    TEXT(""),
    @SerializedName("watt_per_meter_squared")
    WATT_PER_METER_SQUARED("w/m²");

    private final String mUnit;

    WeatherUnitIdentifier(String unit) {
        mUnit = unit;
    }

    public final String getUnit() {
        return mUnit;
    }
}
