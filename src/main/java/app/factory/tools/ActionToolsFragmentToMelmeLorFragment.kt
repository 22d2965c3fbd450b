/*
 * Describes one navigation action from the tools screen: getActionId names the action resource,
 * and getArguments packs a workplace descriptor and a person id into a new Bundle under keys the
 * destination must read by the same names.
 */
package app.factory.tools

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class ActionToolsFragmentToMelmeLorFragment(
    val workplaceDescriptor: WorkplaceDescriptor?,
    val personId: String,
) : NavDirections {
    override fun getActionId(): Int = R.id.actionToolsFragmentToMelmeLorFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, then Serializable; a descriptor class of neither kind is left
        // out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
        }
        result.putString("personId", this.personId)
        return result
    }
}
