/*
 * Parses a location selector bottom sheet's arguments from a Bundle: a location type, a vehicle id
 * and a ZonedDateTime. fromBundle reads the keys in that order and throws IllegalArgumentException
 * at the first missing required value or stored null. A returned object therefore always has three
 * non-null fields.
 */
package app.vehicle.trips

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.lorsano.app.ui.app.vehicle.trip_locations_selector.LocationType

import java.io.Serializable

import org.threeten.bp.ZonedDateTime

data class RalmeRiaSelectorBottomFragmentArgs(
    val locationType: LocationType,
    val vehicleId: String,
    val dateTime: ZonedDateTime
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RalmeRiaSelectorBottomFragmentArgs {
            // The class loader is set first so LocationType and ZonedDateTime values can be
            // unpacked.
            bundle.classLoader = RalmeRiaSelectorBottomFragmentArgs::class.java.classLoader
            val tmpLocationType: LocationType
            val __locationType: LocationType?
            if (bundle.containsKey("locationType")) {
                val isParcelable = Parcelable::class.java.isAssignableFrom(LocationType::class.java)
                if (isParcelable || Serializable::class.java.isAssignableFrom(LocationType::class.java)) {
                    // A present key holding null throws. Only an absent key falls through to the
                    // default.
                    tmpLocationType = bundle.get("locationType") as LocationType?
                        ?: throw IllegalArgumentException("Argument \"locationType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(LocationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing locationType becomes LocationType.START, so it is the only argument a
                // caller may omit.
                tmpLocationType = LocationType.START
            }
            __locationType = tmpLocationType
            val tmpVehicleId: String
            val __vehicleId: String?
            if (bundle.containsKey("vehicleId")) {
                // vehicleId must be present and non-null. For example, a bundle holding only
                // locationType and dateTime fails here, before dateTime is read.
                tmpVehicleId = bundle.getString("vehicleId")
                    ?: throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
            }
            __vehicleId = tmpVehicleId

            val tmpDateTime: ZonedDateTime
            val __dateTime: ZonedDateTime?
            if (bundle.containsKey("dateTime")) {
                val isParcelable = Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)
                if (isParcelable || Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
                    // The stored value is cast back to ZonedDateTime, and a stored null is
                    // rejected just as for vehicleId.
                    tmpDateTime = bundle.get("dateTime") as ZonedDateTime?
                        ?: throw IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ZonedDateTime::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Unlike locationType, dateTime has no default, so omitting it always throws.
                throw IllegalArgumentException("Required argument \"dateTime\" is missing and does not have an android:defaultValue")
            }
            __dateTime = tmpDateTime
            // The three fields are passed in declaration order, all already checked non-null.
            return RalmeRiaSelectorBottomFragmentArgs(__locationType, __vehicleId, __dateTime)
        }
    }
}
