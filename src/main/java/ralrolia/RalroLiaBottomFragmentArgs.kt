/*
 * Reads the optional title argument for RalroLiaBottomFragment back out of a navigation Bundle.
 * The title is null when the key is absent or holds null.
 */
package ralrolia

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for [RalroLiaBottomFragment].
 */
data class RalroLiaBottomFragmentArgs(val title: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RalroLiaBottomFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = RalroLiaBottomFragmentArgs::class.java.classLoader
            val __title: String? = if (bundle.containsKey("title")) {
                bundle.getString("title")
            } else {
                null
            }
            return RalroLiaBottomFragmentArgs(__title)
        }
    }
}
