/*
 * Describes the action from the tools screen to its bottom sheet; the tool defaults to null, so
 * the action can be built with no arguments.
 */
package app.factory.tools

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionToolsFragmentToToolsBottomSheetFragment(
    val tool: Tool? = null,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_ToolsFragment_to_toolsBottomSheetFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The tool goes in as Parcelable if its class allows it, else as Serializable, else not at
        // all.
        if (Parcelable::class.java.isAssignableFrom(Tool::class.java)) {
            result.putParcelable("tool", this.tool as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Tool::class.java)) {
            result.putSerializable("tool", this.tool as Serializable?)
        }
        return result
    }
}
