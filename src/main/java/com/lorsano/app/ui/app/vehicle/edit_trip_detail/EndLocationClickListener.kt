/*
 * Handles end-side clicks by action code: 0 opens the location selector for the start location,
 * and any other code opens a date-time dialog for the end time. Both paths first copy
 * isVehicleChanged into isDriverChanged.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import android.view.View
import com.lorsano.app.ui.app.vehicle.trip_locations_selector.LocationType
import com.lorsano.app.utils.showMaterialDateTimeDialog
import app.common.resource.DateUtils
import app.navigation.trip_detail.EditTripDetailToLocationsSelectorAction
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class EndLocationClickListener(
    private val fragment: EditVehicleTripDetailBottomFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.isDriverChanged = fragment.isVehicleChanged
                val binding = fragment.binding
                if (!binding.startLocationValue.text.isBlank() || fragment.isSavedOnce) {
                    // Navigation happens only when the start field shows non-blank text or
                    // isSavedOnce is set; otherwise the click changes nothing but the flag. A null
                    // vehicleId is passed as an empty string, and the view model's start dateTime
                    // goes along with it.
                    fragment.navigateIfCurrent(
                        EditTripDetailToLocationsSelectorAction(
                            locationType = LocationType.START,
                            vehicleId = fragment.viewModel.vehicleId ?: "",
                            dateTime = fragment.viewModel.dateTime
                        )
                    )
                }
            }
            else -> {
                fragment.isDriverChanged = fragment.isVehicleChanged
                val binding = fragment.binding
                // Start from the shown date, or from now when none is set
                val calendar = binding.endDateTimeInput.text?.toString()?.let { dateString ->
                    if (dateString.isNotBlank()) {
                        DateUtils.parseGregorianDateTimeSeconds(dateString)
                    } else {
                        null
                    }
                } ?: DateUtils.toGregorianCalendar2(ZonedDateTime.now(ZoneId.systemDefault()))
                // The picked value goes to EndDateTimeSelectedCallback, which stores the trip
                // date, refills this field and reloads the end odometer data.
                fragment.requireActivity().showMaterialDateTimeDialog(calendar, EndDateTimeSelectedCallback(fragment))
            }
        }
    }
}
