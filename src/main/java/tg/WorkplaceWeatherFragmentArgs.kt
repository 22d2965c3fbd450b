/*
 * Reads the weather screen's single argument, workplaceId, from a Bundle, falling back to the same
 * literal as the constructor default when the key is missing.
 */
package tg

import android.os.Bundle
import androidx.navigation.NavArgs

data class WorkplaceWeatherFragmentArgs(
    val workplaceId: String = "3243d63c-1393-48b5-92e3-aae0a9a314ed",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkplaceWeatherFragmentArgs {
            bundle.setClassLoader(WorkplaceWeatherFragmentArgs::class.java.classLoader)
            val workplaceId: String
            // A missing key and a null value are handled differently. An empty bundle yields the
            // default id, while a bundle holding workplaceId=null throws IllegalArgumentException.
            if (bundle.containsKey("workplaceId")) {
                workplaceId = bundle.getString("workplaceId")
                    ?: throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
            } else {
                workplaceId = "3243d63c-1393-48b5-92e3-aae0a9a314ed"
            }
            return WorkplaceWeatherFragmentArgs(workplaceId)
        }
    }
}
