/*
 * Fills the attendance-actions spinner from a list of ProfileAttendanceAction and ignores a null
 * list. The adapter is kept in the fragment's workplaceSelection field, the entry whose id equals
 * viewModel.currentId is preselected, any pending filter in the view model is applied through
 * updateFilter, and an ActivityTypeSelectedListener is attached last.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import com.lorsano.app.utils.createSpinnerAdapter
import app.attendance.viewmodel.ActivityTypeSelectedListener
import profile.api.ProfileAttendanceAction

internal class AttendanceActionsHandler(
    private val receiver: AddAttendanceBottomFragment,
) : (List<ProfileAttendanceAction>?) -> Unit {
    fun onAttendanceActionsLoaded(actions: List<ProfileAttendanceAction>?) {
        val fragment = this.receiver as AddAttendanceBottomFragment
        if (actions == null) return

        val strActions = ArrayList<String>(actions.size).apply {
            actions.forEach { action -> add(action.description) }
        }

        fragment.workplaceSelection = fragment.binding!!.attendanceActionsOptionsSpinner.createSpinnerAdapter(
            options = strActions,
            getDefaultPosition = AttendanceActionPositionProvider(fragment),
        )
        fragment.binding!!.attendanceActionsOptionsSpinner.adapter = fragment.workplaceSelection

        val selectedAction = actions.firstOrNull {
            it.id == fragment.viewModel.currentId
        }

        // The lookup is by description text; with no action matching currentId the lookup gets
        // null, and the >= 0 check below then leaves the selection untouched.
        val selectedIndex = fragment.workplaceSelection!!.getPosition(selectedAction?.description)

        if (selectedIndex >= 0) {
            fragment.binding!!.attendanceActionsOptionsSpinner.setSelection(selectedIndex)
        }

        fragment.viewModel.pendingFilter?.also { filter ->
            fragment.updateFilter(filter)
        }

        fragment.binding!!.attendanceActionsOptionsSpinner.onItemSelectedListener = ActivityTypeSelectedListener(
            fragment = fragment,
        )
    }

    override fun invoke(actions: List<ProfileAttendanceAction>?) {
        onAttendanceActionsLoaded(actions)
    }

}
