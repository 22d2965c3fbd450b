/*
 * Stores the picked date and time, with seconds zeroed, as the view model's dateTime in the system
 * zone. It shows that value in the start field and reloads the start odometer data; this same
 * dateTime is later passed to the location selector.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import app.common.resource.DateUtils
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import java.util.Calendar

internal class StartDateTimeSelectedCallback(
    private val fragment: EditVehicleTripDetailBottomFragment
) : (Calendar) -> Unit {

    override fun invoke(calendar: java.util.Calendar) {
        calendar.set(Calendar.SECOND, 0)
        fragment.viewModel.dateTime = Instant.ofEpochMilli(calendar.timeInMillis).atZone(ZoneId.systemDefault())
        // This reads dateTime back, so it must run after the assignment above.
        fragment.binding.startDateTimeInput.setText(DateUtils.formatDateTimeSeconds(fragment.viewModel.dateTime))
        fragment.viewModel.loadVehicleTripOdometerStartData()
    }
}
