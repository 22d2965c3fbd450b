/*
 * Describes navigation from the profile tools screen to the tools bottom sheet, optionally
 * carrying one tool, which defaults to null.
 */
package app.nav.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R
import java.io.Serializable

class ProfileToolsToToolsSheetAction(
    tool: Tool ?= null
) : NavDirections {

    val tool: Tool? = tool

    override fun getActionId(): Int = R.id.actionProfileToolsFragmentToToolsBottomSheetFragment

    override fun getArguments(): Bundle = Bundle().apply {
            // With no else branch, a Tool type that is neither Parcelable nor Serializable leaves
            // the tool key out, and a null tool is stored as a null entry.
            if (Parcelable::class.java.isAssignableFrom(Tool::class.java)) {
                putParcelable("tool", this@ProfileToolsToToolsSheetAction.tool as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Tool::class.java)) {
                putSerializable("tool", this@ProfileToolsToToolsSheetAction.tool as Serializable?)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileToolsToToolsSheetAction) return false

        if (tool != other.tool) return false

        return true
    }

    override fun hashCode(): Int {
        // A null tool hashes to 0, matching equals, under which two actions without a tool are
        // equal.
        return tool?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionProfileToolsFragmentToToolsBottomSheetFragment(" +
                "tool=$tool)"
    }
}
