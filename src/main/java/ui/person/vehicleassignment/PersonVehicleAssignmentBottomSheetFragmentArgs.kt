/*
 * Holds the bottom sheet's three navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads each key only when it is present. If vehicle or vehicleId is absent, it becomes null. If
 * typeSelectorCreateNew is absent, it takes the constructor's FOR_ANY_VEHICLE default. Only
 * typeSelectorCreateNew rejects a stored null.
 */
package ui.person.vehicleassignment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import java.io.Serializable

/**
 * Navigation arguments of the person vehicle assignment bottom sheet.
 */
data class PersonVehicleAssignmentBottomSheetFragmentArgs(
    val vehicle: String? = null,
    val vehicleId: String? = null,
    val typeSelectorCreateNew: TypeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE
) : NavArgs {

    companion object {
        /**
         * @param bundle The bundle to extract the arguments from.
         * @return A new instance of [PersonVehicleAssignmentBottomSheetFragmentArgs] extracted from
         *         the passed [Bundle].
         * @throws IllegalArgumentException if "typeSelectorCreateNew" is present but null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PersonVehicleAssignmentBottomSheetFragmentArgs {
            // The class loader is set before any value is read, so a stored object value is
            // unmarshalled with this class's loader.
            bundle.classLoader = PersonVehicleAssignmentBottomSheetFragmentArgs::class.java.classLoader
            val vehicle : String?
            if (bundle.containsKey("vehicle")) {
                // The key can be present with a null value; getString then returns null, which
                // this nullable field accepts.
                vehicle = bundle.getString("vehicle")
            } else {
                vehicle = null
            }

            val vehicleId : String?
            if (bundle.containsKey("vehicleId")) {
                vehicleId = bundle.getString("vehicleId")
            } else {
                vehicleId = null
            }

            val typeSelectorCreateNew : TypeSelectorCreateNew?
            if (bundle.containsKey("typeSelectorCreateNew")) {
                // This tests the type, not the stored value: if TypeSelectorCreateNew is neither
                // Parcelable nor Serializable, the else branch throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java) ||
                    Serializable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java)) {
                    // bundle.get returns an untyped object, so the cast throws ClassCastException
                    // if the key holds a value of another type.
                    typeSelectorCreateNew = bundle.get("typeSelectorCreateNew") as TypeSelectorCreateNew?
                    if (typeSelectorCreateNew == null) {
                        throw IllegalArgumentException("Argument \"typeSelectorCreateNew\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(TypeSelectorCreateNew::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                typeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE
            }
            return PersonVehicleAssignmentBottomSheetFragmentArgs(vehicle, vehicleId, typeSelectorCreateNew)
        }
    }
}
