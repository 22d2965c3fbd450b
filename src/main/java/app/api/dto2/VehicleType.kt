package app.api.dto2

import com.google.gson.annotations.SerializedName

data class VehicleType(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("description")
    val description: String = ""
) {
    fun toDomain(): VehicleType2 {
        return VehicleType2(id = this.id, description = this.description)
    }

    // Text form uses the API type name
    override fun toString(): String {
        // The label differs from the class name.
        return "ApiVehicleType(id=$id, description=$description)"
    }
}
