/*
 * Reads the license plate permits screen's workplace id from a Bundle, using a fixed default
 * string when the key is absent.
 */
package workplace

import android.os.Bundle
import androidx.navigation.NavArgs

data class LicensePlatePermitsFragmentArgs(
    val workplaceId: String = "3243d63c-1393-48b5-92e3-aae0a9a314ed"
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): LicensePlatePermitsFragmentArgs {
            bundle.setClassLoader(LicensePlatePermitsFragmentArgs::class.java.classLoader)
            return LicensePlatePermitsFragmentArgs(
                if (bundle.containsKey("workplaceId")) {
                    bundle.getString("workplaceId") ?: throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
                } else {
                    "3243d63c-1393-48b5-92e3-aae0a9a314ed"
                }
            )
        }
    }
}
