/*
 * Holds a vehicle record decoded from JSON by its Gson names and converts it into a
 * WorkplaceVehicle for the app. The caller passes a server URL to toVehicle, which uses it to
 * resolve a relative photo path and hands it on to the driver conversion. The nested types convert
 * the latest trip and the available bookmarks into their own domain objects. The bookmarks are not
 * passed into WorkplaceVehicle; callers read them through getAvailableBookmarks.
 */
package app.vehicle

import app.workplace.vehicles2.WorkplaceVehicle
import com.google.gson.annotations.SerializedName

data class ApiVehicle(
        @SerializedName(value = "id")
        private var id: String,
        @SerializedName(value = "type_vehicle")
        private var typeVehicle: String?,
        @SerializedName(value = "licence_plate")
        private var licencePlate: String?,
        @SerializedName(value = "trailer_licence_plate")
        private var trailerLicencePlate: String?,
        @SerializedName(value = "partner")
        private var partner: String?,
        @SerializedName(value = "issue_tag")
        private var issueTag: Boolean,
        @SerializedName(value = "tag_id")
        private var tagId: String?,
        @SerializedName(value = "type_fuel")
        private var typeFuel: String?,
        @SerializedName(value = "require_tachometer_state")
        private var requireTachometerState: Boolean,
        @SerializedName(value = "customer")
        private var customer: String?,
        @SerializedName(value = "vehicle_model")
        private var vehicleModel: String?,
        @SerializedName(value = "company")
        private var company: String?,
        @SerializedName(value = "portrait_icon")
        private var portraitIcon: String?,
        @SerializedName(value = "actual_driver")
        private var actualDriver: ApiVehicleDriver?,
        @SerializedName(value = "latest_arrival")
        private var latestArrival: String?,
        @SerializedName(value = "vehicle_photo")
        private var vehiclePhoto: String?,
        @SerializedName(value = "vehicle_identifier")
        private var vehicleIdentifier: String?,
        @SerializedName(value = "latest_fuel_data")
        private var latestFuelData: Float?,
        @SerializedName(value = "distance")
        private var distance: String?,
        @SerializedName(value = "available_bookmarks")
        private var availableBookmarks: List<ApiVehicleAvailableBookmark>?,
        @SerializedName(value = "has_right_for_detail")
        private var hasRightForDetail: Boolean,
        @SerializedName(value = "latest_trip")
        private var latestTrip: ApiLatestTrip?
) {
    // Bookmark tab entry; count is a nullable string and is passed through without parsing.
    data class ApiVehicleAvailableBookmark(
            @SerializedName(value = "tab")
            private val tab: String = "",
            @SerializedName(value = "label")
            private val label: String = "",
            @SerializedName(value = "count")
            private val count: String? = ""
    ) {
        fun toBookmark(): AvailableBookmark {
            return AvailableBookmark(tab, label, count)
        }
    }

    // Latest trip summary, with address nullable and active defaulting to false.
    data class ApiLatestTrip(
            @SerializedName(value = "id")
            private val id: String = "",
            @SerializedName(value = "active")
            private val active: Boolean = false,
            @SerializedName(value = "address")
            private val address: String? = ""
    ) {
        /**
         * LatestTrip takes its arguments in the order id, address, active, which differs from the
         * field order here.
         */
        fun toLatestTrip(): LatestTrip {
            return LatestTrip(id, address, active)
        }
    }

    // Builds the domain vehicle, passing the other fields through unchanged and converting the
    // nested driver and trip objects.
    fun toVehicle(serverUrl: String): WorkplaceVehicle {
        // Relative photo paths are resolved against the server URL
        var photo = vehiclePhoto.orEmpty()
        if (photo.isNotBlank() && !photo.startsWith("http"))
            photo = serverUrl + photo
        // A missing driver or trip is passed on as null. The driver is converted with the same
        // server URL so its own paths can be resolved.
        return WorkplaceVehicle(id, typeVehicle, licencePlate, trailerLicencePlate, partner,
                issueTag, tagId, typeFuel, requireTachometerState, customer, vehicleModel, company, portraitIcon,
                actualDriver?.toDomain(serverUrl), latestArrival, photo, vehicleIdentifier, latestFuelData, distance,
                hasRightForDetail, latestTrip?.toLatestTrip())
    }

    // Exposes the raw bookmark entries, which may be null; toBookmark converts each one.
    fun getAvailableBookmarks(): List<ApiVehicleAvailableBookmark>? {
        return availableBookmarks
    }

    fun getId(): String {
        return id
    }
}
