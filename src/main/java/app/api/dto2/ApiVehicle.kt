/*
 * Holds a vehicle read from JSON, including its beacon tag and whether the beacon is active, and
 * converts it into the delivery service's Vehicle model.
 */
package app.api.dto2

import com.lorsano.app.services.delivery.model.Vehicle
import com.google.gson.annotations.SerializedName

data class ApiVehicle(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("i_beacon_tag")
    val iBeaconTag: String? = "",
    @SerializedName("vehicle_identifier")
    val vehicleIdentifier: String? = "",
    @SerializedName("licence_plate")
    val licencePlate: String? = "",
    @SerializedName("active_ibeacon")
    val activeIBeacon: Boolean = false,
) {
    /**
     * A null description or beacon tag becomes an empty string, while the identifier and licence
     * plate stay nullable; arguments are passed by position.
     */
    fun toVehicle(): Vehicle =
        Vehicle(
            id,
            description.orEmpty(),
            iBeaconTag.orEmpty(),
            vehicleIdentifier,
            licencePlate,
            activeIBeacon
        )
}
