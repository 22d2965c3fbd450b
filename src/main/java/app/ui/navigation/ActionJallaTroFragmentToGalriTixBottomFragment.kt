/*
 * Describes the navigation action to the GalriTix bottom sheet, carrying an optional workplace id
 * and the tab to open. getArguments stores workplaceId as a string, null included, and stores
 * activeTab as Parcelable or Serializable depending on which interface WorkplaceDetailScreenType
 * implements, throwing if it implements neither. equals and hashCode cover both arguments.
 */
package app.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

class ActionJallaTroFragmentToGalriTixBottomFragment(
    val workplaceId: String?,
    val activeTab: WorkplaceDetailScreenType
) : NavDirections {
    override fun getArguments(): Bundle {
            val __result = Bundle()
            __result.putString("workplaceId", this.workplaceId)
            // If WorkplaceDetailScreenType is an enum, it is Serializable through java.lang.Enum
            // and takes the second branch.
            if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
                __result.putParcelable("activeTab", this.activeTab as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
                __result.putSerializable("activeTab", this.activeTab as Serializable)
            } else {
                throw UnsupportedOperationException(WorkplaceDetailScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return __result
        }
    override fun getActionId(): Int = R.id.actionJallaTroFragmentToGalriTixBottomFragment
    override fun toString(): String {
        return "ActionJallaTroFragmentToGalriTixBottomFragment(" +
            "workplaceId=${workplaceId}" +
            ", activeTab=${activeTab}" +
            ")"
    }

    override fun hashCode(): Int {
        // A null workplaceId hashes to 0, so null with tab T gives 31 * 0 + T.hashCode(), which is
        // just T's hash.
        var result = workplaceId?.hashCode() ?: 0
        result = 31 * result + (activeTab.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionJallaTroFragmentToGalriTixBottomFragment) return false
        if (workplaceId != other.workplaceId) return false
        if (activeTab != other.activeTab) return false
        return true
    }
}
