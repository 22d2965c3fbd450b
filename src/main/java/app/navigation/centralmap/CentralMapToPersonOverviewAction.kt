/*
 * Packs a person id and an optional workplace descriptor into the Bundle for the action from the
 * central map to the person overview. The descriptor is stored as Parcelable or Serializable,
 * whichever its class implements, and is left out if it implements neither.
 */
package app.navigation.centralmap

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class CentralMapToPersonOverviewAction(
        val workplaceDescriptor: WorkplaceDescriptor?,
        val personId: String
) : NavDirections {
    override fun getActionId(): Int = R.id.actionCentralMapFragmentToPersonOverviewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("personId", this.personId)
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putSerializable("workplaceDescriptor",
                    this.workplaceDescriptor as Serializable?)
        }
        return result
    }

    override fun hashCode(): Int {
        // Combines the fields as the personId hash times 31 plus the descriptor hash, using 0 for
        // a null descriptor. For example, a personId hash of 2 and no descriptor gives 62.
        val result = personId.hashCode() * 31
        return result + (workplaceDescriptor?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ActionCentralMapFragmentToPersonOverviewFragment(" +
            "personId=$personId, workplaceDescriptor=$workplaceDescriptor)"
    }
}
