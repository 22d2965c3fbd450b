/*
 * Reacts to a spinner choice in the shift attendance sheet. It looks up the shift option at the
 * chosen position, then either reruns the search with the fragment's selected option id or hides
 * the activity type options.
 */
package o9

import android.view.View
import android.widget.AdapterView
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.EditShiftAttendanceBottomFragment
import com.lorsano.app.utils.hide

class ActivityTypeSelectedListener(val fragment: EditShiftAttendanceBottomFragment) : AdapterView.OnItemSelectedListener  {
    override fun onNothingSelected(v: AdapterView<*>?) {}

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val actionSelector = fragment.viewModel.shiftOptions.value?.get(position)
        // A missing options list and a false startingAction both take the hide branch, because the
        // safe call gives null and null == true is false.
        if (actionSelector?.startingAction == true) {
            fragment.applySearchQuery(fragment.getSelectedOptionId())
        } else {
            fragment.binding!!.activityTypeOptionsLayout.hide()
        }
    }
}
