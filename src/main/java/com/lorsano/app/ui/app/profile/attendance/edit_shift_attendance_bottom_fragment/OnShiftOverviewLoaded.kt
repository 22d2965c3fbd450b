/*
 * Callback that rebuilds the shift editing sheet from a loaded ShiftOverview. It refreshes the
 * title, shows the show-deleted switch only when a deleted action exists, and clears the day
 * records container. For a non-null overview it adds one row per attendance action, absence and
 * refund, in that order, each bound through a row view with handlers that wrap the fragment. It
 * then fills the day options spinner, shows or hides tabs by insert permission, sets
 * viewModel.shiftOffset to the first permitted tab, and calls updateTabsVisibility last.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import android.view.LayoutInflater
import android.view.View
import com.lorsano.app.services.attendance.model.ActionStatus
import api.attendance.ShiftOverview
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.rows.AttendanceAbsenceRowView
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.rows.AttendanceActionRowView
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.rows.AttendanceRefundRowView
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import databinding.RowAttendaceOverviewAbsenceBinding
import databinding.RowAttendaceActionOverviewBinding
import databinding.RowAttendaceOverviewRefundBinding
import logging.ErrorLog
import layouts.createLinearLayout

class OnShiftOverviewLoaded(
    private val receiver: EditShiftAttendanceBottomFragment
) : (ShiftOverview?) -> Unit {

    override fun invoke(overview: ShiftOverview?) {
        with(receiver) {
            updateTitle()
            val attendanceActions = overview?.attendanceActions.orEmpty()
            // Checked against every action, not the filtered list, so the switch stays reachable
            // even while deleted actions are hidden.
            val hasDeleted =
                attendanceActions.any { it.status == ActionStatus.DELETED }
            if (hasDeleted) {
                binding.displayDeletedAttendancesSwitch.show()
            } else {
                binding.displayDeletedAttendancesSwitch.hide()
            }

            // Clearing first keeps repeated loads from stacking duplicate rows; a null overview
            // leaves the container empty without hiding it.
            binding.dayRecords.removeAllViewsInLayout()

            overview?.apply {
                binding.dayRecords.show()
                val actions: MutableList<ShiftOverview.AttendanceAction> = mutableListOf()
                val absences = this.absences.orEmpty()
                val refunds = this.refunds.orEmpty()
                // Each handler is created once per load and shared by all rows of its kind.
                val deleteActionHandler = DeleteAttendanceActionFunction(this@OnShiftOverviewLoaded.receiver)
                val deleteAbsenceHandler = DeleteShiftAbsenceFunction(this@OnShiftOverviewLoaded.receiver)
                val deleteRefundHandler = DeleteShiftRefundFunction(this@OnShiftOverviewLoaded.receiver)
                val editTimeHandler = ShowEditTimeDialogFunction(this@OnShiftOverviewLoaded.receiver)

                // With the switch unchecked, deleted actions are dropped; for example, three
                // actions with one deleted give two rows.
                if (!binding.displayDeletedAttendancesSwitch.isChecked) {
                    actions.addAll(attendanceActions.filter { it.status != ActionStatus.DELETED })
                } else {
                    actions.addAll(attendanceActions)
                }

                val actionsEmpty = actions.isEmpty()
                val absencesEmpty = absences.isEmpty()
                val refundsEmpty = refunds.isEmpty()
                // Read after the show or hide call above, so this reflects whether any deleted
                // action exists.
                val isSwitchVisible = binding.displayDeletedAttendancesSwitch.visibility == View.VISIBLE

                if (!actionsEmpty || !absencesEmpty || !refundsEmpty) {
                    actions.forEachIndexed { index, action ->
                        if (index + 1 == attendanceActions.size && absencesEmpty && refundsEmpty && !isSwitchVisible) {
                            action.isLast = true
                        }
                        // Each record sits in its own LinearLayout; the row binding is inflated
                        // with attachToRoot false, so it is added to the row explicitly.
                        val row = createLinearLayout(receiver.requireContext()).apply {
                            weightSum = 1F
                        }
                        val view = AttendanceActionRowView(
                            action,
                            deleteActionHandler,
                            editTimeHandler
                        )

                        val actionBinding = RowAttendaceActionOverviewBinding.inflate(
                            LayoutInflater.from(row.context), row, false
                        )
                        // If binding throws, the error is logged and the empty row is still added
                        // to dayRecords.
                        try {
                            view.bind(actionBinding)
                            row.addView(actionBinding.root)
                        } catch (e: Exception) {
                            ErrorLog.log(e)
                        }
                        binding.dayRecords.addView(row)
                    }

                    absences.forEachIndexed { index, absence ->
                        if (index + 1 == absences.size && refundsEmpty && !isSwitchVisible) {
                            absence.isLast = true
                        }
                        val row = createLinearLayout(receiver.requireContext()).apply {
                            weightSum = 1F
                        }
                        val view = AttendanceAbsenceRowView(absence, deleteAbsenceHandler)

                        val absenceBinding = RowAttendaceOverviewAbsenceBinding.inflate(
                            LayoutInflater.from(row.context), row, false
                        )
                        try {
                            view.bind(absenceBinding)
                            row.addView(absenceBinding.root)
                        } catch (e: Exception) {
                            ErrorLog.log(e)
                        }
                        binding.dayRecords.addView(row)
                    }

                    refunds.forEachIndexed { index, refund ->
                        if (index + 1 == refunds.size && !isSwitchVisible) {
                            refund.isLast = true
                        }
                        val row = createLinearLayout(receiver.requireContext()).apply {
                            weightSum = 1F
                        }
                        val view = AttendanceRefundRowView(
                            refund, deleteRefundHandler
                        )

                        val refundBinding = RowAttendaceOverviewRefundBinding.inflate(
                            LayoutInflater.from(row.context), row, false
                        )
                        try {
                            view.bind(refundBinding)
                            row.addView(refundBinding.root)
                        } catch (e: Exception) {
                            ErrorLog.log(e)
                        }
                        binding.dayRecords.addView(row)
                    }
                } else {
                    // Hidden when there are no actions after filtering, no absences and no
                    // refunds.
                    binding.dayRecords.hide()
                }

                dayOptions?.also { dayOptionList ->
                    val names = dayOptionList.map { it.name }
                    binding.attendanceDayOptionsSpinner.createSpinnerAdapter(
                        names,
                        FillDayOptionsAdapterFunction(this@OnShiftOverviewLoaded.receiver)
                    ).apply {
                        binding.attendanceDayOptionsSpinner.adapter = this
                    }
                    // Finds the current day's position among the option ids and falls back to 0
                    // when indexOf returns -1. For example, ids [5, 7, 9] with day 7 select
                    // position 1, and day 8 selects position 0.
                    val index = dayOptionList.map { it.id }.indexOf(day).let { index ->
                        if (index < 0) 0 else index
                    }
                    binding.attendanceDayOptionsSpinner.setSelection(index)
                }

                // A null permission is treated the same as false, hiding the tab.
                if (canInsertAttendance == true) {
                    binding.attendanceTabTitleLayout.show()
                } else {
                    binding.attendanceTabTitleLayout.hide()
                    binding.attendanceLayout.hide()
                    // Moves the offset off a hidden tab: attendance 0 goes to 1, absence 1 goes to
                    // 2, and refund 2 goes to 0. The when block below assigns shiftOffset in every
                    // branch, so the final value comes from there.
                    if (viewModel.shiftOffset == 0) {
                        viewModel.shiftOffset = 1
                    }
                }
                if (canInsertAbsence == true) {
                    binding.absenceTabTitleLayout.show()
                } else {
                    binding.absenceTabTitleLayout.hide()
                    binding.absenceLayout.hide()
                    if (viewModel.shiftOffset == 1) {
                        viewModel.shiftOffset = 2
                    }
                }
                if (canInsertRefund == true) {
                    binding.refundsTabTitleLayout.show()
                } else {
                    binding.refundsTabTitleLayout.hide()
                    binding.refundLayout.refundLayout.hide()
                    if (viewModel.shiftOffset == 2) {
                        viewModel.shiftOffset = 0
                    }
                }
                // Select the first allowed tab, or none when nothing may be inserted
                when {
                    canInsertAttendance == true -> viewModel.shiftOffset = 0
                    canInsertAbsence == true -> viewModel.shiftOffset = 1
                    canInsertRefund == true -> viewModel.shiftOffset = 2
                    else -> viewModel.shiftOffset = -1
                }
                // Runs only after shiftOffset has its final value for this load.
                updateTabsVisibility()
            }
        }
    }
}
