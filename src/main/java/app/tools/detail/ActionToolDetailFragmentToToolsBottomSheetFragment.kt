/*
 * Navigation action from tool detail to the tools bottom sheet, passing an optional Tool through a
 * Bundle built anew on each getArguments call.
 */
package app.tools.detail

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R

import java.io.Serializable

data class ActionToolDetailFragmentToToolsBottomSheetFragment(
    val tool: Tool? = null
) : NavDirections {
    override fun getActionId(): Int = R.id.actionToolDetailFragmentToToolsBottomSheetFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked before Serializable. A Tool type that is neither leaves the
            // bundle empty, and a null tool is stored as null under "tool".
            if (Parcelable::class.java.isAssignableFrom(Tool::class.java)) {
                result.putParcelable("tool", this.tool as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Tool::class.java)) {
                result.putSerializable("tool", this.tool as Serializable?)
            }
            return result
        }
}
