/*
 * Applies the result of the location selector. A start or end location is stored in the view model
 * as a GPSLocation and shown through the fragment, and a null result clears both.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import com.lorsano.app.ui.app.vehicle.trip_locations_selector.LocationType
import api.map.TripLocation

internal class LocationSelectedListener(
    private val fragment: EditVehicleTripDetailBottomFragment
) : (TripLocation?) -> Unit {

    override fun invoke(location: TripLocation?) {
        if (location != null) {
            val locationLabel = location.label
            when (location.locationType) {
                LocationType.START -> {
                    // The values are passed as label, longitude, latitude, in the same order as
                    // for the end location below.
                    fragment.viewModel.startLocation = EditVehicleTripDetailBottomViewModel.GPSLocation(
                        location.label,
                        location.longitude,
                        location.latitude
                    )
                    fragment.setStartLocationText(locationLabel, null)
                }

                LocationType.END -> {
                    fragment.viewModel.endLocation = EditVehicleTripDetailBottomViewModel.GPSLocation(
                        location.label,
                        location.longitude,
                        location.latitude
                    )
                    fragment.setEndLocationText(locationLabel, null)
                }

                else -> {}
            }
        } else {
            // A null result clears both stored locations but blanks only the text of
            // startLocationValue and optionLabel. Hints and clear buttons are left as they are.
            fragment.viewModel.startLocation = null
            fragment.viewModel.endLocation = null
            val binding = fragment.binding
            binding.startLocationValue.text = ""
            binding.optionLabel.text = ""
        }
    }
}
