/*
 * Checks the attendance, absence and refund sections in that order, so only the first visible one
 * is saved. Each branch reads pickers and spinners from the fragment's binding and maps the shown
 * texts back to option ids in the view model. It then passes them to a view-model save call or to
 * SaveAttendanceHandler. If no section is visible, the click does nothing.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import android.view.View
import androidx.activity.j_2
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivityContract
import com.lorsano.app.utils.show
import org.threeten.bp.LocalTime

// Saves whichever section (attendance, absence or refund) is currently shown.
internal class SaveShiftClickListener(private val fragment: EditShiftAttendanceBottomFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // The fragment's view must be bound when clicked; a null binding throws here.
        val binding = fragment.binding!!
        when {
            binding.attendanceLayout.visibility == View.VISIBLE -> {
                val attendanceCode = fragment.getSelectedOptionId()
                // The current time is only a base: hour and minute come from the pickers and
                // seconds and nanos are zeroed, so pickers at 9 and 5 give 09:05.
                val startTime = LocalTime.now().let {
                    val hour = binding.hourPicker.value
                    val minute = binding.minutePicker.value
                    it.withHour(hour).withMinute(minute).withSecond(0).withNano(0)
                }
                // Spinners hold display text, so each id is found by matching that text against
                // the option list; the first match wins and no match yields null.
                val shiftValue =
                    binding.attendanceActionsOptionsSpinner.selectedItem?.toString()?.let { shift ->
                        fragment.viewModel.shiftOptions.value?.find { it.description == shift }?.id
                    }
                val refundValue =
                    binding.activityTypeOptionsSpinner.selectedItem?.toString()?.let { location ->
                        fragment.viewModel.refundOptions.value?.find { it.label == location }?.id
                    }
                val dayValue =
                    binding.attendanceDayOptionsSpinner.selectedItem?.toString()?.let { dayName ->
                        fragment.viewModel.shiftOverview.value?.dayOptions?.find { it.name == dayName }?.id
                    }
                val selectedVehicleId = fragment.viewModel.defaultVehicle.value?.id

                // Day, attendance code and shift are required; refund and vehicle may be missing,
                // and a missing refund is sent as an empty string.
                if (dayValue.isNullOrBlank() || attendanceCode.isNullOrBlank() || shiftValue.isNullOrBlank()) {
                    j_2.S0(fragment.requireActivity(), fragment.getString(R.string.edit_attendance_fill_workplace_value))
                } else {
                    // The vehicle id is stored on the view model before the save is built or sent.
                    fragment.viewModel.vehicleId = selectedVehicleId
                    val updateAttendanceMethod = SaveAttendanceHandler(
                        fragment, shiftValue, dayValue, startTime, "", attendanceCode, refundValue.orEmpty()
                    )
                    // When the overview requires a location, the handler is wrapped in a callback
                    // and given to the activity instead of being run here.
                    if (fragment.viewModel.shiftOverview.value?.locationRequired == true) {
                        (fragment.requireActivity() as AppActivityContract).observeLocation(
                            SaveAttendanceCallbackFunction(updateAttendanceMethod)
                        )
                    } else {
                        // No location is required, so the request is sent without one.
                        updateAttendanceMethod(null)
                    }
                }
            }

            binding.absenceLayout.visibility == View.VISIBLE -> {
                // Hours and minutes become an "h:mm" string, so 1 hour 5 minutes gives "1:05".
                val duration =
                    String.format("%d:%02d", binding.absenceHoursPicker.value.toLong(), binding.absenceMinutesPicker.value.toLong())
                val selectedItem = binding.absenceOptionsSpinner.selectedItem.toString()
                // An unmatched absence reason is sent as an empty id rather than blocking the
                // save.
                val reasonId = fragment.viewModel.absenceOptions.value?.find { it.description == selectedItem }?.id
                    ?: ""

                fragment.viewModel.saveShiftAbsence(fragment.viewModel.shiftId, duration, reasonId)
            }

            binding.refundLayout.refundLayout.visibility == View.VISIBLE -> {
                // Checks run in order and only the first failing field shows its required marker,
                // so each click reveals at most one error.
                if (binding.refundLayout.refundWorkplaceValue.text.toString()
                        .isBlank()
                ) {
                    binding.refundLayout.refundWorkplaceRequired.show()
                } else if (binding.refundLayout.refundOptionsSpinner.selectedItem?.toString()
                        .isNullOrBlank()
                ) {
                    binding.refundLayout.refundOptionsRequired.show()
                } else if (binding.refundLayout.refundAmountLayout.visibility == View.VISIBLE && binding.refundLayout.refundAmountInput.text.isNullOrBlank()) {
                    binding.refundLayout.refundAmountRequired.show()
                } else {
                    fragment.viewModel.saveShiftRefund(
                        shiftId = fragment.viewModel.shiftId,
                        date = fragment.viewModel.shiftDate,
                        workplaceId = fragment.viewModel.workplaces.value.orEmpty().find {
                            it.description == binding.refundLayout.refundWorkplaceValue.text.toString()
                        }?.id ?: "",
                        dayId = fragment.viewModel.shiftDayOptions.value?.get(binding.refundLayout.refundOptionsSpinner.selectedItemPosition)?.id
                            ?: "",
                        duration = binding.refundLayout.refundAmountInput.text.toString().toDoubleOrNull(),
                    )
                }
            }
        }
    }
}
