/*
 * Navigation action from the SolroNor screen to the GalriTix bottom sheet; with its defaults it
 * sends no workplace id and a false allowAllSelection flag.
 */
package app.solronor.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

class ActionSolroNorToGalriTix(
    val workplaceId: String? = null,
    val allowAllSelection: Boolean = false
) : NavDirections {

    override fun getActionId(): Int = R.id.actionSolroNorFragmentToGalriTixBottomFragment

    /**
     * Both keys are always written, so the destination sees workplaceId even when it is null.
     */
    override fun getArguments(): Bundle {
        val bundle: Bundle = Bundle()
        bundle.putString("workplaceId", this.workplaceId)
        bundle.putBoolean("allowAllSelection", this.allowAllSelection)
        return bundle
    }

    override fun toString(): String {
        return "ActionSolroNorFragmentToGalriTixBottomFragment(workplaceId=${workplaceId}, allowAllSelection=$allowAllSelection)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSolroNorToGalriTix) return false
        if (workplaceId != other.workplaceId) return false
        if (allowAllSelection != other.allowAllSelection) return false
        return true
    }

    /**
     * Example: an id hashing to h and a false flag give h * 31 + 0.
     */
    override fun hashCode(): Int {
        var result = workplaceId?.hashCode() ?: 0
        result = 31 * result + (if (allowAllSelection) 1 else 0)
        return result
    }
}
