/*
 * Stores the date and time picked in the dialog as the view model's trip date in the system zone,
 * shows it in the end field, then reloads the end odometer data.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import app.common.resource.DateUtils
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import java.util.Calendar

internal class EndDateTimeSelectedCallback(
    private val fragment: EditVehicleTripDetailBottomFragment
) : (Calendar) -> Unit {

    override fun invoke(calendar: java.util.Calendar) {
        // Seconds are zeroed first, so a pick of 10:15:42 is stored as 10:15:00.
        calendar.set(Calendar.SECOND, 0)
        fragment.viewModel.tripDate = Instant.ofEpochMilli(calendar.timeInMillis).atZone(ZoneId.systemDefault())
        val binding = fragment.binding
        binding.endDateTimeInput.setText(fragment.viewModel.tripDate?.let { DateUtils.formatDateTimeSeconds(it) }.orEmpty())
        fragment.viewModel.loadVehicleTripOdometerEndData()
    }
}
