/*
 * Navigation directions from the vehicles screen to the BridaZa destination: getActionId returns
 * the navigation action resource, and getArguments packs the optional workplace descriptor and the
 * vehicle id into a Bundle under fixed string keys.
 */
package ui.vehicles

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class ActionVehiclesToBridaZa(
  val workplaceDescriptor: WorkplaceDescriptor? = null,
  val vehicleId: String = "848e1b32-2196-4cb3-9ba9-bd24afa97036"
): NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    // The descriptor's class is tested as Parcelable first and then as Serializable; if it matches
    // neither, no workplaceDescriptor key is written, and a null descriptor is stored as null.
    if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      result.putParcelable("workplaceDescriptor", this.workplaceDescriptor)
    } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
    }
    result.putString("vehicleId", this.vehicleId)
    return result
  }

  override fun getActionId(): Int = R.id.actionVehiclesFragmentToBridaZaFragment

  override fun toString(): String =
    "ActionVehiclesFragmentToBridaZaFragment(workplaceDescriptor=$workplaceDescriptor, vehicleId=$vehicleId)"
}
