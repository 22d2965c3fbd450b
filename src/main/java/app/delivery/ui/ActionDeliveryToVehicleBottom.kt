/*
 * Describes a navigation from the delivery screen to the vehicle bottom sheet, carrying the
 * workplace id and an optional vehicle.
 */
package app.delivery.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.delivery.model.Vehicle
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionDeliveryToVehicleBottom(
    val workplaceId: String,
    val vehicle: Vehicle?
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDeliveryFragmentToDeliveryVehicleBottomFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        // The vehicle goes in as Parcelable if its class implements that, and otherwise as
        // Serializable. The nullable casts let a null vehicle pass as a null entry, which
        // DeliveryNavClickListener sends when it opens this sheet.
        if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java)) {
            result.putParcelable("vehicle", this.vehicle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
            result.putSerializable("vehicle", this.vehicle as Serializable?)
        }
        return result
    }

    override fun toString(): String =
        "ActionDeliveryFragmentToDeliveryVehicleBottomFragment(workplaceId=$workplaceId, vehicle=$vehicle)"
}
