/*
 * Gson payload carrying a type id and a vehicle id, under the keys type and vehicle.
 */
package app.person.api

import com.google.gson.annotations.SerializedName

data class ApiPersonAssignVehicleBody(
    @SerializedName("type")
    val typeId: String,
    @SerializedName("vehicle")
    val vehicleId: String,
)
