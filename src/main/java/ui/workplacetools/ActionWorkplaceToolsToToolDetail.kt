/*
 * Navigation directions from workplace tools to a tool's detail screen; getArguments writes up to
 * four keys: tool, toolId, workplaceId and workplaceDescriptor.
 */
package ui.workplacetools

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class ActionWorkplaceToolsToToolDetail(
  val tool: Tool? = null,
  val toolId: String,
  val workplaceId: String? = null,
  val workplaceDescriptor: WorkplaceDescriptor?
): NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    // tool defaults to null and is stored as Parcelable or Serializable depending on its class,
    // and it is omitted only when Tool is neither.
    if (Parcelable::class.java.isAssignableFrom(Tool::class.java)) {
      result.putParcelable("tool", this.tool)
    } else if (Serializable::class.java.isAssignableFrom(Tool::class.java)) {
      result.putSerializable("tool", this.tool as Serializable?)
    }
    // toolId is the only required argument, so this key always carries a value even when tool is
    // null.
    result.putString("toolId", this.toolId)
    // workplaceId and workplaceDescriptor are written independently; either may be null without
    // affecting the other.
    result.putString("workplaceId", this.workplaceId)
    // The same class test as for tool applies to the descriptor.
    if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      result.putParcelable("workplaceDescriptor", this.workplaceDescriptor)
    } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
    }
    return result
  }

  override fun getActionId(): Int = R.id.actionWorkplaceToolsFragmentToToolDetailFragment

  override fun toString(): String =
    "ActionWorkplaceToolsFragmentToToolDetailFragment(tool=$tool, toolId=$toolId, workplaceId=$workplaceId, workplaceDescriptor=$workplaceDescriptor)"
}
