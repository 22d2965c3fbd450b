/*
 * Navigation action from tool detail to a bottom sheet, carrying an optional workplace id and an
 * all-selection flag that default to null and false.
 */
package app.tools.detail

import android.os.Bundle

import androidx.navigation.NavDirections

import com.lorsano.app.standalone.R

data class ActionToolDetailFragmentToSharedGalriTixBottomFragment(
    val workplaceId: String? = null,
    val allowAllSelection: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.actionToolDetailFragmentToSharedGalriTixBottomFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // A null id is still written, so the key is present either way.
            result.putString("workplaceId", this.workplaceId)
            result.putBoolean("allowAllSelection", this.allowAllSelection)
            return result
        }
}
