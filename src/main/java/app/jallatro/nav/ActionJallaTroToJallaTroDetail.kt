/*
 * Navigation action from the JallaTro screen to its detail bottom sheet, carrying a required unit
 * id and an optional record id as string arguments.
 */
package app.jallatro.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

class ActionJallaTroToJallaTroDetail(
    val unitId: String,
    val recordId: String?
) : NavDirections {

    override fun getActionId(): Int = R.id.actionJallaTroFragmentToJallaTroDetailBottomFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("unitId", this.unitId)
        // A null recordId is stored as a null value under its key, not omitted.
        result.putString("recordId", this.recordId)
        return result
    }

    override fun toString(): String {
        return "ActionJallaTroFragmentToJallaTroDetailBottomFragment(unitId=${unitId}, recordId=$recordId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionJallaTroToJallaTroDetail) return false
        if (unitId != other.unitId) return false
        if (recordId != other.recordId) return false
        return true
    }

    /**
     * With recordId null the result is just unitId.hashCode() times 31.
     */
    override fun hashCode(): Int {
        var result = unitId.hashCode()
        result = 31 * result + (recordId?.hashCode() ?: 0)
        return result
    }
}
