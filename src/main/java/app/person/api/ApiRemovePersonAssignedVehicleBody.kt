/*
 * Gson-serialized body that sends vehicleId under the JSON key vehicle.
 */
package app.person.api

import com.google.gson.annotations.SerializedName

data class ApiRemovePersonAssignedVehicleBody(
    @SerializedName("vehicle") val vehicleId: String,
)
