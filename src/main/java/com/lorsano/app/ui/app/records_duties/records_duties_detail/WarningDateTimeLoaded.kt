/*
 * Shows the loaded warning date time with seconds stripped and toggles the button that clears it.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import com.lorsano.app.utils.setVisible

class WarningDateTimeLoaded(private val fragment: JallaTroDetailBottomFragment) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        fragment.binding.warningDateTime.text = JallaTroDetailBottomFragment.stripSeconds(p1)
        // A null value leaves the clear button as it was, and a blank value hides it.
        if (p1 != null) {
            fragment.binding.clearWarningDateTimeButton.setVisible(p1.isNotBlank())
        }
    }
}
