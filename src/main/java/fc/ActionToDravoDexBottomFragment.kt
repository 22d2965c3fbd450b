/*
 * Builds the navigation action that opens a bottom sheet with a vehicle id, a date-time and a data
 * option as its arguments. The action id is fixed, and getArguments checks each value's class at
 * runtime to decide whether it is stored as Parcelable or Serializable. The date-time must be one
 * of the two, or building the arguments throws, while the option is only dropped.
 */
package fc

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_selector.DravoDexDataOption
import org.threeten.bp.ZonedDateTime
import java.io.Serializable

data class ActionToDravoDexBottomFragment(
    @get:JvmName("getVehicleId")
  val vehicleId: String,
    @get:JvmName("getDateTime")
  val dateTime: ZonedDateTime,
    @get:JvmName("getDravoDexDataOption")
  val dravoDexDataOption: DravoDexDataOption
) : NavDirections {
  override fun getActionId(): Int = R.id.actionMultipleEditVehicleTripDetailBottomFragmentToDravoDexBottomFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("vehicleId", this.vehicleId)
    // Parcelable is checked before Serializable, so a type that implements both is stored as a
    // parcelable.
    if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
      result.putParcelable("dateTime", this.dateTime as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
      result.putSerializable("dateTime", this.dateTime as Serializable)
    } else {
      // The call fails here rather than sending arguments without the date-time.
      throw UnsupportedOperationException(ZonedDateTime::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Same check for dravoDexDataOption, but if it is neither, the key is left out instead
    // of throwing.
    if (Parcelable::class.java.isAssignableFrom(DravoDexDataOption::class.java)) {
      result.putParcelable("dravoDexDataOption", this.dravoDexDataOption as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DravoDexDataOption::class.java)) {
      result.putSerializable("dravoDexDataOption", this.dravoDexDataOption as
          Serializable)
    }
    // A new Bundle is built on each call, so changing it does not change this action.
    return result
  }

  override fun toString(): String =
      "ActionMultipleEditVehicleTripDetailBottomFragmentToDravoDexBottomFragment(vehicleId=$vehicleId, dateTime=$dateTime, dravoDexDataOption=$dravoDexDataOption)"
}
