package app.vehicle

import com.google.gson.annotations.SerializedName

data class ApiVehicleDriverData(

@SerializedName("id")
private val  id: String,
@SerializedName("label")
val  label: String,
@SerializedName("blocked")
private val  blocked: Boolean?
) {
    fun toDomain(): VehicleDrivers{
        return VehicleDrivers(id, label, blocked)
    }
}
