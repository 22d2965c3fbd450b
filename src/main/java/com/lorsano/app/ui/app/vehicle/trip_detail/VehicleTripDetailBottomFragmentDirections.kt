/*
 * Builds the trip detail sheet's two navigation actions: one opens the edit sheet with the trip
 * and vehicle ids, and the other opens the split sheet with the trip id.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail

import tripdetail.ActionTripDetailBottomFragmentToEditVehicleTripDetailBottomFragment
import tripdetail.ActionTripDetailBottomFragmentToSplitTripBottomFragment

/** The trip detail sheet's actions (the graph's TripDetailBottomFragment). */
object VehicleTripDetailBottomFragmentDirections {
    /**
     * vehicleId comes first here and is passed to the action by name, so the two ids cannot be
     * swapped.
     */
    fun actionTripDetailToTripEdit(vehicleId: String, tripId: String) =
        ActionTripDetailBottomFragmentToEditVehicleTripDetailBottomFragment(tripId = tripId, vehicleId = vehicleId)

    fun actionTripDetailToSplitTrip(tripId: String) = ActionTripDetailBottomFragmentToSplitTripBottomFragment(tripId)
}
