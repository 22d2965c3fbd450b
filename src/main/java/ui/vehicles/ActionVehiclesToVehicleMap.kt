/*
 * Navigation directions from the vehicles screen to the vehicle map: the action id picks the
 * navigation action, and the Bundle carries the optional workplace descriptor plus the vehicle id.
 */
package ui.vehicles

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class ActionVehiclesToVehicleMap(
  val workplaceDescriptor: WorkplaceDescriptor? = null,
  val vehicleId: String = "1bcf79ce-b649-4e7f-9e88-81726b83fb7a"
): NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    // The put method is chosen by the descriptor's class, Parcelable before Serializable; with
    // neither, that key is skipped entirely, while vehicleId is always written.
    if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      result.putParcelable("workplaceDescriptor", this.workplaceDescriptor)
    } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
    }
    result.putString("vehicleId", this.vehicleId)
    return result
  }

  override fun getActionId(): Int = R.id.actionVehiclesFragmentToVehicleMapFragment

  override fun toString(): String =
    "ActionVehiclesFragmentToVehicleMapFragment(workplaceDescriptor=$workplaceDescriptor, vehicleId=$vehicleId)"
}
