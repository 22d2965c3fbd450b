/*
 * Wraps one navigation argument: fromBundle sets the bundle's class loader and reads the string
 * under "workplaceId" into searchQuery, which is null when that key is absent.
 */
package workplaceselection

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the shared workplace selector: the workplace to mark as selected. */
data class GalriTixArgs(val searchQuery: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalriTixArgs {
            bundle.classLoader = GalriTixArgs::class.java.classLoader
            return GalriTixArgs(bundle.getString("workplaceId"))
        }
    }
}
