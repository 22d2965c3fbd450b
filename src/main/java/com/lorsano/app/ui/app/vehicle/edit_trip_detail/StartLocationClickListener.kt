/*
 * Handles start-side clicks by action code: 0 clears the start location, 1 opens a date-time
 * dialog for the start time, and any other code switches the start block into editing. Each path
 * copies isVehicleChanged into isDriverChanged. Codes 0 and "other" also set isSavedOnce, which
 * lets EndLocationClickListener open the selector even when the start field is blank.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import android.view.View
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showMaterialDateTimeDialog
import app.common.resource.DateUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class StartLocationClickListener(
    private val fragment: EditVehicleTripDetailBottomFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.isDriverChanged = fragment.isVehicleChanged
                fragment.isSavedOnce = true
                val binding = fragment.binding
                // The text, the clear button and the view model value are reset together, so the
                // search hint shows again and no stale location is kept.
                binding.startLocationInputClearButton.hide()
                binding.startLocationValue.text = ""
                binding.startLocationValue.hint = fragment.getString(R.string.vehicles_trip_detail_search_location_hint)
                fragment.viewModel.startLocation = null
            }

            1 -> {
                fragment.isDriverChanged = fragment.isVehicleChanged
                // Start from the shown date, or from now when none is set
                val calendar = fragment.binding.startDateTimeInput.text?.toString()?.let { dateString ->
                    if (dateString.isNotBlank()) {
                        DateUtils.parseGregorianDateTimeSeconds(dateString)
                    } else {
                        null
                    }
                } ?: DateUtils.toGregorianCalendar2(ZonedDateTime.now(ZoneId.systemDefault()))
                // The picked value goes to StartDateTimeSelectedCallback, which updates dateTime,
                // the start field and the start odometer data.
                fragment.requireActivity().showMaterialDateTimeDialog(calendar, StartDateTimeSelectedCallback(fragment))
            }

            else -> {
                fragment.isDriverChanged = fragment.isVehicleChanged
                fragment.isSavedOnce = true
                val binding = fragment.binding
                // Hides the edit button and reveals the GPS info, the selector arrow and the
                // focused background, so the start block shows as active for a new search.
                binding.editStartLocationButton.hide()
                binding.startGpsInfoLayout.show()
                binding.startLocationValue.hint = fragment.getString(R.string.vehicles_trip_detail_search_location_hint)
                binding.startLocationSelectorArrow.show()
                binding.bottomSecondLayout.background =
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.rounded_edittext_focused)
            }
        }
    }
}
