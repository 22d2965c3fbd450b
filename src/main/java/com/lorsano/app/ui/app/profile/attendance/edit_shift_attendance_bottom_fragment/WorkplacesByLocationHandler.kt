/*
 * Observer for the workplaces matched to the current location. With exactly one match, its name
 * fills both the main and the refund workplace fields, and its id goes to applySearchQuery. With
 * any other non-null count, b1 gets the multiple-locations string and a location icon, and the
 * multiple-location icons are shown. A null list only sets isViewReady to true.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import androidx.activity.b1
import profile.api.Workplace
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

internal class WorkplacesByLocationHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : Function1<List<Workplace>?, Unit> {

    override fun invoke(workplaces: List<Workplace>?) {
        if (workplaces != null) {
            // Any non-null list, even an empty one, clears isViewReady, so RefundClearHandler
            // stops resetting the workplace selections.
            fragment.isViewReady = false
            if (workplaces.size == 1) {
                fragment.binding!!.galriTixLocationIcon.show()
                fragment.binding!!.refundLayout.refundGalriTixLocationIcon.show()
                val workplace = workplaces[0]
                fragment.binding!!.workplaceValue.text = workplace.name
                fragment.binding!!.refundLayout.refundWorkplaceValue.text = workplace.name
                fragment.binding!!.refundLayout.refundWorkplaceRequired.hide()
                fragment.applySearchQuery(workplace.id)
            } else {
                // An empty list also lands in this branch, so zero matches are handled like
                // several matches.
                b1(
                    activity = fragment.requireActivity(),
                    message = fragment.getString(R.string.attendance_multiple_locations_available),
                    icon = R.drawable.ic_location_white
                )

                fragment.binding!!.galriTixMultipleLocationIcon.show()
                fragment.binding!!.refundLayout.refundGalriTixMultipleLocationIcon.show()
            }
        } else {
            fragment.isViewReady = true
        }
    }
}
