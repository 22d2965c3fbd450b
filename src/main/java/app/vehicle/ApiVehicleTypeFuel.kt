/*
 * Gson-mapped fuel type with required id and label, copied directly into TypeFuel.
 */
package app.vehicle

import com.google.gson.annotations.SerializedName

data class ApiVehicleTypeFuel(
    @SerializedName("id") val id: String,
    @SerializedName("label") val label: String
) {
    fun toModel(): TypeFuel {
        return TypeFuel(id, label)
    }
}
