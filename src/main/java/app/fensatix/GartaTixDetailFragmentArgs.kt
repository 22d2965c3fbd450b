/*
 * Rebuilds the GartaTixDetailFragment navigation arguments from a Bundle. Each key is read only if
 * present, so a missing id gives null and a missing inProgress flag gives false.
 */
package app.fensatix

import android.os.Bundle
import androidx.navigation.NavArgs

data class GartaTixDetailFragmentArgs(
    val tourDefinitionId: String? = null,
    val inProgressTourId: String? = null,
    val inProgress: Boolean = false,
) : NavArgs {
    @Suppress("deprecation")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GartaTixDetailFragmentArgs {
            // The class loader is set before any read so the Bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(GartaTixDetailFragmentArgs::class.java.classLoader)
            var tourDefinitionId: String? = null
            if (bundle.containsKey("tourDefinitionId")) tourDefinitionId = bundle.getString("tourDefinitionId")
            var inProgressTourId: String? = null
            if (bundle.containsKey("inProgressTourId")) inProgressTourId = bundle.getString("inProgressTourId")
            // An absent key and a stored false both end as false.
            val inProgress = if (bundle.containsKey("inProgress")) bundle.getBoolean("inProgress") else false
            return GartaTixDetailFragmentArgs(tourDefinitionId, inProgressTourId, inProgress)
        }
    }
}
