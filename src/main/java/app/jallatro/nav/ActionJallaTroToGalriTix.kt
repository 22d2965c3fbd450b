/*
 * Navigation action from the JallaTro screen to the GalriTix bottom sheet, passing an optional
 * workplace id and a flag; both have defaults, so it can be built with no arguments.
 */
package app.jallatro.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

class ActionJallaTroToGalriTix(
    val workplaceId: String? = null,
    val allowAllSelection: Boolean = false
) : NavDirections {

    override fun getActionId(): Int = R.id.actionJallaTroFragmentToGalriTixBottomFragment

    /**
     * A null workplaceId is still written, so the key is present with a null value.
     */
    override fun getArguments(): Bundle {
        val bundle: Bundle = Bundle()
        bundle.putString("workplaceId", this.workplaceId)
        bundle.putBoolean("allowAllSelection", this.allowAllSelection)
        return bundle
    }

    override fun toString(): String {
        return "ActionJallaTroFragmentToGalriTixBottomFragment(workplaceId=${workplaceId}, allowAllSelection=$allowAllSelection)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionJallaTroToGalriTix) return false
        if (workplaceId != other.workplaceId) return false
        if (allowAllSelection != other.allowAllSelection) return false
        return true
    }

    /**
     * Example: a null id and a true flag give 0 * 31 + 1 = 1.
     */
    override fun hashCode(): Int {
        var result = workplaceId?.hashCode() ?: 0
        result = 31 * result + (if (allowAllSelection) 1 else 0)
        return result
    }
}
