/*
 * Reads the cameras screen arguments from a bundle, filling in defaults for absent keys.
 */
package app.cameras.nav

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the cameras fragment.
 */
data class CamerasFragmentArgs(
    val workplaceId: String = "108222c8-7059-4e31-bcff-1ec4f4a82f6f",
    val cameraToScrollIdentifier : String? = null
) : NavArgs{

    @Suppress("DEPRECATION")
    companion object {
        @Suppress("NAME_SHADOWING")
        @JvmStatic
        fun fromBundle(bundle: Bundle): CamerasFragmentArgs {
            bundle.classLoader = CamerasFragmentArgs::class.java.classLoader
            // An absent workplaceId key falls back to the default, but a key that is present with
            // a null value throws IllegalArgumentException.
            val workplaceId: String = if (bundle.containsKey("workplaceId")) {
                bundle.getString("workplaceId")
                    ?: throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
            } else {
                "108222c8-7059-4e31-bcff-1ec4f4a82f6f"
            }
            // The scroll target is null both when the key is missing and when it holds null;
            // nothing is rejected.
            val cameraToScrollIdentifier: String? = if (bundle.containsKey("cameraToScrollIdentifier")) {
                bundle.getString("cameraToScrollIdentifier")
            } else {
                null
            }
            return CamerasFragmentArgs(workplaceId, cameraToScrollIdentifier)
        }
    }
}
