/*
 * Click listener for an action row in the vehicle trip detail sheet, chosen by index. Index 0
 * navigates to the edit-vehicle sheet with the view model's trip and vehicle ids, and any other
 * index dismisses the sheet.
 */
package tripdetail

import android.view.View
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment

class TripDetailActionClickListener(
    private val fragment: VehicleTripDetailBottomFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // The vehicle argument keeps its null default, so it is put into the Bundle as
                // null.
                fragment.navigateSafely(
                    ActionTripDetailBottomFragmentToEditVehicleTripDetailBottomFragment(
                        tripId = fragment.viewModel.tripId,
                        vehicleId = fragment.viewModel.vehicleId
                    )
                )
            }

            else -> {
                fragment.dismiss()
            }
        }

    }

}
