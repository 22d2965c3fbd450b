/*
 * Gson maps the warning strings orange and red to these levels.
 */
package com.lorsano.app.services.fuel_stations.model;

import com.google.gson.annotations.SerializedName;

public enum FuelStationWarning {
    @SerializedName("orange") ORANGE,
    @SerializedName("red") RED
}
