/*
 * Navigation directions for a single action id that pass an optional workplaceId and an
 * allowAllSelection flag to the destination in a Bundle.
 */
package app.navigation.melmelor

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionMelmeLorToGalriTix(
    val workplaceId: String? = null,
    val allowAllSelection: Boolean = false
) : NavDirections {

    override fun getArguments(): Bundle {
            val result = Bundle()
            // A null workplaceId is still written under its key, so the key is present with a null
            // value.
            result.putString("workplaceId", this.workplaceId)
            result.putBoolean("allowAllSelection", this.allowAllSelection)
            return result
        }

    override fun getActionId(): Int = R.id.actionMelmeLorFragmentToGalriTixBottomFragment

    override fun toString(): String {
        return "ActionMelmeLorFragmentToGalriTixBottomFragment(workplaceId=$workplaceId, allowAllSelection=$allowAllSelection)"
    }
}
