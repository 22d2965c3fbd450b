/*
 * Navigation directions from workplace tools to the tools bottom sheet, whose only argument is an
 * optional Tool.
 */
package ui.workplacetools

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionWorkplaceToolsToToolsBottomSheet(
  val tool: Tool? = null
): NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    // When tool is null, the key is written with a null value. If Tool implements neither
    // Parcelable nor Serializable, getArguments returns an empty Bundle.
    if (Parcelable::class.java.isAssignableFrom(Tool::class.java)) {
      result.putParcelable("tool", this.tool)
    } else if (Serializable::class.java.isAssignableFrom(Tool::class.java)) {
      result.putSerializable("tool", this.tool as Serializable?)
    }
    return result
  }

  override fun getActionId(): Int = R.id.actionWorkplaceToolsFragmentToToolsBottomSheetFragment

  override fun toString(): String =
    "ActionWorkplaceToolsFragmentToToolsBottomSheetFragment(tool=$tool)"
}
