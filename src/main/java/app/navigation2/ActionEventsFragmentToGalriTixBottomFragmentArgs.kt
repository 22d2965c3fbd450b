/*
 * Builds the Bundle for a navigation action from the events screen that carries an optional
 * workplace id and the tab to open. The id is stored with putString, null included. The tab's
 * declared type is tested against Parcelable and then Serializable and stored with the matching
 * setter. A type that matches neither interface makes getArguments throw.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

class ActionEventsFragmentToGalriTixBottomFragmentArgs(
    val workplaceId: String?,
    val activeTab: WorkplaceDetailScreenType
) : NavDirections {

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        // The test checks the declared class, so the same branch is taken for every tab value.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
            result.putParcelable("activeTab", this.activeTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
            result.putSerializable("activeTab", this.activeTab as Serializable)
        } else {
            throw UnsupportedOperationException(
                WorkplaceDetailScreenType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun getActionId(): Int {
        return R.id.action_events_fragment_to_workplace_selector_bottom_fragment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionEventsFragmentToGalriTixBottomFragmentArgs) return false
        if (workplaceId != other.workplaceId) return false
        if (activeTab != other.activeTab) return false
        return true
    }

    override fun hashCode(): Int {
        // A null workplaceId hashes to 0 through Kotlin's nullable hashCode extension, and the
        // result is 31 times that plus the tab's hash.
        var result = workplaceId.hashCode()
        result = 31 * result + activeTab.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionEventsFragmentToGalriTixBottomFragment(workplaceId=$workplaceId, activeTab=$activeTab)"
    }
}
