/*
 * Reads the fueling bottom sheet's arguments from a navigation Bundle, where every argument is
 * optional. The three strings default to null and the type selector defaults to FOR_ANY_VEHICLE.
 * An empty Bundle therefore yields VehicleFuelBottomSheetFragmentArgs(null, null, null,
 * FOR_ANY_VEHICLE).
 */
package app.navigation.vehiclefuel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import java.io.Serializable

data class VehicleFuelBottomSheetFragmentArgs(
    val recordId: String? = null,
    val vehicleId: String? = null,
    val vehicle: String? = null,
    val typeSelectorCreateNew: TypeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleFuelBottomSheetFragmentArgs {
            bundle.classLoader = VehicleFuelBottomSheetFragmentArgs::class.java.classLoader
            val recordId: String?
            if (bundle.containsKey("recordId")) {
                // A present key holding null, or holding a value that is not a String, also yields
                // null here, because getString returns null in those cases.
                recordId = bundle.getString("recordId")
            } else {
                recordId = null
            }
            val vehicleId: String?
            if (bundle.containsKey("vehicleId")) {
                vehicleId = bundle.getString("vehicleId")
            } else {
                vehicleId = null
            }
            val vehicle: String?
            if (bundle.containsKey("vehicle")) {
                vehicle = bundle.getString("vehicle")
            } else {
                vehicle = null
            }
            val typeSelectorCreateNew: TypeSelectorCreateNew?
            if (bundle.containsKey("typeSelectorCreateNew")) {
                // Checks at runtime that the enum type could have been stored in a Bundle. The
                // cast below fails with ClassCastException if the key holds another type.
                if (!Parcelable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java) && !Serializable::class.java.isAssignableFrom(
                        TypeSelectorCreateNew::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        TypeSelectorCreateNew::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                typeSelectorCreateNew =
                    bundle.get("typeSelectorCreateNew") as TypeSelectorCreateNew?
                if (typeSelectorCreateNew == null) {
                    throw IllegalArgumentException("Argument \"typeSelectorCreateNew\" is marked as non-null but was passed a null value.")
                }
            } else {
                typeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE
            }
            return VehicleFuelBottomSheetFragmentArgs(
                recordId, vehicleId, vehicle, typeSelectorCreateNew
            )
        }
    }
}
