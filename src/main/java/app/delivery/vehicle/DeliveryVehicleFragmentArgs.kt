/*
 * Holds the arguments a delivery vehicle destination receives: a required workplace id and an
 * optional vehicle. fromBundle rebuilds them from a Bundle, rejecting a missing or null workplace
 * id and leaving the vehicle null when its key is absent. equals and hashCode compare both values,
 * so two argument sets with equal contents are interchangeable.
 */
package app.delivery.vehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.delivery.model.Vehicle
import java.io.Serializable

class DeliveryVehicleFragmentArgs(
    val workplaceId: String,
    val vehicle : Vehicle?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryVehicleFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel app classes such
            // as Vehicle, which the default loader may not find.
            bundle.classLoader = DeliveryVehicleFragmentArgs::class.java.classLoader
            // A missing key and a key holding null both throw, but with different messages, so the
            // text tells which of the two cases happened.
            val __workplaceId = if (bundle.containsKey("workplaceId")) {
                bundle.getString("workplaceId")
                    ?: throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"workplaceId\" is missing and does not have an android:defaultValue")
            }

            // The vehicle is null both when the key is absent and when it holds null.
            val __vehicle = if (bundle.containsKey("vehicle")) {
                if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java) ||
                    Serializable::class.java.isAssignableFrom(Vehicle::class.java)
                ) {
                    // The cast is checked at runtime, so a value of another type stored under this
                    // key throws ClassCastException here.
                    bundle.get("vehicle") as Vehicle?
                } else
                    throw UnsupportedOperationException(
                        Vehicle::class.java.name + " must implement Parcelable or " +
                                "Serializable or must be an Enum."
                    )
            } else
                null

            return DeliveryVehicleFragmentArgs(__workplaceId, __vehicle)

        }
    }

    override fun equals(__other: Any?): Boolean {
        if (this === __other) {
            return true
        }
        if (__other == null || javaClass != __other.javaClass) {
            return false
        }
        val that = __other as DeliveryVehicleFragmentArgs
        if (workplaceId != that.workplaceId) {
            return false
        }
        if (vehicle != that.vehicle) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = workplaceId.hashCode()
        // A null vehicle adds 0, so two instances without a vehicle hash alike when their
        // workplace ids match.
        result = 31 * result + (vehicle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeliveryVehicleBottomSheetFragmentArgs(workplaceId=$workplaceId, vehicle=$vehicle)"
    }

}
