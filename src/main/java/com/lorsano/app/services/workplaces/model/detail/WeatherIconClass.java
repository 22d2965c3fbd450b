/*
 * Maps the icon class names sent with weather data to five constants through Gson; a class name
 * not listed here decodes to null.
 */
package com.lorsano.app.services.workplaces.model.detail;

import com.google.gson.annotations.SerializedName;

public enum WeatherIconClass {
    @SerializedName("icon-weather-sun-brightnes")
    ICON_SUNNY,
    @SerializedName("icon-cloudy")
    ICON_CLOUDY,
    @SerializedName("icon-weather-cloudy-sun-cloud")
    ICON_PARTLY_CLOUDY,
    @SerializedName("icon-weather-rain")
    ICON_RAINY,
    @SerializedName("icon-weather-stormy")
    ICON_STORMY
}
