/*
 * Builds the navigation action from the documents screen to a bottom sheet, carrying an optional
 * workplace id and whether an all option may be chosen, both defaulted when omitted.
 */
package app.documents.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

/**
 * Directions for navigating to the workplace selector.
 */
class ActionGalriTixDirections(
    val workplaceId: String? = null,
    val allowAllSelection: Boolean = false,
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDocumentsFragmentToGalriTixBottomFragment

    override fun getArguments(): Bundle {
            // A null workplaceId is stored as a null string under its key rather than left out.
            val result = Bundle()
            result.putString("workplaceId", workplaceId)
            result.putBoolean("allowAllSelection", allowAllSelection)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionGalriTixDirections) return false
        if (workplaceId != other.workplaceId) return false
        if (allowAllSelection != other.allowAllSelection) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: a null id with allowAllSelection true gives 31 * 0 + 1 = 1.
        var result = workplaceId?.hashCode() ?: 0
        result = 31 * result + (if (allowAllSelection) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionDocumentsFragmentToGalriTixBottomFragment(" +
                "workplaceId=$workplaceId, allowAllSelection=$allowAllSelection)"
    }
}
