/*
 * Describes navigation from the detail sheet to the parameters selector. getArguments packs the
 * four values under keys named after the properties. itemId is nullable but has no default, so
 * callers must always pass it, even as null.
 */
package app.factory.jallatro

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionJallaTroDetailBottomFragmentToParametersSelectorBottomFragment(
    val itemId: String?,
    val fieldName: String,
    val baseType: String? = null,
    val selectedParamsIds: Array<String>
) : NavDirections {
    override fun getActionId(): Int = R.id.actionJallaTroDetailBottomFragmentToParametersSelectorBottomFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("itemId", this.itemId)
        result.putString("fieldName", this.fieldName)
        result.putString("baseType", this.baseType)
        result.putStringArray("selectedParamsIds", this.selectedParamsIds)
        return result
    }
}
