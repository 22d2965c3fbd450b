/*
 * Builds the navigation action from vehicle expenses to the workplace picker. A null id is still
 * written, so the key is present with a null value, and the flag defaults to false.
 */
package app.ui.args

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

/** Vehicle expenses -> workplace picker; the workplace id may be null. */
data class ActionToGalriTixBottomFragment(
    val workplaceId: String? = null,
    val allowAllSelection: Boolean = false
) : NavDirections {

    override fun getActionId(): Int = R.id.actionVehicleExpensesFragmentToGalriTixBottomFragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("workplaceId", workplaceId)
        bundle.putBoolean("allowAllSelection", allowAllSelection)
        return bundle
    }
}
