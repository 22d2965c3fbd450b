/*
 * Describes the navigation action from the tools screen to a tool's detail view, carrying an
 * optional tool, its id, and an optional workplace id and descriptor. getArguments writes each
 * value into a new Bundle keyed by its property name, and stores the two object values as
 * Parcelable or Serializable depending on a check of their classes.
 */
package app.factory.tools

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class ActionToolsFragmentToToolDetailFragment(
    val tool: Tool?,
    val toolId: String,
    val workplaceId: String?,
    val workplaceDescriptor: WorkplaceDescriptor?,
) : NavDirections {
    override fun getActionId(): Int = R.id.actionToolsFragmentToToolDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Tool::class.java)) {
            result.putParcelable("tool", this.tool as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Tool::class.java)) {
            result.putSerializable("tool", this.tool as Serializable?)
        }
        result.putString("toolId", this.toolId)
        // A null workplaceId still puts the key into the bundle, with a null value.
        result.putString("workplaceId", this.workplaceId)
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
        }
        return result
    }
}
