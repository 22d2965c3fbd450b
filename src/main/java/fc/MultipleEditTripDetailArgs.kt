/*
 * Holds the arguments of the multiple-edit trip sheet: a required array of trip ids and an
 * optional vehicle id. fromBundle reads them back from a navigation Bundle and rejects a missing
 * or null trip array. equals, hashCode and toString are written by hand for the array field.
 */
package fc

import android.os.Bundle
import androidx.navigation.NavArgs

data class MultipleEditTripDetailArgs(
    @get:JvmName("getVehicleId")
  val vehicleId: String? = null,
    @get:JvmName("getTripIds")
  val tripIds: Array<String>
) : NavArgs {
  override fun toString(): String {
    return "MultipleEditVehicleTripDetailBottomFragmentArgs(tripIds=${tripIds.contentToString()}, vehicleId=$vehicleId)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MultipleEditTripDetailArgs) return false

    // The arrays are compared by identity, while hashCode uses their content.
    if (tripIds != other.tripIds) return false
    if (vehicleId != other.vehicleId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = tripIds.contentHashCode()
    result = 31 * result + (vehicleId?.hashCode() ?: 0)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MultipleEditTripDetailArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.classLoader = MultipleEditTripDetailArgs::class.java.classLoader
      val __tripIds : Array<String>?
      if (bundle.containsKey("tripIds")) {
        __tripIds = bundle.getStringArray("tripIds")
        if (__tripIds == null) {
          throw IllegalArgumentException("Argument \"tripIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tripIds\" is missing and does not have an android:defaultValue")
      }
      val __vehicleId : String?
      if (bundle.containsKey("vehicleId")) {
        __vehicleId = bundle.getString("vehicleId")
      } else {
        __vehicleId = null
      }
      return MultipleEditTripDetailArgs(
        __vehicleId, __tripIds as Array<String>)
    }
  }
}
