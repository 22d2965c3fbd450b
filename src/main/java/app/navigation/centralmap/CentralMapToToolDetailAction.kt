/*
 * Holds the arguments for the action from the central map to the tool detail screen and writes
 * them into a Bundle under keys equal to the property names. The tool and the workplace descriptor
 * go through a run-time class check that chooses Parcelable before Serializable. The two ids are
 * plain strings.
 */
package app.navigation.centralmap

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class CentralMapToToolDetailAction(
        val tool: Tool?,
        val toolId: String,
        val workplaceId: String?,
        val workplaceDescriptor: WorkplaceDescriptor?
) : NavDirections {
    override fun getActionId(): Int = R.id.actionCentralMapFragmentToToolDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // If Tool implements neither interface, no "tool" key is written at all. toolId is always
        // written, and a null tool is stored as a null value.
        if (Parcelable::class.java.isAssignableFrom(Tool::class.java)) {
            result.putParcelable("tool", this.tool as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Tool::class.java)) {
            result.putSerializable("tool", this.tool as Serializable?)
        }
        result.putString("toolId", this.toolId)
        // workplaceId may be null, and putString then stores the key with a null value rather than
        // omitting it.
        result.putString("workplaceId", this.workplaceId)
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putSerializable("workplaceDescriptor",
                    this.workplaceDescriptor as Serializable?)
        }
        return result
    }

    override fun toString(): String {
        return "ActionCentralMapFragmentToToolDetailFragment(tool=$tool, toolId=$toolId, " +
                "workplaceId=$workplaceId, workplaceDescriptor=$workplaceDescriptor)"
    }
}
