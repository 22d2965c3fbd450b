/*
 * Carries a nullable workplace id and an active-tab value for the action from the subscription
 * screen to a bottom fragment, identified by the resource id from getActionId. getArguments puts
 * both into a new Bundle, choosing Parcelable or Serializable storage for the tab from the
 * interfaces its class implements. equals and hashCode use the same two fields.
 */
package app.subscriptions.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

class ActionSubscriptionFragmentToGalriTixBottomFragment(
    val workplaceId: String?,
    val activeTab: WorkplaceDetailScreenType
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // putString accepts null, so a null workplaceId still leaves the key present with a null
        // value.
        result.putString("workplaceId", this.workplaceId)
        // The interface test runs on the class by reflection on every call. A type implementing
        // neither interface makes getArguments throw UnsupportedOperationException.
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
        R.id.action_subscription_fragment_to_workplace_selector_bottom_fragment

    override fun hashCode(): Int {
        var result: Int = 0
        // A null id counts as 0. For example, an id hash of 5 and a tab hash of 7 give 31 * 5 + 7
        // = 162.
        result = 31 * result + (workplaceId?.hashCode() ?: 0)
        result = 31 * result + this.activeTab.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ActionSubscriptionFragmentToGalriTixBottomFragment) {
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
        return "ActionSubscriptionFragmentToGalriTixBottomFragment(workplaceId=$workplaceId, activeTab=$activeTab)"
    }
}
