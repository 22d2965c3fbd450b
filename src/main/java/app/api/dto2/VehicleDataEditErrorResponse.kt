package app.api.dto2

import com.google.gson.annotations.SerializedName

/**
 * Each list defaults to empty, so a field with no errors needs no entry.
 */
data class VehicleDataEditErrorResponse(
    @SerializedName("vehicle_identifier")
    val vehicleIdentifier: List<String> = emptyList(),
    @SerializedName("licence_plate")
    val licencePlate: List<String> = emptyList(),
    @SerializedName("vehicle_model")
    val vehicleModel: List<String> = emptyList(),
    @SerializedName("type_vehicle")
    val typeVehicle: List<String> = emptyList(),
    @SerializedName("client")
    val client: List<String> = emptyList(),
    @SerializedName("i_beacon_tag")
    val iBeaconTag: List<String> = emptyList(),
    @SerializedName("non_field_errors")
    val nonFieldErrors: List<String> = emptyList(),
) {
    /**
     * Maps field by field, so a field added here must also be passed on below.
     */
    fun toDomain(): VehicleDataErrorResponse {
        return VehicleDataErrorResponse(
            vehicleIdentifier = this.vehicleIdentifier,
            licencePlate = this.licencePlate,
            vehicleModel = this.vehicleModel,
            typeVehicle = this.typeVehicle,
            client = this.client,
            iBeaconTag = this.iBeaconTag,
            nonFieldErrors = this.nonFieldErrors,
        )
    }

    // Text form uses the API body type name
    override fun toString(): String {
        // Prints all seven lists in declaration order.
        return "ApiVehicleDataEditErrorBodyResponse(vehicleIdentifier=$vehicleIdentifier, licencePlate=$licencePlate, " +
            "vehicleModel=$vehicleModel, typeVehicle=$typeVehicle, client=$client, iBeaconTag=$iBeaconTag, " +
            "nonFieldErrors=$nonFieldErrors)"
    }
}
