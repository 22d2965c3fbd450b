/*
 * Gson-mapped login reply that is turned into the plain LoginResponse. Every parameter has a
 * default, so Kotlin also generates a no-argument constructor. forceGps and forceBluetooth default
 * to true, while the other flags default to false. The id and token are nullable strings that
 * default to empty.
 */
package app.api.model2

import api.food.ApiProfileMyRestaurant
import com.google.gson.annotations.SerializedName

data class ApiLoginResponse(
    @SerializedName("person_id")
    val personId: String? = "",

    @SerializedName("token")
    val accessToken: String? = "",

    @SerializedName("password_change_required")
    val passwordChangeRequired: Boolean = false,

    @SerializedName("gps_tracking_permanent_enabled")
    val gpsTrackingPermanentEnabled: Boolean = false,

    @SerializedName("force_gps")
    val forceGps: Boolean = true,

    @SerializedName("force_bluetooth")
    val forceBluetooth: Boolean = true,

    @SerializedName("only_food_module")
    val onlyFoodModule: Boolean = false,

    @SerializedName("latest_restaurant")
    val latestRestaurant: ApiProfileMyRestaurant? = null
) {
    /**
     * Copies each field one to one. The only change is the nested restaurant, which becomes a
     * summary through toRestaurantSummary and stays null when latestRestaurant is null.
     */
    fun toLoginResponse() = LoginResponse(
        personId = personId,
        accessToken = accessToken,
        passwordChangeRequired = passwordChangeRequired,
        gpsTrackingPermanentEnabled = gpsTrackingPermanentEnabled,
        forceGps = forceGps,
        forceBluetooth = forceBluetooth,
        onlyFoodModule = onlyFoodModule,
        latestRestaurant = latestRestaurant?.toRestaurantSummary(),
    )
}
