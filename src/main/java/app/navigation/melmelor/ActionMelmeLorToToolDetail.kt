/*
 * Describes navigation from MelmeLor to a tool detail destination, carrying an optional Tool
 * object, a required tool id string and an optional workplace id and descriptor. getArguments
 * copies these into a new Bundle keyed by property name. equals and hashCode compare and mix the
 * same four values in the same order.
 */
package app.navigation.melmelor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

class ActionMelmeLorToToolDetail(
    val tool: Tool?,
    val toolId: String,
    val workplaceId: String?,
    val workplaceDescriptor: WorkplaceDescriptor?,
) : NavDirections {
    override fun getActionId(): Int = R.id.actionMelmeLorFragmentToToolDetailFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // For these nullable object types, failing both the Parcelable and the Serializable test
        // just leaves the key out with no exception. A null value passes the nullable cast and is
        // stored as null.
        if (Parcelable::class.java.isAssignableFrom(Tool::class.java)) {
            result.putParcelable("tool", this.tool as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Tool::class.java)) {
            result.putSerializable("tool", this.tool as Serializable?)
        }
        // toolId is non-null by type, so the destination always receives a string here.
        // workplaceId may be stored as null.
        result.putString("toolId", this.toolId)
        result.putString("workplaceId", this.workplaceId)
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as
                    Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMelmeLorToToolDetail) return false

        if (this.tool != other.tool) return false
        if (this.toolId != other.toolId) return false
        if (this.workplaceId != other.workplaceId) return false
        if (this.workplaceDescriptor != other.workplaceDescriptor) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null value adds 0. For example, with only toolId set, the chain runs 0, then
        // toolId.hashCode(), then times 31, then times 31 again, giving 961 times
        // toolId.hashCode().
        var result = tool?.hashCode() ?: 0
        result = 31 * result + toolId.hashCode()
        result = 31 * result + (workplaceId?.hashCode() ?: 0)
        result = 31 * result + (workplaceDescriptor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionMelmeLorFragmentToToolDetailFragment(tool=${tool}, toolId=${toolId}, workplaceId=${workplaceId}, workplaceDescriptor=${workplaceDescriptor})"
    }
}
