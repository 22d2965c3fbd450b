/*
 * Rebuilds the delivery detail screen's arguments from a Bundle. fromBundle needs a non-null
 * workplaceId string, and it throws IllegalArgumentException if the value is missing or null.
 */
package delivery.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeliveryDetailBottomSheetFragmentArgs(
    val workplaceId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryDetailBottomSheetFragmentArgs {
            val __workplaceId: String?
            bundle.setClassLoader(DeliveryDetailBottomSheetFragmentArgs::class.java.classLoader)
            // A missing key and a key that holds null fail with different messages, so the log
            // tells which of the two happened.
            if (bundle.containsKey("workplaceId")) {
                __workplaceId = bundle.getString("workplaceId")
                if (__workplaceId == null) {
                    throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"workplaceId\" is missing and does not have an android:defaultValue")
            }
            return DeliveryDetailBottomSheetFragmentArgs(__workplaceId)
        }
    }
}
