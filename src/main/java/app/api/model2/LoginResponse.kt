/*
 * Plain login result in the form ApiLoginResponse.toLoginResponse produces. It keeps the id and
 * token nullable and carries the restaurant as a summary.
 */
package app.api.model2

import api.food.SimpleRestaurantOverview

data class LoginResponse(
    val personId: String?,
    val accessToken: String?,
    val passwordChangeRequired: Boolean,
    val gpsTrackingPermanentEnabled: Boolean,
    val forceGps: Boolean,
    val forceBluetooth: Boolean,
    val onlyFoodModule: Boolean,
    val latestRestaurant: SimpleRestaurantOverview?,
)
