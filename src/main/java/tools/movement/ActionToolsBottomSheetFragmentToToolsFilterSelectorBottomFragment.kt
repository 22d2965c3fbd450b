/*
 * Navigation action that carries one ToolsFilterSelectorType from the tools bottom sheet to the
 * filter selector sheet. getActionId returns the action's resource id, and getArguments packs the
 * selector type into a Bundle.
 */
package tools.movement

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.tools.model.ToolsFilterSelectorType
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionToolsBottomSheetFragmentToToolsFilterSelectorBottomFragment(
    val selectorItemType: ToolsFilterSelectorType
) : NavDirections {

    override fun getActionId(): Int = R.id.action_tools_bottom_sheet_fragment_to_tools_filter_selector_bottom_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Picks the Bundle method at runtime from the type's interfaces, trying Parcelable
            // first and then Serializable. The receiving side must read the same
            // "selectorItemType" key, and a type implementing neither interface throws.
            if (Parcelable::class.java.isAssignableFrom(ToolsFilterSelectorType::class.java)) {
                result.putParcelable("selectorItemType", this.selectorItemType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolsFilterSelectorType::class.java)) {
                result.putSerializable("selectorItemType", this.selectorItemType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ToolsFilterSelectorType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
