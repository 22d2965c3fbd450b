/*
 * Describes the navigation action to the detail bottom sheet for one unit, with an optional record
 * id. Both ids go into the Bundle as strings under keys matching the property names, and a null
 * recordId is stored as a null value under its key rather than left out. Equality and hashing
 * cover both ids, with a null recordId hashing to 0.
 */
package app.ui.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

class ActionJallaTroFragmentToJallaTroDetailBottomFragment(
    val unitId: String,
    val recordId: String?
) : NavDirections {
    override fun getArguments(): Bundle {
            val __result = Bundle()
            __result.putString("unitId", this.unitId)
            __result.putString("recordId", this.recordId)
            return __result
        }
    override fun getActionId(): Int = R.id.actionJallaTroFragmentToJallaTroDetailBottomFragment
    override fun toString(): String {
        return "ActionJallaTroFragmentToJallaTroDetailBottomFragment(" +
            "unitId=${unitId}" +
            ", recordId=${recordId}" +
            ")"
    }

    override fun hashCode(): Int {
        var result = unitId.hashCode()
        result = 31 * result + (recordId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionJallaTroFragmentToJallaTroDetailBottomFragment) return false
        if (unitId != other.unitId) return false
        if (recordId != other.recordId) return false
        return true
    }
}
