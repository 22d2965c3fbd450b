/*
 * Enumerates weather conditions, each paired with the snake_case string from getValue, for example
 * sun_clouds for SUN_CLOUDS.
 */
package com.lorsano.app.ui.app.energy;

public enum WeatherOption {
    CLOUDS("clouds"),
    RAIN("rain"),
    SUN("sun"),
    SUN_CLOUDS("sun_clouds"),
    SNOW("snow");

    private final String value;

    WeatherOption(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
