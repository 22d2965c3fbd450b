/*
 * Checks and submits the add-attendance form according to the view model's attendanceType. An
 * attendance entry turns each selected label back into an id by matching it against the view
 * model's lists. It then runs SaveAttendanceWithLocation, either at once or through the activity's
 * location observer. An absence entry builds a duration and launches saveAbsenceAndNavigate on the
 * io dispatcher, with SaveAbsenceErrorHandler attached on completion. A refund entry marks the
 * first empty required field or else calls saveRefund, and any other type does nothing.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import android.view.View
import androidx.activity.j_2
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivityContract
import com.lorsano.app.utils.show
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.SaveAttendanceCallbackFunction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import org.threeten.bp.Duration

/**
 * Click handler for save attendance button
 */
internal class SaveAttendanceClickHandler(private val fragment: AddAttendanceBottomFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        with(fragment.viewModel) {
            when (attendanceType) {
                AttendanceType.ATTENDANCE -> {
                    with(fragment.binding!!) {
                        val selectedWorkplaceTitle = workplaceValue.text?.toString()
                        // The match is made on the shown description, and an unmatched or empty
                        // title gives an empty id rather than null, so saving still goes ahead
                        // with "".
                        val workplaceType = workplaces.value?.firstOrNull { it.description == selectedWorkplaceTitle }?.id ?: ""

                        val selectedArrivalTime = dateTimeEditText.text?.toString()
                        // An empty field gives a null arrival time, which sends the flow to the
                        // fill-all message below.
                        val arrivalTime = if (selectedArrivalTime.isNullOrEmpty()) null else DateUtils.parseDateTimeMinutes(selectedArrivalTime)

                        val selectedAction = attendanceActionsOptionsSpinner.selectedItem?.toString()
                        val actionId = shiftOptions.value?.firstOrNull { it.description == selectedAction }?.id ?: ""
                        val selectedAbsenceShiftType = shiftDaysOptionsSpinner.selectedItem?.toString()

                        // The shift day is looked up by label among the default vehicle event's
                        // options, not in shiftDaysEvent, and both its date and its id come from
                        // this one match.
                        val shiftEventOption = defaultVehicleEvent.value?.options?.firstOrNull {
                            it.label == selectedAbsenceShiftType
                        }
                        val shiftDate = shiftEventOption?.date?.let { DateUtils.parseIsoDate(it) }
                        val absenceShiftType = shiftEventOption?.id ?: ""

                        val selectedReimbursementActivity = activityTypeOptionsSpinner.selectedItem?.toString()
                        val reimbursementActivity = refundOptions.value?.firstOrNull { it.label == selectedReimbursementActivity }?.id ?: ""

                        // Location is needed if either the shift days event or the vehicle info
                        // asks for it, and a null value for either counts as not asking.
                        val locationRequired = shiftDaysEvent.value?.locationRequired == true || vehicleInfo.value?.locationRequired == true
                        val vehicleId = defaultVehicle.value?.id

                        // Only the arrival time and the shift date are checked, so the workplace,
                        // action, shift type and activity ids may still be empty strings here.
                        if (arrivalTime != null && shiftDate != null) {
                            val addAttendance = SaveAttendanceWithLocation(
                                fragment,
                                workplaceType,
                                arrivalTime,
                                actionId,
                                absenceShiftType,
                                shiftDate,
                                reimbursementActivity,
                                vehicleId
                            )

                            // When location is required, the save is wrapped in
                            // SaveAttendanceCallbackFunction and handed to the activity's
                            // observeLocation instead of running now. Otherwise it runs at once
                            // with a null location.
                            if (locationRequired) {
                                val observer = SaveAttendanceCallbackFunction(addAttendance)

                                (fragment.requireActivity() as AppActivityContract).observeLocation(observer)
                            } else {
                                addAttendance.invoke(null)
                            }
                        } else {
                            j_2.S0(fragment.requireActivity(), fragment.requireContext().getString(R.string.add_attendance_fill_all))
                        }
                    }
                }

                AttendanceType.ABSENCE -> {
                    with(fragment.binding!!) {
                        val selectedDate = dateEditText.text?.toString()?.let { DateUtils.parseDateDotted(it) }

                        // For example, hours 1 and minutes 5 give a Duration of 65 minutes and the
                        // text "1:05", because the minutes are padded to two digits.
                        val selectedHours = hoursPicker.value.toLong()
                        val selectedMinutes = minutesPicker.value.toLong()
                        val shiftDuration = Duration.ofHours(selectedHours).plusMinutes(selectedMinutes)
                        val duration = String.format("%d:%02d", selectedHours, selectedMinutes)

                        val selectedOption = absenceOptionsSpinner.selectedItem?.toString()
                        val option = absenceOptions.value?.firstOrNull { it.description == selectedOption }?.id ?: ""

                        val selectedAction = shiftOptionsSpinner.selectedItem?.toString()
                        // Actions are matched by name here, unlike the description and label
                        // matches used elsewhere in this method.
                        val actionType = attendanceActions.value?.firstOrNull { it.name == selectedAction }?.id ?: ""

                        when {
                            selectedDate == null -> {
                                j_2.S0(fragment.requireActivity(), fragment.requireContext().getString(R.string.add_attendance_fill_all))
                            }
                            // A zero duration is refused only while the hours layout is visible,
                            // so with the layout hidden "0:00" is sent.
                            hoursLayout.isVisible && shiftDuration.isZero -> {
                                j_2.S0(fragment.requireActivity(), fragment.requireContext().getString(R.string.add_attendance_fill_hours))
                            }
                            else -> {
                                // The holder starts as Loading, and the same object is given to
                                // both the save coroutine and the completion handler.
                                val shiftResult = Ref.ObjectRef<NetworkResult<Any?>>().apply {
                                    element = NetworkResult(ResourceStatus.Loading)
                                }

                                // Scan data from an earlier attempt is cleared before each new
                                // absence save.
                                scanDataResult.clear()

                                // The coroutine runs in viewModelScope on the io dispatcher, so
                                // its life follows the view model rather than the fragment.
                                fragment.viewModel.let { absenceWork ->
                                    viewModelScope.async(dispatchers.io) { saveAbsenceAndNavigate(shiftResult, absenceWork, selectedDate, duration, option, actionType) }.apply {
                                        invokeOnCompletion(SaveAbsenceErrorHandler(fragment.viewModel, shiftResult))
                                    }
                                }
                            }
                        }
                    }
                }

                AttendanceType.REFUND -> {
                    with(fragment.binding!!) {
                        with(refundLayout) {
                            when {
                                // Only the first failing check shows its marker on each click, and
                                // later checks are not run until the earlier one passes.
                                refundWorkplaceValue.text.toString().isBlank() -> {
                                    refundWorkplaceRequired.show()
                                }
                                refundOptionsSpinner.selectedItem?.toString().isNullOrBlank() -> {
                                    refundOptionsRequired.show()
                                }
                                // The amount is required only while its layout is visible.
                                refundAmountLayout.isVisible && refundAmountInput.text.isNullOrBlank() -> {
                                    refundAmountRequired.show()
                                }
                                else -> {
                                    val refundDate = with(dateEditText) {
                                        text?.toString()?.let { DateUtils.parseDateDotted(it) }
                                    }

                                    if (refundDate != null) {
                                        val workplaceType = refundWorkplaceValue.text.toString().let { selectedValue ->
                                            workplaces.value?.firstOrNull { it.description == selectedValue }?.id ?: ""
                                        }

                                        // The day id is picked by spinner position, not by label,
                                        // so shiftDayOptions must be in the same order as the
                                        // spinner items.
                                        val dayUuid = shiftDayOptions.value?.get(refundOptionsSpinner.selectedItemPosition)?.id ?: ""

                                        // Text that is not a valid number gives a null distance,
                                        // which is passed on unchanged.
                                        val distance = refundAmountInput.text.toString().toDoubleOrNull()

                                        saveRefund(refundDate, workplaceType, dayUuid, distance)
                                    } else {
                                        // This is reached when the date field is empty or fails to
                                        // parse.
                                        j_2.S0(fragment.requireActivity(), fragment.requireContext().getString(R.string.add_attendance_fill_all))
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
