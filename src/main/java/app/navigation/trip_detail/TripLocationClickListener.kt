/*
 * Click listener for the trip edit sheet with three ids. Id 0 may open the end-location selector.
 * Id 1 saves the trip once a vehicle and driver are set. Any other id opens the vehicle selector
 * for trips.
 */
package app.navigation.trip_detail

import android.view.View
import com.lorsano.app.ui.app.vehicle.edit_trip_detail.EditVehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.vehicle.trip_locations_selector.LocationType
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorDataOption

class TripLocationClickListener(private val fragment: EditVehicleTripDetailBottomFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(id) {
            0 -> {
                fragment.run {
                    isDriverChanged = isVehicleChanged
                    when {
                        // Navigation happens only if the label has text or `isTripTypeChanged` is
                        // set. Otherwise the click does nothing beyond updating `isDriverChanged`.
                        binding.optionLabel.text.isNotBlank() || isTripTypeChanged -> {
                            navigateIfCurrent(
                                    EditTripDetailToLocationsSelectorAction(
                                            LocationType.END,
                                            viewModel.vehicleId ?: "",
                                            viewModel.tripDate ?: viewModel.dateTime
                                    )
                            )
                        }
                    }
                }
            }
            1 -> {
                fragment.run {
                    when {
                        // With no vehicle id, or a null or blank driver id, the click is ignored.
                        viewModel.vehicleId == null || viewModel.driverId.isNullOrBlank() -> {}
                        else -> {
                            // Shared data is cleared before the static `saveTrip` runs on this
                            // fragment.
                            sharedViewModel.clearData()
                            EditVehicleTripDetailBottomFragment.saveTrip(this)
                        }
                    }
                }
            }
            else -> {
                fragment.run {
                    isDriverChanged = isVehicleChanged
                    navigateIfCurrent(EditTripDetailToVehicleSelectorAction(VehicleSelectorDataOption.FOR_TRIP))
                }
            }
        }
    }
}
