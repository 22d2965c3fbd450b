/*
 * Holds the arguments of the vehicle washing bottom sheet and rebuilds them from a navigation
 * Bundle. fromBundle reads each key only when it is present, so an absent key yields the
 * constructor default: null for the three strings and FOR_ANY_VEHICLE for the selector type. The
 * strings come back as stored, including a null stored under a present key, while the selector
 * type must be non-null whenever its key exists.
 */
package app.factory.vehiclewashing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import java.io.Serializable

data class VehicleWashingBottomSheetFragmentArgs(
    val recordId: String? = null,
    val vehicleId: String? = null,
    val vehicle: String? = null,
    val typeSelectorCreateNew: TypeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleWashingBottomSheetFragmentArgs {
            // Sets the bundle's class loader to this class's own loader so that stored Parcelable
            // or Serializable values can be unmarshalled.
            bundle.classLoader = VehicleWashingBottomSheetFragmentArgs::class.java.classLoader
            val __recordId : String?
            if (bundle.containsKey("recordId")) {
                __recordId = bundle.getString("recordId")
            } else  {
                __recordId = null
            }
            val __vehicleId : String?
            if (bundle.containsKey("vehicleId")) {
                __vehicleId = bundle.getString("vehicleId")
            } else  {
                __vehicleId = null
            }
            val __vehicle : String?
            if (bundle.containsKey("vehicle")) {
                __vehicle = bundle.getString("vehicle")
            } else  {
                __vehicle = null
            }
            val __typeSelectorCreateNew : TypeSelectorCreateNew
            if (bundle.containsKey("typeSelectorCreateNew")) {
                if (Parcelable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java) ||
                        Serializable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java)) {
                    // bundle.get returns whatever object was stored; the cast throws
                    // ClassCastException for any other type, and a stored null throws
                    // IllegalArgumentException.
                    __typeSelectorCreateNew =
                            bundle.get("typeSelectorCreateNew") as TypeSelectorCreateNew?
                            ?: throw IllegalArgumentException("Argument" +
                            " \"typeSelectorCreateNew\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(TypeSelectorCreateNew::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else  {
                __typeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE
            }
            return VehicleWashingBottomSheetFragmentArgs(__recordId, __vehicleId, __vehicle,
                    __typeSelectorCreateNew)
        }
    }
}
