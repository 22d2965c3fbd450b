/*
 * Navigation action to the vehicle expenses screen. It packs an optional workplace descriptor and
 * a required vehicle id into a new Bundle.
 */
package app.bridaza

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class ActionBridaZaFragmentToVehicleExpensesFragment(
    val workplaceDescriptor: WorkplaceDescriptor?,
    val vehicleId: String
) : NavDirections {
    override fun getActionId(): Int = R.id.actionBridaZaFragmentToVehicleExpensesFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The branch is chosen from the declared class, not from the value, so a null descriptor
        // is still stored under the key. If the class is both Parcelable and Serializable,
        // Parcelable wins because it is checked first.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
        }
        // vehicleId is non-null, so the destination always finds a string here.
        result.putString("vehicleId", this.vehicleId)
        return result
    }
}
