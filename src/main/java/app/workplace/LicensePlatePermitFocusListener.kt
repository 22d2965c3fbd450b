package app.workplace

import android.view.View
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.add_license_plate_permit.AddLicensePlatePermitBottomFragment

/**
 * A focus listener used in the AddLicensePlatePermitBottomFragment
 *
 */

class LicensePlatePermitFocusListener(val dialog: AddLicensePlatePermitBottomFragment) : View.OnFocusChangeListener {

    /**
     * Opens the picker only when the field gains focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) dialog.showDateTimeToDialog()
    }
}
