/*
 * Carries the nullable odometer, value and operating-hours strings read from JSON and copies them
 * unchanged into VehicleTripOdometerData.
 */
package app.trip

import com.google.gson.annotations.SerializedName

data class ApiVehicleTripOdometerData(
        @SerializedName("odometer")
        private val odometer: String? = "",
        @SerializedName("value")
        private val value: String? = "",
        @SerializedName("operating_hours")
        private val operatingHours: String? = ""
) {
    /**
     * No parsing or validation happens here, so a null read from JSON reaches the domain object as
     * null.
     */
    fun toDomain(): VehicleTripOdometerData {
        return VehicleTripOdometerData(
                odometer = odometer,
                value = value,
                operatingHours = operatingHours
        )
    }
}
