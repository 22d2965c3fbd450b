/*
 * Gson model of one vehicle assignment for a person, turned into a PersonAssignedVehicle only when
 * the record has an id.
 */
package app.person.api

import com.google.gson.annotations.SerializedName

data class ApiPersonAssignedVehicle(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("vehicle")
    val vehicle: String? = null,
    @SerializedName("vehicle_name")
    val vehicleName: String? = null,
    @SerializedName("person")
    val person: String? = null,
    @SerializedName("datetime_from")
    val datetimeFrom: String? = null,
    @SerializedName("datetime_to")
    val datetimeTo: String? = null,
) {
    /**
     * A null id gives null. With an id present, vehicle, vehicleName, person and datetimeFrom must
     * be non-null or the !! operator throws. Only datetimeTo may stay null.
     */
    fun toAssignedVehicle() = if (id != null) {
        PersonAssignedVehicle(
            id = id,
            vehicle = vehicle!!,
            vehicleName = vehicleName!!,
            person = person!!,
            datetimeFrom = datetimeFrom!!,
            datetimeTo = datetimeTo,
        )
    } else null
}
