package app.vehicle

import app.workplace.vehicles2.WorkplaceVehicleDriver
import com.google.gson.annotations.SerializedName

data class ApiVehicleDriver(
    @SerializedName("id")
   private val  id: String,
    @SerializedName("first_name")
    private val  firstName: String,
    @SerializedName("last_name")
    private val lastName: String,
    @SerializedName("full_name")
    private val fullName: String,
    @SerializedName("person_photo")
    private val personPhoto: String?
) {
    fun toDomain(serverUrl: String) : WorkplaceVehicleDriver {
        // A null personPhoto becomes an empty string here, so it is not prefixed
        // below.
        var photoUrl = personPhoto.orEmpty()
        // Paths starting with http (so https too) are kept as they are; otherwise serverUrl is
        // joined directly, with no slash added, so /p.jpg becomes serverUrl followed by /p.jpg.
        if(photoUrl.isNotEmpty() && !photoUrl.startsWith("http")) {
            photoUrl = serverUrl + photoUrl
        }

        return WorkplaceVehicleDriver(id, firstName, lastName, fullName, photoUrl)
    }
}
