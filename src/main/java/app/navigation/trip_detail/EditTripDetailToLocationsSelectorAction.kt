/*
 * Describes the navigation step to a location selector, carrying a location type, a vehicle id and
 * a date-time. getArguments writes each value into a Bundle. For the two object fields it picks
 * Parcelable or Serializable storage by checking which interface their class implements. equals
 * compares all three fields and hashCode mixes the same three, so equal instances hash alike.
 */
package app.navigation.trip_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.util.HashHelper
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.trip_locations_selector.LocationType
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

class EditTripDetailToLocationsSelectorAction(
    val locationType: LocationType,
    val vehicleId: String,
    val dateTime: ZonedDateTime,
) : NavDirections {

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // The location type is stored as Parcelable first, else as Serializable; if its class
        // implements neither, the key is left out and no error is raised.
        if (Parcelable::class.java.isAssignableFrom(LocationType::class.java)) {
            bundle.putParcelable("locationType", this.locationType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocationType::class.java)) {
            bundle.putSerializable("locationType", this.locationType as Serializable)
        }
        bundle.putString("vehicleId", this.vehicleId)
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            bundle.putParcelable("dateTime", this.dateTime as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            bundle.putSerializable("dateTime", this.dateTime as Serializable)
        } else {
            throw UnsupportedOperationException(ZonedDateTime::class.java.name + (" must implement Parcelable or Serializable or must be an Enum."))
        }
        return bundle
    }

    override fun hashCode(): Int {
        // HashHelper.hashStringCombine combines the vehicle id with the location type hash times
        // 31, and the date-time hash is added on top.
        return this.dateTime.hashCode() + HashHelper.hashStringCombine(
            this.vehicleId,
            31 * this.locationType.hashCode(),
            31
        )
    }

    override fun getActionId(): Int {
        return R.id.actionEditVehicleTripDetailBottomFragmentToRalmeRiaSelectorBottomFragment
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is EditTripDetailToLocationsSelectorAction) {
            return false
        }
        if (this.locationType != o.locationType) {
            return false
        }
        if (this.vehicleId != o.vehicleId) {
            return false
        }
        return if (this.dateTime == o.dateTime) {
            true
        } else false
    }

    override fun toString(): String {
        return "ActionEditVehicleTripDetailBottomFragmentToRalmeRiaSelectorBottomFragment(locationType=" + this.locationType + ", vehicleId=" + this.vehicleId + ", dateTime=" + this.dateTime + ")"
    }
}
