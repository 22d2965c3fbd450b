/*
 * Describes navigation from MelmeLor to a tools bottom sheet, optionally with a preselected Tool
 * that defaults to null. getArguments puts the tool under the "tool" key when its type is
 * Parcelable or Serializable and otherwise adds nothing. Equality and hashing depend on that one
 * value.
 */
package app.navigation.melmelor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R
import java.io.Serializable

class ActionMelmeLorToToolsBottomSheet(val tool: Tool? = null) : NavDirections {
    override fun getActionId(): Int = R.id.actionMelmeLorFragmentToToolsBottomSheetFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // With the default null tool, the key is still written and holds null.
        if (Parcelable::class.java.isAssignableFrom(Tool::class.java)) {
            result.putParcelable("tool", this.tool as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Tool::class.java)) {
            result.putSerializable("tool", this.tool as Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMelmeLorToToolsBottomSheet) return false

        if (this.tool != other.tool) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is the tool's own hash, or 0 when no tool is given.
        var result = tool?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "ActionMelmeLorFragmentToToolsBottomSheetFragment(tool=${tool})"
    }
}
