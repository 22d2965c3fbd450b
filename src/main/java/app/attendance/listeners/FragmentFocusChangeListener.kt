/*
 * Opens a date dialog on one of two bottom sheets whenever a view gains focus, picking the sheet
 * by fragmentKind. A value of 0 calls showPlannedAbsenceDateToDialog, and any other value calls
 * showDateTimeFromDialog on the phone-permit sheet.
 */
package app.attendance.listeners

import android.view.View
import com.lorsano.app.ui.app.profile.attendance.add_edit_planned_absence.AddEditPlannedAbsenceBottomFragment
import com.lorsano.app.ui.app.workplace_detail.phone_permits.add_phone_permit.AddPhonePermitBottomFragment
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment

@Suppress("NAME_SHADOWING")
class FragmentFocusChangeListener(
    val fragment: BaseDataBottomSheetFragment,
    val fragmentKind: Int,
) : View.OnFocusChangeListener {

    /**
     * Runs only when the view gains focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) return
        when (fragmentKind) {
            0 -> {
                // The cast throws ClassCastException if fragmentKind does not match the fragment's
                // actual class.
                val fragment = fragment as AddEditPlannedAbsenceBottomFragment
                fragment.showPlannedAbsenceDateToDialog()
            }
            else -> {
                val fragment = fragment as AddPhonePermitBottomFragment
                fragment.showDateTimeFromDialog()
            }
        }
    }
}
