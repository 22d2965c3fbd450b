/*
 * Navigation action to the add-new-license-plate sheet, carrying a workplace id that defaults to a
 * fixed constant when none is given.
 */
package workplace

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionToAddNewLicensePlateBottomFragment(
    val workplaceId: String = "3243d63c-1393-48b5-92e3-aae0a9a314ed"
) : NavDirections {

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Always written, so the receiver finds the key even when the default is used.
            result.putString("workplaceId", workplaceId)
            return result
        }

    override fun getActionId(): Int = R.id.action_license_plate_permits_fragment_to_add_new_license_plate_bottom_fragment

    override fun toString(): String =
        "ActionLicensePlatePermitsFragmentToAddNewLicensePlateBottomFragment(workplaceId=$workplaceId)"
}
