package app.workplace

import android.view.View
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.add_license_plate_permit.AddLicensePlatePermitBottomFragment

/**
 * A focus listener used in the AddLicensePlatePermitBottomFragment
 *
 */

class LicensePlatePermitFocusListener(val dialog: AddLicensePlatePermitBottomFragment) : View.OnFocusChangeListener {

    /**
     * Fires on both gaining and losing focus, so the picker can open twice.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        dialog.showDateTimeToDialog()
    }
}
