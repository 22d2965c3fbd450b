/*
 * Holds the arguments the delivery fragment receives and rebuilds them from a Bundle, requiring a
 * non-null workplace id.
 */
package app.delivery.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeliveryFragmentArgs(
    val workplaceId: String
) : NavArgs {
    override fun toString(): String = "WorkplaceDeliveryFragmentArgs(workplaceId=$workplaceId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryFragmentArgs {
            // Sets the class loader so values in the bundle resolve against this app's classes.
            bundle.setClassLoader(DeliveryFragmentArgs::class.java.classLoader)
            val __workplaceId : String?
            if (bundle.containsKey("workplaceId")) {
                __workplaceId = bundle.getString("workplaceId")
                if (__workplaceId == null) {
                    throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"workplaceId\" is missing and does not have an android:defaultValue")
            }
            return DeliveryFragmentArgs(__workplaceId)
        }
    }
}
