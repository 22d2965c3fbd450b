/*
 * Navigation action that packs an optional workplaceId into a Bundle and points at the
 * actionFensaTixFragmentToFensaTixFragment resource id.
 */
package app.fensatix

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionFensaTixFragmentToFensaTixFragment(
    val workplaceId: String? = null
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null workplaceId is still stored under its key, so the key is present with a null
        // value.
        result.putString("workplaceId", workplaceId)
        return result
    }

    override fun getActionId() = R.id.actionFensaTixFragmentToFensaTixFragment
}
