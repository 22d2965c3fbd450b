/*
 * Builds the request body for editing a vehicle, with Gson writing each property under its
 * snake_case key.
 */
package app.api.dto2

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to empty text rather than null.
 */
data class VehicleEditBody(
    @SerializedName("licence_plate")
    val licencePlate: String? = "",

    @SerializedName("vehicle_model")
    val vehicleModel: String? = "",

    @SerializedName("type_vehicle")
    val typeVehicle: String? = "",

    @SerializedName("client")
    val client: String? = "",

    @SerializedName("i_beacon_tag")
    val iBeaconTag: String? = "",

    @SerializedName("vehicle_identifier")
    val vehicleIdentifier: String? = ""
) {
    // Text form uses the API body type name
    override fun toString(): String {
        // Lists fields in declaration order under an API-side label.
        return "ApiVehicleEditBody(licencePlate=$licencePlate, vehicleModel=$vehicleModel, " +
            "typeVehicle=$typeVehicle, client=$client, iBeaconTag=$iBeaconTag, vehicleIdentifier=$vehicleIdentifier)"
    }
}
