/*
 * Carries a nullable workplace id and an active-tab value for the action from the locks overview
 * to a bottom fragment. getArguments turns them into a Bundle, storing the tab as Parcelable or
 * Serializable depending on what its type implements. equals and hashCode both use the same two
 * fields, so equal directions hash alike.
 */
package app.locks.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

class ActionLocksOverviewFragmentToGalriTixBottomFragment(
    val workplaceId: String?,
    val activeTab: WorkplaceDetailScreenType
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null workplaceId is stored as a null entry under the key rather than left out.
        result.putString("workplaceId", this.workplaceId)
        // Which put method runs depends on the interfaces of WorkplaceDetailScreenType, checked by
        // reflection. If the type has neither, the call throws UnsupportedOperationException and
        // no Bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
            result.putParcelable("activeTab", this.activeTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
            result.putSerializable("activeTab", this.activeTab as Serializable)
        } else {
            throw UnsupportedOperationException(WorkplaceDetailScreenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    override fun getActionId(): Int =
        R.id.action_locks_overview_fragment_to_workplace_selector_bottom_fragment

    override fun hashCode(): Int {
        var result: Int = 0
        // A null id contributes 0, so with a null id the final hash is just the tab's hash.
        result = 31 * result + (workplaceId?.hashCode() ?: 0)
        result = 31 * result + this.activeTab.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ActionLocksOverviewFragmentToGalriTixBottomFragment) {
            return false
        }

        if (this.workplaceId != other.workplaceId) {
            return false
        }

        if (this.activeTab != other.activeTab) {
            return false
        }

        return true
    }

    override fun toString(): String {
        return "ActionLocksOverviewFragmentToGalriTixBottomFragment(workplaceId=$workplaceId, activeTab=$activeTab)"
    }
}
