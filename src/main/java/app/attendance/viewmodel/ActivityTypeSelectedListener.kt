/*
 * Handles picks in the add attendance sheet's activity type spinner: an option marked as a
 * starting action refilters by the workplace currently shown, and any other option hides the
 * activity type options.
 */
package app.attendance.viewmodel

import android.view.View
import android.widget.AdapterView
import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.AddAttendanceBottomFragment
import com.lorsano.app.utils.hide

class ActivityTypeSelectedListener(
    private val fragment: AddAttendanceBottomFragment,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // A missing option list gives a null option, which takes the hide branch.
        val selectedOption = fragment.viewModel.shiftOptions.value?.get(position)

        if (selectedOption?.startingAction == true) {
            val desc = fragment.binding!!.workplaceValue.text.toString()

            // The workplace id comes from matching the displayed text to a description; no match
            // gives null, which is still passed to updateFilter.
            val id = fragment.viewModel.workplaces.value?.find { it.description == desc }?.id
            fragment.updateFilter(id)
        } else {
            fragment.binding!!.activityTypeOptionsLayout.hide()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Nothing
    }
}
