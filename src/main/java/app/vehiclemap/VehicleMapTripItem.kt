package app.vehiclemap

import api.map.VehicleMapTrips

/**
 * Passes its own id up to VehicleMapItem, so both views of the id agree.
 */
data class VehicleMapTripItem(
    val id: String,
    val trip: VehicleMapTrips.Trip
) : VehicleMapItem(id)
