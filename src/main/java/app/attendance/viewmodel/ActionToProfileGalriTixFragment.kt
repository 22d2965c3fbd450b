/*
 * Navigation step to the workplace selector that passes a person id and an array of workplace ids
 * in the bundle.
 */
package app.attendance.viewmodel

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionToProfileGalriTixFragment(
    val personId: String? = null,
    val locatedWorkplaceIds: Array<String>? = null,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_add_attendance_bottom_fragment_to_profile_workplace_selector_fragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Both keys are written even when null, so the receiver finds each key present.
        result.putString("personId", this.personId)
        result.putStringArray("locatedWorkplaceIds", this.locatedWorkplaceIds)
        return result
    }
}
