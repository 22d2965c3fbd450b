/*
 * Arguments for the workplace overview screen, rebuilt from a Bundle with a default used for each
 * absent key.
 */
package app.workplace.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class WorkplaceOverviewFragmentArgs(
      val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27"
    , val isStartDestination: Boolean = false
) : NavArgs {
    companion object {
        /**
         * A workplaceId key that is present but null throws IllegalArgumentException, whereas a
         * missing key falls back to the default id; a missing isStartDestination gives false.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkplaceOverviewFragmentArgs {
            // Sets the class loader before reading, so values are unpacked with this app's
            // classes.
            bundle.classLoader = WorkplaceOverviewFragmentArgs::class.java.classLoader
            val __workplaceId : String
            if (bundle.containsKey("workplaceId")) {
                __workplaceId = bundle.getString("workplaceId") ?:
                    throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
            } else {
                __workplaceId = "8d761a19-0d9b-4677-8952-32ed85f81e27"
            }
            val __isStartDestination : Boolean
            if (bundle.containsKey("isStartDestination")) {
                __isStartDestination = bundle.getBoolean("isStartDestination")
            } else {
                __isStartDestination = false
            }
            return WorkplaceOverviewFragmentArgs(__workplaceId, __isStartDestination)
        }
    }
}
