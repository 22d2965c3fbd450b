/*
 * Click listener for the trip edit sheet. Id 0 switches the sheet's views into end-location
 * editing and marks the trip type as changed. Any other id navigates to the person selector with
 * the view model's vehicle and date.
 */
package app.navigation.trip_detail

import android.view.View
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_selector.DravoDexDataOption
import com.lorsano.app.ui.app.vehicle.edit_trip_detail.EditVehicleTripDetailBottomFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class TripEditClickListener(private val fragment: EditVehicleTripDetailBottomFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(id) {
            0 -> {
                fragment.run {
                    // `isDriverChanged` takes the current value of `isVehicleChanged` before
                    // either branch goes on.
                    isDriverChanged = isVehicleChanged
                    // `TripLocationClickListener` id 0 reads this flag to allow location
                    // navigation even while the label is blank.
                    isTripTypeChanged = true
                    binding.run {
                        editEndLocationButton.hide()
                        endGpsInfoLayout.show()
                        optionLabel.hint = getString(R.string.vehicles_trip_detail_search_location_hint)
                        endLocationSelectorArrow.show()
                        bottomLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_edittext_focused)
                    }
                }
            }
            else -> {
                fragment.run {
                    isDriverChanged = isVehicleChanged
                    // A null vehicle id is sent as an empty string, because the action requires a
                    // non-null value.
                    navigateIfCurrent(
                            ActionEditVehicleTripDetailBottomFragmentToDravoDexBottomFragment(
                                    viewModel.vehicleId ?: "", viewModel.dateTime,
                                    DravoDexDataOption.DEFAULT
                            )
                    )
                }
            }
        }
    }
}
