/*
 * Supplies an optional workplace id and a selection flag as navigation arguments. Both have
 * defaults, so the action can be built with no arguments at all.
 */
package app.documents

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class GalriTixBottomFragmentArgs(
    val workplaceId: String? = null,
    val allowAllSelection: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDocumentsFragmentToGalriTixBottomFragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("workplaceId", workplaceId)
        // The flag is written even when false, so the key is always present.
        bundle.putBoolean("allowAllSelection", allowAllSelection)
        return bundle
    }

    // Named after the navigation action
    override fun toString(): String =
        "ActionDocumentsFragmentToGalriTixBottomFragment(workplaceId=$workplaceId, allowAllSelection=$allowAllSelection)"
}
