/*
 * Navigation action that passes an optional workplace id and an all-selection flag to the GalriTix
 * bottom sheet. Each call builds a fresh Bundle.
 */
package app.bridaza

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionBridaZaFragmentToGalriTixBottomFragment(val workplaceId: String? = null, val allowAllSelection: Boolean = false) :
    NavDirections {
    override fun getActionId(): Int = R.id.actionBridaZaFragmentToGalriTixBottomFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null workplaceId is still written, so the destination sees the key present with a null
        // value.
        result.putString("workplaceId", this.workplaceId)
        result.putBoolean("allowAllSelection", this.allowAllSelection)
        return result
    }
}
