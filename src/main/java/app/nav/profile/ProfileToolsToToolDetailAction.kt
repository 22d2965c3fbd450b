/*
 * Describes navigation from the profile tools screen to a tool detail screen, carrying an optional
 * tool object, a required tool id, and an optional workplace id and descriptor. getArguments
 * writes them into a Bundle under their property names, and equals, hashCode and toString use all
 * four.
 */
package app.nav.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

class ProfileToolsToToolDetailAction(
    tool: Tool?,
    toolId: String,
    workplaceId: String?,
    workplaceDescriptor: WorkplaceDescriptor?
) : NavDirections {

    val tool: Tool? = tool
    val toolId: String = toolId
    val workplaceId: String? = workplaceId
    val workplaceDescriptor: WorkplaceDescriptor? = workplaceDescriptor

    override fun getActionId(): Int = R.id.actionProfileToolsFragmentToToolDetailFragment

    override fun getArguments(): Bundle = Bundle().apply {
            // Tool is optional: a null tool is stored as a null entry, and if Tool were neither
            // Parcelable nor Serializable the key would be left out without error.
            if (Parcelable::class.java.isAssignableFrom(Tool::class.java)) {
                putParcelable("tool", this@ProfileToolsToToolDetailAction.tool as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Tool::class.java)) {
                putSerializable("tool", this@ProfileToolsToToolDetailAction.tool as Serializable?)
            }
            putString("toolId", this@ProfileToolsToToolDetailAction.toolId)
            // A null workplace id is still put, so the key is present with a null value.
            putString("workplaceId", this@ProfileToolsToToolDetailAction.workplaceId)
            if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                putParcelable("workplaceDescriptor", this@ProfileToolsToToolDetailAction.workplaceDescriptor as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                putSerializable("workplaceDescriptor", this@ProfileToolsToToolDetailAction.workplaceDescriptor as Serializable?)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileToolsToToolDetailAction) return false

        if (tool != other.tool) return false
        if (toolId != other.toolId) return false
        if (workplaceId != other.workplaceId) return false
        if (workplaceDescriptor != other.workplaceDescriptor) return false

        return true
    }

    override fun hashCode(): Int {
        // A null tool, workplace id or descriptor counts as 0; for example null, a toolId hash of
        // 5, null and null give ((0*31+5)*31+0)*31+0 = 4805.
        var result = tool?.hashCode() ?: 0
        result = 31 * result + toolId.hashCode()
        result = 31 * result + (workplaceId?.hashCode() ?: 0)
        result = 31 * result + (workplaceDescriptor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionProfileToolsFragmentToToolDetailFragment(" +
                "tool=$tool, " +
                "toolId=$toolId, " +
                "workplaceId=$workplaceId, " +
                "workplaceDescriptor=$workplaceDescriptor)"
    }
}
