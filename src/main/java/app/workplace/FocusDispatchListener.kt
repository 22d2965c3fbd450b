/*
 * Opens a date-time picker on one of two permit sheets when a view gains focus, and eventType,
 * fixed at construction, chooses which sheet and picker.
 */
package app.workplace

import android.view.View
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.add_license_plate_permit.AddLicensePlatePermitBottomFragment
import com.lorsano.app.ui.app.workplace_detail.phone_permits.add_phone_permit.AddPhonePermitBottomFragment
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment

class FocusDispatchListener(
    val dialogFragment: BaseDataBottomSheetFragment,
    val eventType: Int
) : View.OnFocusChangeListener {

    /**
     * Runs only when the view gains focus.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) return
        // Only 0 has a constant and opens the licence-plate sheet's from-date picker. Any other
        // value opens the phone permit sheet's to-date picker, and each cast throws
        // ClassCastException on the other fragment type.
        when (eventType) {
            EVENT_SHOW_DATE_FROM_PICKER -> {
                val fragment = dialogFragment as AddLicensePlatePermitBottomFragment
                fragment.showDateTimeFromDialog()
            }

            else -> {
                val fragment = dialogFragment as AddPhonePermitBottomFragment
                fragment.showDateTimeToDialog()
            }
        }
    }

    companion object {
        const val EVENT_SHOW_DATE_FROM_PICKER: Int = 0
    }
}
