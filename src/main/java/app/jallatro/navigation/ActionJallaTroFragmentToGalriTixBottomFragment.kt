/*
 * Navigation action to the GalriTix bottom sheet. It passes an optional workplace id and an
 * allow-all flag, defaulting to null and false, in a Bundle keyed by the property names.
 */
package app.jallatro.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionJallaTroFragmentToGalriTixBottomFragment(
    val workplaceId: String? = null,
    val allowAllSelection: Boolean = false
) : NavDirections {
    override fun getActionId(): Int =
            R.id.actionJallaTroFragmentToGalriTixBottomFragment

    override fun getArguments(): Bundle {
        val __outBundle = Bundle()
        // A null workplaceId is still stored, so the receiver finds the key present with a null
        // value.
        __outBundle.putString("workplaceId", this.workplaceId)
        __outBundle.putBoolean("allowAllSelection", this.allowAllSelection)
        return __outBundle
    }
}
