/*
 * Navigation action to a workplace selection bottom sheet that passes the current workplace id and
 * whether an all-workplaces choice is offered.
 */
package app.navargs.jallatro

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

/**
 * Фрагмент выбора Workplace
 * @property [workplaceId] - id Workplace
 */
data class ActionJallaTroFragmentToSharedGalriTixBottomFragment(
    val workplaceId: String? = null,
    val allowAllSelection: Boolean = false
) :
    NavDirections {
    override fun getActionId(): Int =
        R.id.actionJallaTroFragmentToSharedGalriTixBottomFragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // A null id is still written, so the key is present with a null value.
        bundle.putString("workplaceId", this.workplaceId)
        bundle.putBoolean("allowAllSelection", this.allowAllSelection)
        return bundle
    }
}
