/*
 * Reacts to the workplaces found for the current location. A null list only sets
 * fragment.initialized to true; a non-null list sets it to false and then branches on size.
 * Exactly one workplace shows the location icons and fills either the refund form or the main
 * workplace field; any other count, zero included, shows the multiple-location icons and hides the
 * activity-type layout.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import android.view.View
import androidx.activity.j_2
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import profile.api.Workplace

internal class WorkplacesByLocationHandler(
    private val receiver: AddAttendanceBottomFragment,
) : (List<Workplace>?) -> Unit {
    override fun invoke(workplaces: List<Workplace>?) {
        val fragment = this.receiver as AddAttendanceBottomFragment
        if (workplaces != null) {
            fragment.initialized = false
            if (workplaces.size == 1) {
                fragment.binding!!.galriTixLocationIcon.show()
                fragment.binding!!.refundLayout.refundGalriTixLocationIcon.show()
                val workplace: Workplace = workplaces[0]
                // While the refund form is shown, the workplace goes into the refund form
                if (fragment.binding!!.refundLayout.refundLayout.visibility == View.VISIBLE) {
                    fragment.binding!!.refundLayout.refundWorkplaceValue.text = workplace.name
                    fragment.binding!!.refundLayout.refundWorkplaceRequired.hide()
                } else {
                    fragment.binding!!.workplaceValue.text = workplace.name
                    // Only the main-form path passes the workplace id to updateFilter; the refund
                    // path sets the name and hides the required marker instead.
                    fragment.updateFilter(workplace.id)
                }
            } else {
                // An empty list also lands in this branch, so zero results are handled the same as
                // several.
                j_2.b1(
                    fragment.requireActivity(),
                    fragment.getString(R.string.attendance_multiple_locations_available),
                    null,
                    R.drawable.ic_location_white,
                    4,
                )
                fragment.binding!!.galriTixMultipleLocationIcon.show()
                fragment.binding!!.refundLayout.refundGalriTixMultipleLocationIcon.show()
                fragment.binding!!.activityTypeOptionsLayout.hide()
            }
        } else {
            fragment.initialized = true
        }
    }

}
