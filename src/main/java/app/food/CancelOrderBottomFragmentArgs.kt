/*
 * Rebuilds the cancel-order screen's single required argument, a DailyMenuOrder, from a navigation
 * Bundle. fromBundle throws instead of returning partial args.
 */
package app.food

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.food.model.DailyMenuOrder
import java.io.Serializable

data class CancelOrderBottomFragmentArgs(
    val order: DailyMenuOrder,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelOrderBottomFragmentArgs {
            // Set before reading so the Bundle unmarshals the stored order with this app's class
            // loader rather than the framework's.
            bundle.classLoader = CancelOrderBottomFragmentArgs::class.java.classLoader
            val order: DailyMenuOrder?
            if (bundle.containsKey("order")) {
                // Checks at runtime how DailyMenuOrder can be stored. If it is neither Parcelable
                // nor Serializable, a Bundle could not have carried it.
                if (!Parcelable::class.java.isAssignableFrom(DailyMenuOrder::class.java) && !Serializable::class.java.isAssignableFrom(
                        DailyMenuOrder::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        DailyMenuOrder::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A stored value of another type fails here with ClassCastException.
                order = bundle.get("order") as DailyMenuOrder?
                if (order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            return CancelOrderBottomFragmentArgs(order)
        }
    }
}
